/*
 * Adds the BlockProperties.fluidLogged slot to SlabBlock beside its WATERLOGGED flag, preferring
 * the IWaterLoggable defaults wherever they accept a fluid. Double slabs are shut out entirely:
 * func_204510_a and func_204509_a refuse, and func_204507_t reports Fluids.field_204541_a's
 * func_207188_f whatever fluidLogged holds. The constructor and fillStateContainer injections
 * start every default state at EMPTY. func_204509_a, func_204508_a and the placement injection all
 * try the vanilla path first and fall back to fluidLogged only for what that path refuses. The
 * neighbour-update injection passes the held fluid on to func_205360_a.
 */
package ru.synevik.fluidapi.mixin;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.SlabBlock;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.fluid.IFluidState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.SlabType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.synevik.fluidapi.block.BlockProperties;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;

@Mixin(SlabBlock.class)
public abstract class SlabMixin extends Block implements IWaterLoggable {

    /**
     * Shadow of SlabBlock's TYPE property, read to detect SlabType.DOUBLE.
     */
    @Shadow @Final public static EnumProperty<SlabType> TYPE;

    /**
     * Shadow of SlabBlock's WATERLOGGED property, read in placement and in func_204507_t.
     */
    @Shadow @Final public static BooleanProperty WATERLOGGED;

    public SlabMixin(Properties properties) {
        super(properties);
    }

    /**
     * Runs after the constructor to add fluidLogged = EMPTY to the default state;
     * fillStateContainer must have registered the property first.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    public void init(Properties properties, CallbackInfo ci) {
        this.func_180632_j(this.func_176223_P().func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY));
    }

    /**
     * Appended after the vanilla properties; remap = false keeps the target name unmapped.
     */
    @Inject(method = "fillStateContainer", at = @At("TAIL"), remap = false)
    protected void fillStateContainer(StateContainer.Builder<Block, BlockState> builder, CallbackInfo info) {
        builder.func_206894_a(BlockProperties.fluidLogged);
    }

    @Nonnull
    @Override
    public Fluid func_204508_a(@Nonnull IWorld worldIn, @Nonnull BlockPos pos, BlockState state) {
        // The interface default is tried first. When it gives up water, that is returned as is
        // and fluidLogged is not touched.
        Fluid res = IWaterLoggable.super.func_204508_a(worldIn, pos, state);
        if (res == Fluids.field_204546_a)
            return res;
        LoggableFluidsEnum fluid = state.func_177229_b(BlockProperties.fluidLogged);
        // Only reached when the interface default returned something else, so fluidLogged is
        // cleared and its fluid returned. An enum value with no contained fluid yields
        // Fluids.field_204541_a.
        if (fluid != LoggableFluidsEnum.EMPTY) {
            worldIn.func_180501_a(pos, state.func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY), 3);
            return fluid.contains.isPresent() ? fluid.contains.get() : Fluids.field_204541_a;
        }
        return Fluids.field_204541_a;
    }

    @Override
    public boolean func_204510_a(IBlockReader worldIn, BlockPos pos, BlockState state, Fluid fluidIn) {
        // A double slab never accepts any fluid.
        if (state.func_177229_b(TYPE) == SlabType.DOUBLE)
            return false;
        // When the interface default accepts the fluid, it is still refused if fluidLogged already
        // holds something.
        if (IWaterLoggable.super.func_204510_a(worldIn, pos, state, fluidIn))
            return state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY;
        // Unlike the pane and stairs versions, Fluids.field_204546_a gets no special case here; it
        // is only reached after the interface default refused it, and hasFluid alone decides.
        return state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY &&
                !state.func_177229_b(BlockStateProperties.field_208198_y) && LoggableFluidsEnum.hasFluid(fluidIn);
    }

    @Override
    public boolean func_204509_a(IWorld worldIn, BlockPos pos, BlockState state, IFluidState fluidStateIn) {
        // Same double-slab refusal as func_204510_a.
        if (state.func_177229_b(TYPE) == SlabType.DOUBLE)
            return false;
        // Water is routed to the vanilla WATERLOGGED path first, while fluidLogged is EMPTY, so it
        // never ends up in fluidLogged.
        if (state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY && IWaterLoggable.super.func_204509_a(worldIn, pos, state, fluidStateIn)) {
            return true;
        }
        // The vanilla path has refused, so fluidLogged is used only if both slots are still empty.
        if (state.func_177229_b(BlockProperties.fluidLogged) != LoggableFluidsEnum.EMPTY || state.func_177229_b(BlockStateProperties.field_208198_y))
            return false;
        // Unlike the pane version, getByFluid's result is stored without checking for EMPTY.
        if (LoggableFluidsEnum.canContainFluid(state, fluidStateIn.func_206886_c())) {
            LoggableFluidsEnum fluid = LoggableFluidsEnum.getByFluid(fluidStateIn.func_206886_c());
            if (!worldIn.func_201670_d()) {
                worldIn.func_180501_a(pos, state.func_206870_a(BlockProperties.fluidLogged, fluid), 3);
                worldIn.func_205219_F_().func_205360_a(pos, fluidStateIn.func_206886_c(), fluidStateIn.func_206886_c().func_205569_a(worldIn));
            }
            return true;
        }
        return false;
    }

    @Inject(method = "getStateForPlacement", cancellable = true, at = @At(value = "RETURN"), remap = false)
    public void getStateForPlacement(BlockItemUseContext context, CallbackInfoReturnable<BlockState> ci) {
        // A state already marked WATERLOGGED by SlabBlock is kept, so placement never sets both
        // slots.
        if (ci.getReturnValue().func_177229_b(WATERLOGGED)) return;
        IFluidState ifluidstate = context.func_195991_k().func_204610_c(context.func_195995_a());
        // Tests the slab's default state rather than the block already in the world. The returned
        // state still gets the enum value mapped from the fluid at the position.
        if (LoggableFluidsEnum.canContainFluid(this.func_176223_P(), ifluidstate.func_206886_c())) {
            ci.setReturnValue(ci.getReturnValue().func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.getByFluid(ifluidstate.func_206886_c())));
        }
    }

    @Override
    public IFluidState func_204507_t(BlockState state) {
        LoggableFluidsEnum fluid = state.func_177229_b(BlockProperties.fluidLogged);
        // The DOUBLE check comes before fluidLogged, so a double slab reports no fluid even if
        // fluidLogged holds one. After that, fluidLogged is used without an isNotAllowed check,
        // and WATERLOGGED is the last resort.
        if (state.func_177229_b(TYPE) == SlabType.DOUBLE)
            return Fluids.field_204541_a.func_207188_f();
        if (fluid.contains.isPresent())
            return state.func_177229_b(BlockProperties.fluidLogged).contains.get().func_207204_a(false);
        return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : Fluids.field_204541_a.func_207188_f();
    }

    @Inject(method = "updatePostPlacement", cancellable = true, at = @At("RETURN"), remap = false)
    public void updatePostPlacement(BlockState stateIn, Direction facing, BlockState facingState, IWorld worldIn, BlockPos currentPos, BlockPos facingPos, CallbackInfoReturnable<BlockState> ci) {
        // Returns early unless canContainFluid accepts the fluid now at currentPos; the returned
        // state is never changed.
        if (!LoggableFluidsEnum.canContainFluid(stateIn, worldIn.func_204610_c(currentPos).func_206886_c()))
            return;
        stateIn.func_177229_b(BlockProperties.fluidLogged).contains.ifPresent(flowingFluid -> worldIn.func_205219_F_().func_205360_a(
                currentPos, flowingFluid, flowingFluid.func_205569_a(worldIn)));
    }

}
