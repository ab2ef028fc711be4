/*
 * Gives the class_2389 block two fluid slots: the boolean field_12508 flag, which stands for the
 * field_15910 fluid, and a BlockProperties.fluidLogged value that names any other held fluid. The
 * injected state-definition hook adds that property, and every other method here reads or writes
 * it. Placement and neighbour updates are patched after the original method returns. Pickup, fluid
 * acceptance and the reported fluid state are supplied as methods on the block. A fluid is
 * accepted only when both slots are clear, and the flag wins whenever both are read.
 */
package ru.synevik.fluidapi.mixin;

import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2389;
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
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.synevik.fluidapi.block.BlockProperties;
import ru.synevik.fluidapi.block.IFluidLoggable;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;
import ru.synevik.fluidapi.util.Super;

@Mixin(class_2389.class)
public abstract class IronBarsBlockMixin extends class_2248 implements class_3737, IFluidLoggable {
    public IronBarsBlockMixin(class_4970.class_2251 properties) {
        super(properties);
    }

    /**
     * Runs after the original builder calls so that fluidLogged is registered on every state.
     * Without it, the method_11654 and method_11657 calls on that property below would fail for
     * this block.
     */
    @Inject(method = "method_9515", at = @At("TAIL"))
    protected void createBlockStateDefinition(class_2689.class_2690<class_2248, class_2680> builder, CallbackInfo info) {
        builder.method_11667(BlockProperties.fluidLogged);
    }

    /**
     * Empties one slot and returns an item stack of that fluid's method_15774 item. The flag is
     * cleared first; otherwise a non-EMPTY fluidLogged is reset to EMPTY. If neither slot holds
     * anything, the state is unchanged and field_15906's item is returned. For example, flag false
     * with fluidLogged X becomes EMPTY and yields X's item.
     */
    public class_1799 method_9700(class_1936 worldIn, class_2338 pos, class_2680 state) {
        LoggableFluidsEnum fluid = state.method_11654(BlockProperties.fluidLogged);

        if (state.method_11654(class_2741.field_12508)) {
            worldIn.method_8652(pos, state.method_11657(class_2741.field_12508, false), 3);
            return new class_1799(class_3612.field_15910.method_15774());
        } else if(fluid != LoggableFluidsEnum.EMPTY) {
            worldIn.method_8652(pos, state.method_11657(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY), 3);
            // A non-EMPTY constant with no contained fluid still clears the property and falls
            // back to field_15906's item.
            return new class_1799((fluid.contains.isPresent() ? fluid.contains.get() : class_3612.field_15906).method_15774());
        }

        return new class_1799(class_3612.field_15906.method_15774());
    }

    public boolean method_10310(class_1922 worldIn, class_2338 pos, class_2680 state, class_3611 fluidIn) {
        return Super.canPlaceLiquid(worldIn, pos, state, fluidIn, state);
    }

    /**
     * Only an empty state accepts fluid. field_15910 sets the flag, and any other fluid must pass
     * LoggableFluidsEnum.canPlaceLiquid and map to a non-EMPTY constant. When method_8608 is true,
     * the world is left as it is but true is still returned.
     */
    public boolean method_10311(class_1936 worldIn, class_2338 pos, class_2680 state, class_3610 fluidStateIn) {
        if (state.method_11654(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY && !state.method_11654(class_2741.field_12508)) {
            if (fluidStateIn.method_15772() == class_3612.field_15910) {
                if (!worldIn.method_8608()) {
                    worldIn.method_8652(pos, state.method_11657(class_2741.field_12508, true), 3);
                    worldIn.method_8405().method_8676(pos, fluidStateIn.method_15772(), fluidStateIn.method_15772().method_15789(worldIn));
                }

                return true;
            } else if(LoggableFluidsEnum.canPlaceLiquid(state, fluidStateIn.method_15772())) {
                LoggableFluidsEnum fluid = LoggableFluidsEnum.getByFluid(fluidStateIn.method_15772());
                if(fluid != LoggableFluidsEnum.EMPTY) {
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
     * If the fluid at the clicked position fits the block state already there, stores getByFluid
     * of it in the returned state. Otherwise the original result passes through.
     */
    @Inject(method = "method_9605", cancellable = true, at = @At(value = "RETURN"))
    public void getStateForPlacement(class_1750 context, CallbackInfoReturnable<class_2680> ci) {
        class_3610 fluidState = context.method_8045().method_8316(context.method_8037());
        if(LoggableFluidsEnum.canPlaceLiquid(context.method_8045().method_8320(context.method_8037()),
                fluidState.method_15772())) {
            ci.setReturnValue(ci.getReturnValue().method_11657(BlockProperties.fluidLogged, LoggableFluidsEnum.getByFluid(fluidState.method_15772())));
        }
    }

    /**
     * Because the flag is read first, it outranks fluidLogged. A fluidLogged with no contained
     * fluid defers to the superclass.
     */
    @Override
    public class_3610 method_9545(class_2680 state) {
        if (state.method_11654(class_2741.field_12508)) {
            return class_3612.field_15910.method_15729(false);
        }

        LoggableFluidsEnum fluid = state.method_11654(BlockProperties.fluidLogged);
        if (!fluid.contains.isPresent()) {
            return super.method_9545(state);
        } else {
            return state.method_11654(BlockProperties.fluidLogged).contains.get().method_15729(false);
        }
    }

    /**
     * The returned shape is never changed. When the fluid now at currentPos fits the incoming
     * stateIn, the fluid held by stateIn is scheduled again with its method_15789 delay.
     */
    @Inject(method = "method_9559", cancellable = true, at = @At(value = "RETURN"))
    public void updateShape(class_2680 stateIn, class_2350 facing, class_2680 facingState, class_1936 worldIn, class_2338 currentPos, class_2338 facingPos, CallbackInfoReturnable<class_2680> ci) {
        if (LoggableFluidsEnum.canPlaceLiquid(stateIn, worldIn.method_8316(currentPos).method_15772())) {
            stateIn.method_11654(BlockProperties.fluidLogged).contains.ifPresent(flowingFluid -> {
                worldIn.method_8405().method_8676(currentPos, flowingFluid, flowingFluid.method_15789(worldIn));
            });
        }
    }
}
