/*
 * Adds a second fluid slot to PaneBlock: the BlockProperties.fluidLogged property, holding a
 * LoggableFluidsEnum value beside the boolean field_208198_y. The constructor and
 * fillStateContainer injections register the property and start the default state at EMPTY. The
 * IWaterLoggable overrides then share both slots: func_204510_a decides whether a fluid is
 * accepted, func_204509_a writes one slot and queues the fluid, func_204508_a clears a slot and
 * returns its fluid, and func_204507_t reports what the state holds. The placement and
 * neighbour-update injections read the fluid already at the position.
 */
package ru.synevik.fluidapi.mixin;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.PaneBlock;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.fluid.IFluidState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.synevik.fluidapi.block.BlockProperties;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;

@Mixin(PaneBlock.class)
public abstract class PaneBlockMixin extends Block implements IWaterLoggable {

    public PaneBlockMixin(Properties properties) {
        super(properties);
    }

    /**
     * Runs after the PaneBlock constructor so the default state it left gets fluidLogged set to
     * EMPTY; this relies on fillStateContainer having already added the property to the container.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    public void init(Properties properties, CallbackInfo ci) {
        this.func_180632_j(this.func_176223_P().func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY));
    }


    /**
     * Appended at TAIL so the vanilla properties are registered first; remap = false makes Mixin
     * match the target name exactly as written.
     */
    @Inject(method = "fillStateContainer", at = @At("TAIL"), remap = false)
    protected void fillStateContainer(StateContainer.Builder<Block, BlockState> builder, CallbackInfo info) {
        builder.func_206894_a(BlockProperties.fluidLogged);
    }

    /**
     * field_208198_y has priority: when it is set, only that flag is cleared and fluidLogged is
     * left untouched. Otherwise a non-EMPTY fluidLogged is reset to EMPTY and its fluid returned.
     * When nothing is held, the state is left as is and Fluids.field_204541_a is returned.
     */
    @Nonnull
    @Override
    public Fluid func_204508_a(@Nonnull IWorld worldIn, @Nonnull BlockPos pos, BlockState state) {
        LoggableFluidsEnum fluid = state.func_177229_b(BlockProperties.fluidLogged);
        if (state.func_177229_b(BlockStateProperties.field_208198_y)) {
            worldIn.func_180501_a(pos, state.func_206870_a(BlockStateProperties.field_208198_y, false), 3);
            return Fluids.field_204546_a;
        } else {
            if (fluid != LoggableFluidsEnum.EMPTY) {
                worldIn.func_180501_a(pos, state.func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY), 3);
                // An enum value whose contains Optional is empty still gets reset, but
                // Fluids.field_204541_a is returned for it.
                return fluid.contains.isPresent() ? fluid.contains.get() : Fluids.field_204541_a;
            }
            return Fluids.field_204541_a;
        }
    }

    @Override
    public boolean func_204510_a(IBlockReader worldIn, BlockPos pos, BlockState state, Fluid fluidIn) {
        // Fluids that canContainFluid rejects go to the IWaterLoggable default, while fluidLogged
        // is EMPTY.
        if (!LoggableFluidsEnum.canContainFluid(state, fluidIn))
            return state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY && IWaterLoggable.super.func_204510_a(worldIn, pos, state, fluidIn);
        // For fluids canContainFluid accepts, both slots must be empty and the fluid must be
        // Fluids.field_204546_a or one hasFluid recognises.
        return state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY &&
                !state.func_177229_b(BlockStateProperties.field_208198_y) && (fluidIn == Fluids.field_204546_a || LoggableFluidsEnum.hasFluid(fluidIn));
    }

    @Override
    public boolean func_204509_a(IWorld worldIn, BlockPos pos, BlockState state, IFluidState fluidStateIn) {
        // A fluid is only taken in when both slots are empty, so one call never stacks a second
        // fluid on top of a held one.
        if (state.func_177229_b(BlockProperties.fluidLogged) != LoggableFluidsEnum.EMPTY || state.func_177229_b(BlockStateProperties.field_208198_y))
            return false;
        // Fluids.field_204546_a always goes into field_208198_y and never into fluidLogged.
        if (fluidStateIn.func_206886_c() == Fluids.field_204546_a) {
            // The state write and the func_205360_a call happen only when func_201670_d() is
            // false, but true is returned in both cases, so callers see the same answer on either
            // side.
            if (!worldIn.func_201670_d()) {
                worldIn.func_180501_a(pos, state.func_206870_a(BlockStateProperties.field_208198_y, true), 3);
                worldIn.func_205219_F_().func_205360_a(pos, fluidStateIn.func_206886_c(), fluidStateIn.func_206886_c().func_205569_a(worldIn));
            }
            return true;
        } else if (LoggableFluidsEnum.canContainFluid(state, fluidStateIn.func_206886_c())) {
            LoggableFluidsEnum fluid = LoggableFluidsEnum.getByFluid(fluidStateIn.func_206886_c());
            // getByFluid can still return EMPTY for a fluid canContainFluid accepted; storing
            // EMPTY would record nothing, so false is returned instead.
            if (fluid != LoggableFluidsEnum.EMPTY) {
                if (!worldIn.func_201670_d()) {
                    worldIn.func_180501_a(pos, state.func_206870_a(BlockProperties.fluidLogged, fluid), 3);
                    worldIn.func_205219_F_().func_205360_a(pos, fluidStateIn.func_206886_c(), fluidStateIn.func_206886_c().func_205569_a(worldIn));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the state PaneBlock is about to return. canContainFluid is tested against the block
     * state already in the world at the placement position, not the new pane state. If it passes,
     * the fluid found there is mapped into fluidLogged on the returned state.
     */
    @Inject(method = "getStateForPlacement", cancellable = true, at = @At(value = "RETURN"), remap = false)
    public void getStateForPlacement(BlockItemUseContext context, CallbackInfoReturnable<BlockState> ci) {
        IFluidState ifluidstate = context.func_195991_k().func_204610_c(context.func_195995_a());
        if (LoggableFluidsEnum.canContainFluid(context.func_195991_k().func_180495_p(context.func_195995_a()), ifluidstate.func_206886_c())) {
            ci.setReturnValue(ci.getReturnValue().func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.getByFluid(ifluidstate.func_206886_c())));
        }
    }

    /**
     * Checks field_208198_y first. It then uses fluidLogged only when the enum has a fluid and its
     * isNotAllowed predicate rejects this state. In every other case it falls back to Block's own
     * answer.
     */
    @Override
    public IFluidState func_204507_t(BlockState state) {
        if (state.func_177229_b(BlockStateProperties.field_208198_y))
            return Fluids.field_204546_a.func_207204_a(false);
        LoggableFluidsEnum fluid = state.func_177229_b(BlockProperties.fluidLogged);
        if (fluid.contains.isPresent() && !fluid.isNotAllowed.test(state))
            return state.func_177229_b(BlockProperties.fluidLogged).contains.get().func_207204_a(false);
        return super.func_204507_t(state);
    }

    /**
     * The returned state is never replaced. When canContainFluid accepts the fluid currently at
     * currentPos and fluidLogged has a contained fluid, that fluid is passed to func_205360_a with
     * its func_205569_a value.
     */
    @Inject(method = "updatePostPlacement", cancellable = true, at = @At("RETURN"), remap = false)
    public void updatePostPlacement(BlockState stateIn, Direction facing, BlockState facingState, IWorld worldIn, BlockPos currentPos, BlockPos facingPos, CallbackInfoReturnable<BlockState> ci) {
        if (LoggableFluidsEnum.canContainFluid(stateIn, worldIn.func_204610_c(currentPos).func_206886_c()))
            stateIn.func_177229_b(BlockProperties.fluidLogged).contains.ifPresent(flowingFluid -> worldIn.func_205219_F_().func_205360_a(
                    currentPos, flowingFluid, flowingFluid.func_205569_a(worldIn)));
    }

}
