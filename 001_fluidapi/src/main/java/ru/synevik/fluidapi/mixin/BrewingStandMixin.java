/*
 * Lets class_2260 hold one fluid, in one of two ways: water through class_2741.field_12508, or
 * another fluid through the fluid_logged property. method_9515 appends both properties and
 * method_9605 sets them at placement from the fluid already at the position. method_10311 fills
 * the block, method_9700 drains it, method_9545 reports the held fluid, and method_9559 schedules
 * that fluid's tick when a neighbour changes. Filling is refused while either property holds a
 * fluid, so the code keeps at most one of them set.
 */
package ru.synevik.fluidapi.mixin;

import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2260;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.synevik.fluidapi.block.BlockProperties;
import ru.synevik.fluidapi.block.IFluidLoggable;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;
import ru.synevik.fluidapi.util.Super;

@Mixin(class_2260.class)
public abstract class BrewingStandMixin extends class_2248 implements class_3737, IFluidLoggable {
    public BrewingStandMixin(class_4970.class_2251 settings) {
        super(settings);
    }

    @Inject(method = "method_9515", at = @At("TAIL"))
    protected void createBlockStateDefinition(class_2689.class_2690<class_2248, class_2680> builder, CallbackInfo info) {
        // Appending both properties here lets BlockMixin and the methods below read and set them
        // on class_2260 states.
        builder.method_11667(class_2741.field_12508).method_11667(BlockProperties.fluidLogged);
    }

    /**
     * Drains water before the fluid_logged fluid. Example: a state with field_12508 true is
     * written back with it false and yields a stack of class_3612.field_15910's method_15774,
     * leaving fluid_logged untouched. When neither holds a fluid, the stack comes from
     * class_3612.field_15906 and the world is not changed.
     */
    @Override
    public class_1799 method_9700(class_1936 worldIn, class_2338 pos, class_2680 state) {
        LoggableFluidsEnum fluid = state.method_11654(BlockProperties.fluidLogged);
        if (state.method_11654(class_2741.field_12508)) {
            worldIn.method_8652(pos, state.method_11657(class_2741.field_12508, false), 3);
            return new class_1799(class_3612.field_15910.method_15774());
        }

        if (fluid != LoggableFluidsEnum.EMPTY) {
            worldIn.method_8652(pos, state.method_11657(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY), 3);
            // contains is an Optional; an enum value without a fluid falls back to
            // class_3612.field_15906 for the returned item.
            return new class_1799((fluid.contains.isPresent() ? fluid.contains.get() : class_3612.field_15906).method_15774());
        } else {
            return new class_1799(class_3612.field_15906.method_15774());
        }
    }

    /**
     * Passes the call to Super.canPlaceLiquid, giving state as both the third and the fifth
     * argument.
     */
    public boolean method_10310(class_1922 worldIn, class_2338 pos, class_2680 state, class_3611 fluidIn) {
        return Super.canPlaceLiquid(worldIn, pos, state, fluidIn, state);
    }
    
    /**
     * Fills only when neither property holds a fluid. Water goes to field_12508. Another fluid
     * goes to fluid_logged only if LoggableFluidsEnum.canPlaceLiquid accepts it and getByFluid
     * maps it to a non-EMPTY value. On the client (method_8608) the method still returns true but
     * skips the state write and the tick.
     */
    public boolean method_10311(class_1936 worldIn, class_2338 pos, class_2680 state, class_3610 fluidStateIn) {
        // A class_3612.field_15906 fluid state is refused before the block state is read.
        if (fluidStateIn.method_15772() == class_3612.field_15906) return false;

        if (!(state.method_11654(BlockProperties.fluidLogged) != LoggableFluidsEnum.EMPTY || state.method_11654(class_2741.field_12508))) {
            if (fluidStateIn.method_15772() == class_3612.field_15910) {
                if (!worldIn.method_8608()) {
                    worldIn.method_8652(pos, state.method_11657(class_2741.field_12508, true), 3);
                    // Schedules a tick of the placed fluid at pos after its method_15789 delay,
                    // the same scheduling method_9559 does on neighbour updates.
                    worldIn.method_8405().method_8676(pos, fluidStateIn.method_15772(), fluidStateIn.method_15772().method_15789(worldIn));
                }
                return true;
            } else {
                // The check uses method_9564, the default state, rather than the current state, so
                // its answer depends only on the block.
                if (!LoggableFluidsEnum.canPlaceLiquid(this.method_9564(), fluidStateIn.method_15772()))
                    return false;

                LoggableFluidsEnum fluid = LoggableFluidsEnum.getByFluid(fluidStateIn.method_15772());
                // getByFluid can still yield EMPTY; then nothing is written and the method falls
                // through to return false.
                if (fluid != LoggableFluidsEnum.EMPTY) {
                    if (!worldIn.method_8608()) {
                        worldIn.method_8652(pos, state.method_11657(BlockProperties.fluidLogged, fluid), 3);
                        worldIn.method_8405().method_8676(pos, fluidStateIn.method_15772(), fluidStateIn.method_15772().method_15789(worldIn));
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Chooses the placed state from the fluid already at the clicked position. Water gives
     * field_12508 true with fluid_logged EMPTY. A fluid that canPlaceLiquid accepts gives
     * field_12508 false with fluid_logged set to getByFluid's value. Any other fluid gives false
     * and EMPTY.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_3610 fluidState = context.method_8045().method_8316(context.method_8037());
        return fluidState.method_15772() == class_3612.field_15910 ? super.method_9605(context).method_11657(class_2741.field_12508, true).method_11657(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY) : LoggableFluidsEnum.canPlaceLiquid(this.method_9564(), fluidState.method_15772()) ? super.method_9605(context).method_11657(class_2741.field_12508, false).method_11657(BlockProperties.fluidLogged, LoggableFluidsEnum.getByFluid(fluidState.method_15772())) : super.method_9605(context).method_11657(class_2741.field_12508, false).method_11657(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY);
    }

    /**
     * Water wins over fluid_logged; the result is the held fluid's method_15729(false) state, or
     * super's result when neither property holds a fluid.
     */
    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : (state.method_11654(BlockProperties.fluidLogged).contains.isPresent() ? state.method_11654(BlockProperties.fluidLogged).contains.get().method_15729(false) : super.method_9545(state));
    }

    /**
     * The two checks are independent: each property that holds a fluid schedules its own tick, and
     * super's result is always returned.
     */
    @Override
    public class_2680 method_9559(class_2680 stateIn, class_2350 facing, class_2680 facingState, class_1936 worldIn, class_2338 currentPos, class_2338 facingPos) {
        if (stateIn.method_11654(class_2741.field_12508)) {
            worldIn.method_8405().method_8676(currentPos, class_3612.field_15910, class_3612.field_15910.method_15789(worldIn));
        }
        stateIn.method_11654(BlockProperties.fluidLogged).contains.ifPresent((flowingFluid) -> worldIn.method_8405().method_8676(currentPos, flowingFluid, flowingFluid.method_15789(worldIn)));
        return super.method_9559(stateIn, facing, facingState, worldIn, currentPos, facingPos);
    }
}
