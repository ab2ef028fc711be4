/*
 * Lets class_2349 hold a fluid through two properties that it registers itself: field_12508 for
 * field_15910 and BlockProperties.fluidLogged for other LoggableFluidsEnum values. Pickup, filling
 * and reported fluid state read field_12508 first and fluidLogged second, and filling requires
 * both to be empty. Unlike the sibling mixins, placement here sets both properties explicitly on
 * every path. Shape updates also schedule a field_15910 tick when field_12508 is set. Each
 * injected handler runs at the tail or return of the target method, so the target's own logic runs
 * first.
 */
package ru.synevik.fluidapi.mixin;

import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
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
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.synevik.fluidapi.block.BlockProperties;
import ru.synevik.fluidapi.block.IFluidLoggable;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;
import ru.synevik.fluidapi.util.Super;

/**
 * Declared abstract and extending class_2248, so super.method_9545 below resolves to class_2248's
 * method.
 */
@Mixin(class_2349.class)
public abstract class FenceGateMixin extends class_2248 implements class_3737, IFluidLoggable {
    public FenceGateMixin(class_4970.class_2251 properties) {
        super(properties);
    }

    /**
     * Adds both fluidLogged and field_12508 after the target's own properties. Every state of
     * class_2349 that the methods below read or write carries both.
     */
    @Inject(at = @At("TAIL"), method = "method_9515")
    @SuppressWarnings("all")
    protected void createBlockStateDefinition(class_2689.class_2690<class_2248, class_2680> builder, CallbackInfo ci) {
        builder.method_11667(
                BlockProperties.fluidLogged,
                class_2741.field_12508
        );
    }

    /**
     * Removes the logged fluid from the block and returns it as a bucket.
     */
    @Override
    public class_1799 method_9700(class_1936 worldIn, class_2338 pos, class_2680 state) {
        // Only consulted once field_12508 is false. A state with field_12508 set is emptied of
        // that flag alone and returns a field_15910 item.
        LoggableFluidsEnum fluid = state.method_11654(BlockProperties.fluidLogged);

        if (state.method_11654(class_2741.field_12508)) {
            worldIn.method_8652(pos, state.method_11657(class_2741.field_12508, false), 3);
            return new class_1799(class_3612.field_15910.method_15774());
        } else if (fluid != LoggableFluidsEnum.EMPTY) {
            // Clears fluidLogged to EMPTY. The returned stack comes from the contained fluid's
            // method_15774(), or from field_15906 when contains is absent.
            worldIn.method_8652(pos, state.method_11657(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY), 3);

            return new class_1799(
                    fluid.contains.isPresent() ? fluid.contains.get().method_15774() : class_3612.field_15906.method_15774()
            );
        } else {
            // Neither property holds anything, so the world is left as is and a field_15906 stack
            // is returned.
            return new class_1799(class_3612.field_15906.method_15774());
        }
    }

    /**
     * The decision belongs entirely to Super.canPlaceLiquid, which receives the block state twice:
     * once as the state and once as the last argument.
     */
    @SuppressWarnings("deprecation")
    public boolean method_10310(class_1922 worldIn, class_2338 pos, class_2680 state, class_3611 fluidIn) {
        return Super.canPlaceLiquid(
                worldIn,
                pos,
                state,
                fluidIn,
                state
        );
    }

    @SuppressWarnings("deprecation")
    public boolean method_10311(class_1936 worldIn, class_2338 pos, class_2680 state, class_3610 fluidStateIn) {
        // Filling is refused when either property is already set, so this method never stacks a
        // second fluid on top of a held one.
        if (state.method_11654(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY
                && !state.method_11654(class_2741.field_12508)
        ) {
            if (fluidStateIn.method_15772() == class_3612.field_15910) {
                // Changes run only when method_8608() is false, but the method reports success on
                // both sides. The tick uses the fluid's own method_15789 delay.
                if (!worldIn.method_8608()) {
                    worldIn.method_8652(pos, state.method_11657(class_2741.field_12508, true), 3);
                    worldIn.method_8405().method_8676(
                            pos,
                            fluidStateIn.method_15772(),
                            fluidStateIn.method_15772().method_15789(worldIn)
                    );
                }
                return true;
            } else {
                // Non-water fluids first need LoggableFluidsEnum.canPlaceLiquid to accept them for
                // this state.
                if (!LoggableFluidsEnum.canPlaceLiquid(state, fluidStateIn.method_15772())) {
                    return false;
                }
                LoggableFluidsEnum fluid = LoggableFluidsEnum.getByFluid(fluidStateIn.method_15772());

                // A fluid that getByFluid maps to EMPTY would leave nothing stored, so it returns
                // false rather than writing the state.
                if (fluid != LoggableFluidsEnum.EMPTY) {
                    if (!worldIn.method_8608()) {
                        worldIn.method_8652(pos, state.method_11657(BlockProperties.fluidLogged, fluid), 3);
                        worldIn.method_8405().method_8676(
                                pos,
                                fluidStateIn.method_15772(),
                                fluidStateIn.method_15772().method_15789(worldIn)
                        );
                    }
                    return true;
                }
            }
        }

        return false;
    }

    @Inject(at = @At("RETURN"), method = "method_9605", cancellable = true)
    public void getStateForPlacement(class_1750 context, CallbackInfoReturnable<class_2680> ci) {
        // The fluid read here is whatever already occupies the placement position, before the gate
        // is put there.
        class_3610 fluidState = context.method_8045().method_8316(context.method_8037());

        // Water always goes to field_12508, with fluidLogged forced to EMPTY. The early return
        // keeps the branches below from overwriting that.
        if (fluidState.method_15772() == class_3612.field_15910) {
            ci.setReturnValue(ci.getReturnValue()
                    .method_11657(class_2741.field_12508, true)
                    .method_11657(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY));
            return;
        }

        // Unlike the other placement handlers in this package, this test uses the gate's default
        // state (method_9564), not the state already in the world.
        if (LoggableFluidsEnum.canPlaceLiquid(
                this.method_9564(),
                fluidState.method_15772())
        ) {

            ci.setReturnValue(ci.getReturnValue()
                    .method_11657(class_2741.field_12508, false)
                    .method_11657(
                            BlockProperties.fluidLogged,
                            LoggableFluidsEnum.getByFluid(fluidState.method_15772())
                    )
            );
        } else {

            // Every path sets both properties, so nothing is inherited from the target's return
            // value. With no acceptable fluid, both are left empty.
            ci.setReturnValue(ci.getReturnValue()
                    .method_11657(class_2741.field_12508, false)
                    .method_11657(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY));
        }
    }

    @Override
    @SuppressWarnings({"deprecation", "UnstableApiUsage"})
    public class_3610 method_9545(class_2680 state) {
        // field_12508 is checked before fluidLogged, in the same order as pickup. Either way, the
        // result is method_15729(false) of the held fluid.
        if (state.method_11654(class_2741.field_12508)) {
            return class_3612.field_15910.method_15729(false);
        } else {
            LoggableFluidsEnum fluid =
                    state.method_11654(BlockProperties.fluidLogged);
            // With no contained fluid, class_2248's method_9545 decides the result.
            if(!fluid.contains.isPresent()) {
                return super.method_9545(state);
            }
            return state.method_11654(BlockProperties.fluidLogged).contains.get().method_15729(false);
        }
    }

    @Inject(at = @At("RETURN"), method = "method_9559", cancellable = true)
    public void updateShape(class_2680 stateIn, class_2350 facing, class_2680 facingState, class_1936 worldIn, class_2338 currentPos, class_2338 facingPos, CallbackInfoReturnable<class_2680> ci) {
        // Only schedules a fluid tick. The returned state is never replaced, despite cancellable.
        // The base gate has no field_12508, so its water is ticked here.
        if (stateIn.method_11654(class_2741.field_12508)) {
            // Uses field_15910 and its own method_15789 delay, regardless of what the fluidLogged
            // check below decides.
            worldIn.method_8405().method_8676(currentPos, class_3612.field_15910, class_3612.field_15910.method_15789(worldIn));
        }
        // The guard tests the fluid the world reports at currentPos, but the tick below uses the
        // fluid held in stateIn's fluidLogged, if contains is present.
        if (!LoggableFluidsEnum.canPlaceLiquid(stateIn, worldIn.method_8316(currentPos).method_15772())) {
            return;
        }
        stateIn.method_11654(BlockProperties.fluidLogged).contains.ifPresent((flowingFluid) -> {
            worldIn.method_8405().method_8676(currentPos, flowingFluid, flowingFluid.method_15789(worldIn));
        });
    }
}
