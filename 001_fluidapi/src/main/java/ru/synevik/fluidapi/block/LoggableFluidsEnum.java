package ru.synevik.fluidapi.block;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_2680;
import net.minecraft.class_3542;
import net.minecraft.class_3609;
import net.minecraft.class_3611;
import net.minecraft.class_3612;

import ru.synevik.fluidapi.util.EnumUtil;

/**
 * Fluids a block can hold besides field_12508's. EMPTY has no fluid and its predicate is always
 * true. So canPlaceLiquid is false for any fluid not listed here, null included.
 */
public enum LoggableFluidsEnum implements class_3542 {
    EMPTY(null, "empty", state -> true),
    LAVA(class_3612.field_15908, "lava", state -> state.method_26207().method_15802());

    public final Optional<class_3609> contains;
    public final String name;
    /**
     * True means the fluid is refused for that state.
     */
    public final Predicate<class_2680> isNotAllowed;

    LoggableFluidsEnum(class_3609 contains, String name, Predicate<class_2680> isNotAllowed) {
        this.contains = Optional.ofNullable(contains);
        this.name = name;
        this.isNotAllowed = isNotAllowed;
    }

    @Override
    public String method_15434() {
        return this.name;
    }

    public static boolean canPlaceLiquid(class_2680 state, class_3611 fluid) {
        return !getByFluid(fluid).isNotAllowed.test(state);
    }

    /**
     * Identity search; the first match wins. Two values with the same fluid make the later one
     * unreachable. An unlisted fluid gives EMPTY.
     */
    public static LoggableFluidsEnum getByFluid(class_3611 fluid) {
        for (LoggableFluidsEnum i : values()) {
            if (i.contains.isPresent() && i.contains.get() == fluid) return i;
        }
        return EMPTY;
    }

    public static boolean hasFluid(class_3611 fluid) {
        return getByFluid(fluid) != EMPTY;
    }

    /**
     * The parameter types must match the constructor: class_3609, String, Predicate. name is
     * both the constant name and the serialized name.
     */
    public static LoggableFluidsEnum addValue(class_3609 contains, String name, Predicate<class_2680> isNotAllowed) {
        return EnumUtil.addEnum(LoggableFluidsEnum.class, name, new Class[]{class_3609.class, String.class, Predicate.class}, contains, name, isNotAllowed);
    }
}
