package ru.synevik.fluidapi.block;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.block.BlockState;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.util.IStringSerializable;

import ru.synevik.fluidapi.util.EnumUtil;

/**
 * Fluids a block can hold besides field_208198_y's. EMPTY has no fluid and its predicate is always
 * true. So canContainFluid is false for any fluid not listed here, null included.
 */
public enum LoggableFluidsEnum implements IStringSerializable {
    EMPTY(null, "empty", state -> true),
    LAVA(Fluids.field_204547_b, "lava", state -> state.func_185904_a().func_76217_h());

    public final Optional<FlowingFluid> contains;
    public final String name;
    /**
     * True means the fluid is refused for that state.
     */
    public final Predicate<BlockState> isNotAllowed;

    LoggableFluidsEnum(FlowingFluid contains, String name, Predicate<BlockState> isNotAllowed) {
        this.contains = Optional.ofNullable(contains);
        this.name = name;
        this.isNotAllowed = isNotAllowed;
    }

    @Override
    public String func_176610_l() {
        return this.name;
    }

    public static boolean canContainFluid(BlockState state, Fluid fluid) {
        return !getByFluid(fluid).isNotAllowed.test(state);
    }

    /**
     * Identity search; the first match wins. Two values with the same fluid make the later one
     * unreachable. An unlisted fluid gives EMPTY.
     */
    public static LoggableFluidsEnum getByFluid(Fluid fluid) {
        for (LoggableFluidsEnum i : values()) {
            if (i.contains.isPresent() && i.contains.get() == fluid) return i;
        }
        return EMPTY;
    }

    public static boolean hasFluid(Fluid fluid) {
        return getByFluid(fluid) != EMPTY;
    }

    /**
     * The parameter types must match the constructor: FlowingFluid, String, Predicate. name is
     * both the constant name and the serialized name.
     */
    public static LoggableFluidsEnum addValue(FlowingFluid contains, String name, Predicate<BlockState> isNotAllowed) {
        return EnumUtil.addEnum(LoggableFluidsEnum.class, name, new Class[]{FlowingFluid.class, String.class, Predicate.class}, contains, name, isNotAllowed);
    }
}
