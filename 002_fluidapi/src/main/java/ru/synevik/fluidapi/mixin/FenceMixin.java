/*
 * Adds fluidLogged to FenceBlock's state next to field_208198_y and overrides the same fluid
 * methods as the brewing stand mixin, so a fence can hold Fluids.field_204546_a in field_208198_y
 * or one listed LoggableFluidsEnum fluid in fluidLogged. Unlike the stand, it passes the given
 * state to canContainFluid. It also injects at RETURN of getStateForPlacement and
 * updatePostPlacement, so the parent's results are kept and at most extended.
 */
package ru.synevik.fluidapi.mixin;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FenceBlock;
import net.minecraft.block.IWaterLoggable;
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

@Mixin(FenceBlock.class)
public abstract class FenceMixin extends Block implements IWaterLoggable {

    public FenceMixin(Properties properties) {
        super(properties);
    }

    /**
     * Runs at the constructor's tail and sets only fluidLogged to EMPTY in the default state; the
     * default's other properties keep their values.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    public void init(Block.Properties properties, CallbackInfo ci) {
        this.func_180632_j(this.func_176223_P().func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY));
    }

    /**
     * Only fluidLogged is appended; remap = false keeps fillStateContainer as the literal target
     * name.
     */
    @Inject(method = "fillStateContainer", at = @At("TAIL"), remap = false)
    protected void fillStateContainer(StateContainer.Builder<Block, BlockState> builder, CallbackInfo ci) {
        builder.func_206894_a(BlockProperties.fluidLogged);
    }

    @Override
    @Nonnull
    public Fluid func_204508_a(@Nonnull IWorld worldIn, @Nonnull BlockPos pos, BlockState state) {
        LoggableFluidsEnum fluid = state.func_177229_b(BlockProperties.fluidLogged);
        // Empties one slot per call, field_208198_y first, and returns what it held; a constant
        // with no fluid yields Fluids.field_204541_a after clearing, and when both slots are empty
        // nothing is written.
        if (state.func_177229_b(BlockStateProperties.field_208198_y)) {
            worldIn.func_180501_a(pos, state.func_206870_a(BlockStateProperties.field_208198_y, false), 3);
            return Fluids.field_204546_a;
        } else if (fluid != LoggableFluidsEnum.EMPTY) {
            worldIn.func_180501_a(pos, state.func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY), 3);
            return fluid.contains.isPresent() ? fluid.contains.get() : Fluids.field_204541_a;
        } else {
            return Fluids.field_204541_a;
        }
    }

    @Override
    public boolean func_204510_a(IBlockReader worldIn, BlockPos pos, BlockState state, Fluid fluid) {
        // The parent's rule is tried first; water it accepts still needs fluidLogged EMPTY. The
        // enum decides only when the parent refuses.
        if (IWaterLoggable.super.func_204510_a(worldIn, pos, state, fluid)) return state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY;
        else {
            // Reached only after the parent refused, so a fluid that canContainFluid also rejects
            // is answered by the parent's rule.
            if (!LoggableFluidsEnum.canContainFluid(state, fluid))
                return IWaterLoggable.super.func_204510_a(worldIn, pos, state, fluid);
            // An accepted fluid needs both slots free and must be Fluids.field_204546_a or listed;
            // for example, the LAVA constant's fluid with fluidLogged EMPTY and field_208198_y
            // false gives true here.
            return state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY && !state.func_177229_b(BlockStateProperties.field_208198_y) && (fluid == Fluids.field_204546_a || LoggableFluidsEnum.hasFluid(fluid));
        }
    }

    @Override
    public boolean func_204509_a(IWorld worldIn, BlockPos pos, BlockState state, IFluidState fluid) {
        // Same flow as the stand's func_204509_a: both slots must be free, Fluids.field_204546_a
        // goes to field_208198_y, and a listed fluid goes to fluidLogged, with writes only when
        // func_201670_d() is false; here canContainFluid receives the given state rather than the
        // default.
        if (state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY && !state.func_177229_b(BlockStateProperties.field_208198_y)) {
            if (fluid.func_206886_c() == Fluids.field_204546_a) {
                if (!worldIn.func_201670_d()) {
                    worldIn.func_180501_a(pos, state.func_206870_a(BlockStateProperties.field_208198_y, true), 3);
                    worldIn.func_205219_F_().func_205360_a(pos, fluid.func_206886_c(), fluid.func_206886_c().func_205569_a(worldIn));
                }
                return true;
            }
            if (!LoggableFluidsEnum.canContainFluid(state, fluid.func_206886_c()))
                return false;
            LoggableFluidsEnum fluidLogged = LoggableFluidsEnum.getByFluid(fluid.func_206886_c());
            if (fluidLogged != LoggableFluidsEnum.EMPTY) {
                if (!worldIn.func_201670_d()) {
                    worldIn.func_180501_a(pos, state.func_206870_a(BlockProperties.fluidLogged, fluidLogged), 3);
                    worldIn.func_205219_F_().func_205360_a(pos, fluid.func_206886_c(), fluid.func_206886_c().func_205569_a(worldIn));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs at RETURN. It replaces the parent's result only when the enum allows the fluid at the
     * position for the block state already there. The replacement is built from ci's current
     * value, so the fence's connections and waterlogged value stay.
     */
    @Inject(method = "getStateForPlacement", cancellable = true, at = @At("RETURN"), remap = false)
    public void getStateForPlacement(BlockItemUseContext ctx, CallbackInfoReturnable<BlockState> ci) {
        IFluidState ifluidstate = ctx.func_195991_k().func_204610_c(ctx.func_195995_a());
        if (LoggableFluidsEnum.canContainFluid(ctx.func_195991_k().func_180495_p(ctx.func_195995_a()), ifluidstate.func_206886_c())) {
            // getByFluid gives EMPTY for a fluid the enum does not list, so an allowed but
            // unlisted fluid sets fluidLogged to EMPTY.
            ci.setReturnValue(ci.getReturnValue().func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.getByFluid(ifluidstate.func_206886_c())));
        }
    }

    @Override
    public IFluidState func_204507_t(BlockState state) {
        // field_208198_y takes precedence; with fluidLogged EMPTY the parent's func_204507_t
        // answers.
        if (state.func_177229_b(BlockStateProperties.field_208198_y)) {
            return Fluids.field_204546_a.func_207204_a(false);
        } else {
            LoggableFluidsEnum fluid = state.func_177229_b(BlockProperties.fluidLogged);
            if (!fluid.contains.isPresent()) {
                return super.func_204507_t(state);
            }
            return state.func_177229_b(BlockProperties.fluidLogged).contains.get().func_207204_a(false);
        }
    }

    /**
     * Runs at RETURN and never changes ci's value; it only hands the fluidLogged fluid to
     * func_205219_F_() when canContainFluid accepts stateIn with the fluid now at currentPos.
     */
    @Inject(method = "updatePostPlacement", cancellable = true, at = @At("RETURN"), remap = false)
    public void updatePostPlacement(BlockState stateIn, @Nonnull Direction facing, @Nonnull BlockState facingState, @Nonnull IWorld worldIn, @Nonnull BlockPos currentPos, @Nonnull BlockPos facingPos, CallbackInfoReturnable<BlockState> ci) {
        // The check uses the fluid read from the world at currentPos, not the one stored in
        // stateIn.
        if (!LoggableFluidsEnum.canContainFluid(stateIn, worldIn.func_204610_c(currentPos).func_206886_c())) {
            return;
        }
        // With fluidLogged EMPTY, contains is empty, so ifPresent does nothing.
        stateIn.func_177229_b(BlockProperties.fluidLogged).contains.ifPresent(flowingFluid -> worldIn.func_205219_F_().func_205360_a(currentPos, flowingFluid, flowingFluid.func_205569_a(worldIn)));
    }
}
