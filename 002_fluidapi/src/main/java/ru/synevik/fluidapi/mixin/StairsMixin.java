/*
 * Adds the BlockProperties.fluidLogged slot to StairsBlock beside WATERLOGGED and field_208198_y.
 * It injects into both StairsBlock constructors and fillStateContainer so every default state
 * starts at EMPTY. Removal and acceptance follow the pane rules: func_204508_a clears
 * field_208198_y before fluidLogged, and func_204510_a sends fluids canContainFluid rejects to the
 * interface default. Filling follows the slab rules: func_204509_a tries the vanilla path first.
 * func_204507_t reads fluidLogged, then WATERLOGGED, and the placement and neighbour-update
 * injections check the fluid already at the position.
 */
package ru.synevik.fluidapi.mixin;

import java.util.function.Supplier;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.StairsBlock;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.fluid.IFluidState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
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

@Mixin(StairsBlock.class)
public abstract class StairsMixin extends Block implements IWaterLoggable {

    /**
     * Shadow of StairsBlock's WATERLOGGED property, read in func_204507_t when fluidLogged holds
     * no fluid.
     */
    @Shadow @Final public static BooleanProperty WATERLOGGED;

    public StairsMixin(Properties properties) {
        super(properties);
    }

    /**
     * StairsBlock has two constructors, and each needs its own TAIL injection. Otherwise states
     * from the other overload would never get fluidLogged = EMPTY.
     */
    @Inject(method = "<init>(Lnet/minecraft/block/BlockState;Lnet/minecraft/block/Block$Properties;)V", at = @At("TAIL"))
    public void init(BlockState state, Properties properties, CallbackInfo ci) {
        this.func_180632_j(this.func_176223_P().func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY));
    }

    /**
     * Same default-state update for the Supplier-taking constructor overload.
     */
    @Inject(method = "<init>(Ljava/util/function/Supplier;Lnet/minecraft/block/Block$Properties;)V", at = @At("TAIL"))
    public void init(Supplier<BlockState> state, Properties properties, CallbackInfo ci) {
        this.func_180632_j(this.func_176223_P().func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY));
    }


    /**
     * Registers fluidLogged after the vanilla properties; remap = false keeps the target name as
     * written.
     */
    @Inject(method = "fillStateContainer", at = @At("TAIL"), remap = false)
    protected void fillStateContainer(StateContainer.Builder<Block, BlockState> builder, CallbackInfo info) {
        builder.func_206894_a(BlockProperties.fluidLogged);
    }

    /**
     * Clears field_208198_y alone when it is set, leaving fluidLogged as it was. Otherwise it
     * empties a non-EMPTY fluidLogged and returns its contained fluid, or Fluids.field_204541_a
     * when it has none. A state holding nothing is not rewritten.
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
                return fluid.contains.isPresent() ? fluid.contains.get() : Fluids.field_204541_a;
            }
            return Fluids.field_204541_a;
        }
    }

    @Override
    public boolean func_204510_a(IBlockReader worldIn, BlockPos pos, BlockState state, Fluid fluidIn) {
        // Fluids rejected by canContainFluid go to the IWaterLoggable default, while fluidLogged
        // is EMPTY.
        if (!LoggableFluidsEnum.canContainFluid(state, fluidIn))
            return state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY && IWaterLoggable.super.func_204510_a(worldIn, pos, state, fluidIn);
        // Accepted fluids need both slots empty, and must be Fluids.field_204546_a or a fluid
        // hasFluid recognises.
        return state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY &&
                !state.func_177229_b(BlockStateProperties.field_208198_y) && (fluidIn == Fluids.field_204546_a || LoggableFluidsEnum.hasFluid(fluidIn));
    }

    @Override
    public boolean func_204509_a(IWorld worldIn, BlockPos pos, BlockState state, IFluidState fluidStateIn) {
        // Vanilla waterlogging is tried first, while fluidLogged is EMPTY, so water fills
        // WATERLOGGED rather than fluidLogged.
        if (state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY && IWaterLoggable.super.func_204509_a(worldIn, pos, state, fluidStateIn)) {
            return true;
        }
        // Reached only after the vanilla path refused; fluidLogged is filled only when both slots
        // are empty.
        if (state.func_177229_b(BlockProperties.fluidLogged) != LoggableFluidsEnum.EMPTY || state.func_177229_b(BlockStateProperties.field_208198_y))
            return false;
        // The mapped enum value is written without an EMPTY check. The state write and
        // func_205360_a are skipped when func_201670_d() is true, yet true is still returned.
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

    /**
     * Like the pane version, it tests canContainFluid against the block already in the world at
     * the placement position, not the new stairs state. It does not look at WATERLOGGED on the
     * returned state before setting fluidLogged.
     */
    @Inject(method = "getStateForPlacement", cancellable = true, at = @At(value = "RETURN"), remap = false)
    public void getStateForPlacement(BlockItemUseContext context, CallbackInfoReturnable<BlockState> ci) {
        IFluidState ifluidstate = context.func_195991_k().func_204610_c(context.func_195995_a());
        if (LoggableFluidsEnum.canContainFluid(context.func_195991_k().func_180495_p(context.func_195995_a()), ifluidstate.func_206886_c())) {
            ci.setReturnValue(ci.getReturnValue().func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.getByFluid(ifluidstate.func_206886_c())));
        }
    }

    @Override
    public IFluidState func_204507_t(BlockState state) {
        LoggableFluidsEnum fluid = state.func_177229_b(BlockProperties.fluidLogged);
        // With no fluid in fluidLogged, WATERLOGGED decides between Fluids.field_204546_a and
        // Fluids.field_204541_a.
        if (!fluid.contains.isPresent())
            return state.func_177229_b(WATERLOGGED) ? Fluids.field_204546_a.func_207204_a(false) : Fluids.field_204541_a.func_207188_f();
        // A held fluid whose isNotAllowed predicate accepts this state is hidden, and Block's own
        // answer is used instead.
        if (fluid.isNotAllowed.test(state))
            return super.func_204507_t(state);
        return state.func_177229_b(BlockProperties.fluidLogged).contains.get().func_207204_a(false);
    }

    @Inject(method = "updatePostPlacement", cancellable = true, at = @At("RETURN"), remap = false)
    public void updatePostPlacement(BlockState stateIn, Direction facing, BlockState facingState, IWorld worldIn, BlockPos currentPos, BlockPos facingPos, CallbackInfoReturnable<BlockState> ci) {
        // Only queues the held fluid when canContainFluid accepts the fluid at currentPos; the
        // returned state is never replaced.
        if (!LoggableFluidsEnum.canContainFluid(stateIn, worldIn.func_204610_c(currentPos).func_206886_c()))
            return;
        stateIn.func_177229_b(BlockProperties.fluidLogged).contains.ifPresent(flowingFluid -> worldIn.func_205219_F_().func_205360_a(
                currentPos, flowingFluid, flowingFluid.func_205569_a(worldIn)));
    }

}
