/*
 * Gives the class_2482 block the same two fluid slots: the boolean field_12508 flag for
 * field_15910 and a BlockProperties.fluidLogged value for any other fluid. Any state whose
 * field_11501 equals class_2771.field_12682 is excluded throughout: it rejects fluids and reports
 * field_15906's fluid state. Placing a fluid first defers to Super.placeLiquid and only then fills
 * fluidLogged. The placement hook never sets fluidLogged when the original result already has the
 * flag set, so a state carries at most one fluid from placement.
 */
package ru.synevik.fluidapi.mixin;

import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2771;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.synevik.fluidapi.block.BlockProperties;
import ru.synevik.fluidapi.block.IFluidLoggable;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;
import ru.synevik.fluidapi.util.Super;

@Mixin(class_2482.class)
public abstract class SlabMixin extends class_2248 implements class_3737, IFluidLoggable {
    public SlabMixin(class_4970.class_2251 properties) {
        super(properties);
    }

    /**
     * Appends fluidLogged after the original properties so every slab state has it. The reads and
     * writes of that property below depend on this.
     */
    @Inject(method = "method_9515", at = @At("TAIL"))
    protected void createBlockStateDefinition(class_2689.class_2690<class_2248, class_2680> builder, CallbackInfo info) {
        builder.method_11667(BlockProperties.fluidLogged);
    }

    /**
     * Clears the flag first, otherwise resets a non-EMPTY fluidLogged to EMPTY, and returns the
     * emptied fluid's method_15774 item stack. If nothing is held, field_15906's item is returned
     * and the state stays as it is.
     */
    public class_1799 method_9700(class_1936 worldIn, class_2338 pos, class_2680 state) {
        LoggableFluidsEnum fluid = state.method_11654(BlockProperties.fluidLogged);

        if (state.method_11654(class_2741.field_12508)) {
            worldIn.method_8652(pos, state.method_11657(class_2741.field_12508, false), 3);
            return new class_1799(class_3612.field_15910.method_15774());
        } else if(fluid != LoggableFluidsEnum.EMPTY) {
            worldIn.method_8652(pos, state.method_11657(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY), 3);
            return new class_1799((fluid.contains.isPresent() ? fluid.contains.get() : class_3612.field_15906).method_15774());
        }

        return new class_1799(class_3612.field_15906.method_15774());
    }

    public boolean method_10310(class_1922 worldIn, class_2338 pos, class_2680 state, class_3611 fluidIn) {
        // A double slab is a full block and holds no fluid
        if(state.method_11654(class_2482.field_11501) == class_2771.field_12682) return false;
        // A state that already holds either fluid accepts nothing. field_15910 is allowed without
        // further checks, and other fluids are left to Super.canPlaceLiquid with the current state
        // passed twice.
        if (state.method_11654(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY && !state.method_11654(class_2741.field_12508)) {
            if(fluidIn == class_3612.field_15910) return true;
            return Super.canPlaceLiquid(worldIn, pos, state, fluidIn, state);
        } else {
            return false;
        }
    }

    public boolean method_10311(class_1936 worldIn, class_2338 pos, class_2680 state, class_3610 fluidStateIn) {
        if(state.method_11654(class_2482.field_11501) == class_2771.field_12682) return false;
        // A true result from Super.placeLiquid ends the call, so the fluidLogged path below runs
        // only when that helper declines.
        if(Super.placeLiquid(worldIn, pos, state, fluidStateIn)) return true;
        if (state.method_11654(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY && !state.method_11654(class_2741.field_12508)) {
            if(LoggableFluidsEnum.canPlaceLiquid(state, fluidStateIn.method_15772())) {
                // When method_8608 is true, no state is written and nothing is scheduled, yet true
                // is still returned. Otherwise the state is written with flag 3 and the fluid is
                // scheduled with its method_15789 delay.
                if (!worldIn.method_8608()) {
                    worldIn.method_8652(pos, state.method_11657(BlockProperties.fluidLogged, LoggableFluidsEnum.getByFluid(fluidStateIn.method_15772())), 3);
                    worldIn.method_8405().method_8676(pos, fluidStateIn.method_15772(), fluidStateIn.method_15772().method_15789(worldIn));
                }
                return true;
            }
        }
        return false;
    }

    @Inject(method = "method_9605", cancellable = true, at = @At(value = "RETURN"))
    public void getStateForPlacement(class_1750 context, CallbackInfoReturnable<class_2680> ci) {
        // Keeps a flag already set by the original result, so fluidLogged is not filled as a
        // second fluid on the same state.
        if(ci.getReturnValue().method_11654(class_2741.field_12508)) return;

        class_3610 fluidState = context.method_8045().method_8316(context.method_8037());
        // Fit is checked against the block's method_9564 state, not the state currently at the
        // clicked position.
        if(LoggableFluidsEnum.canPlaceLiquid(this.method_9564(), fluidState.method_15772())) {
            ci.setReturnValue(ci.getReturnValue().method_11657(BlockProperties.fluidLogged, LoggableFluidsEnum.getByFluid(fluidState.method_15772())));
        }
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // The order of checks decides the result. A field_12682 state is always empty; otherwise a
        // contained fluidLogged fluid wins, then the flag gives field_15910, and else field_15906.
        // For example, flag true with fluidLogged X reports X.
        LoggableFluidsEnum fluid = state.method_11654(BlockProperties.fluidLogged);
        if(state.method_11654(class_2482.field_11501) == class_2771.field_12682) return class_3612.field_15906.method_15785();
        if (fluid.contains.isPresent()) {
            return state.method_11654(BlockProperties.fluidLogged).contains.get().method_15729(false);
        }
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : class_3612.field_15906.method_15785();
    }

    @Inject(method = "method_9559", cancellable = true, at = @At(value = "RETURN"))
    public void updateShape(class_2680 stateIn, class_2350 facing, class_2680 facingState, class_1936 worldIn, class_2338 currentPos, class_2338 facingPos, CallbackInfoReturnable<class_2680> ci) {
        // Runs after the original and leaves its result alone. If the fluid now at currentPos does
        // not fit stateIn, nothing is scheduled.
        if (!LoggableFluidsEnum.canPlaceLiquid(stateIn, worldIn.method_8316(currentPos).method_15772())) return;
        stateIn.method_11654(BlockProperties.fluidLogged).contains.ifPresent(flowingFluid -> {
            worldIn.method_8405().method_8676(currentPos, flowingFluid, flowingFluid.method_15789(worldIn));
        });
    }
}
