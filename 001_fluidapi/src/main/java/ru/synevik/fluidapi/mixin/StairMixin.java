/*
 * Gives the class_2510 block two fluid slots: the boolean field_12508 flag for field_15910 and a
 * BlockProperties.fluidLogged value for other fluids. The state-definition hook adds that
 * property, which pickup, placement, placement-state and fluid-state logic all depend on.
 * field_15910 is handed entirely to Super.placeLiquid, while other fluids fill fluidLogged only
 * when both slots are empty. When the fluid state is read, a fluid held in fluidLogged takes
 * precedence over the flag.
 */
package ru.synevik.fluidapi.mixin;

import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.synevik.fluidapi.block.BlockProperties;
import ru.synevik.fluidapi.block.IFluidLoggable;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;
import ru.synevik.fluidapi.util.Super;

@Mixin(class_2510.class)
public abstract class StairMixin extends class_2248 implements class_3737, IFluidLoggable {
    public StairMixin(class_4970.class_2251 properties) {
        super(properties);
    }

    /**
     * Registers fluidLogged after the original properties so every stair state can carry it.
     */
    @Inject(method = "method_9515", at = @At("TAIL"))
    protected void createBlockStateDefinition(class_2689.class_2690<class_2248, class_2680> builder, CallbackInfo info) {
        builder.method_11667(BlockProperties.fluidLogged);
    }

    /**
     * Empties the flag first, otherwise a non-EMPTY fluidLogged, and returns that fluid's
     * method_15774 item stack. With nothing held, field_15906's item is returned.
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
        // The last argument is the block's method_9564 state rather than the given state.
        return Super.canPlaceLiquid(worldIn, pos, state, fluidIn, method_9564());
    }

    public boolean method_10311(class_1936 worldIn, class_2338 pos, class_2680 state, class_3610 fluidStateIn) {
        // field_15910 goes to Super.placeLiquid regardless of what fluidLogged already holds.
        if(fluidStateIn.method_15772() == class_3612.field_15910) {
            return Super.placeLiquid(worldIn, pos, state, fluidStateIn);
        }
        else if (state.method_11654(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY && !state.method_11654(class_2741.field_12508)) {
            logger.error(fluidStateIn.method_15772() + " " + (LoggableFluidsEnum.canPlaceLiquid(state, fluidStateIn.method_15772())));
            // Reached only when both slots are empty. A fitting fluid is mapped with getByFluid,
            // written with flag 3 and scheduled with its method_15789 delay unless method_8608 is
            // true. true is returned in both cases.
            if(LoggableFluidsEnum.canPlaceLiquid(state, fluidStateIn.method_15772())) {
                LoggableFluidsEnum fluid = LoggableFluidsEnum.getByFluid(fluidStateIn.method_15772());

                if (!worldIn.method_8608()) {
                    worldIn.method_8652(pos, state.method_11657(BlockProperties.fluidLogged, fluid), 3);
                    worldIn.method_8405().method_8676(pos, fluidStateIn.method_15772(), fluidStateIn.method_15772().method_15789(worldIn));
                }

                return true;
            }
        }
        return false;
    }

    /**
     * Checks the fluid at the clicked position against the block state already there. If it fits,
     * the matching getByFluid constant is stored in the returned state.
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
     * A contained fluidLogged fluid wins. Without one, the flag selects field_15910, and otherwise
     * field_15906 is used.
     */
    @Override
    public class_3610 method_9545(class_2680 state) {
        LoggableFluidsEnum fluid = state.method_11654(BlockProperties.fluidLogged);
        if (!fluid.contains.isPresent()) {
            return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : class_3612.field_15906.method_15785();
        } else {
            return state.method_11654(BlockProperties.fluidLogged).contains.get().method_15729(false);
        }
    }

    /**
     * Does not change the returned state. It only schedules the fluid held by stateIn when the
     * fluid now at currentPos fits stateIn.
     */
    @Inject(method = "method_9559", cancellable = true, at = @At(value = "RETURN"))
    public void updateShape(class_2680 stateIn, class_2350 facing, class_2680 facingState, class_1936 worldIn, class_2338 currentPos, class_2338 facingPos, CallbackInfoReturnable<class_2680> ci) {
        if (!LoggableFluidsEnum.canPlaceLiquid(stateIn, worldIn.method_8316(currentPos).method_15772())) return;
        stateIn.method_11654(BlockProperties.fluidLogged).contains.ifPresent(flowingFluid -> {
            worldIn.method_8405().method_8676(currentPos, flowingFluid, flowingFluid.method_15789(worldIn));
        });
    }

    private static Logger logger = LogManager.getLogger();
}
