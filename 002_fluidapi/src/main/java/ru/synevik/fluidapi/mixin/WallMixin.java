/*
 * Makes the wall block fluid-loggable by merging the IWaterLoggable and IFluidLoggable interfaces
 * into WallBlock. Each fluid method forwards to the matching Defaults helper with this block. The
 * placement and neighbour-update hooks run at RETURN. The wall's own computed state reaches
 * Defaults through the callback, which may swap it. No property is added to the state container
 * here.
 */
package ru.synevik.fluidapi.mixin;

import javax.annotation.Nonnull;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.block.WallBlock;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.synevik.fluidapi.block.IFluidLoggable;
import ru.synevik.fluidapi.util.Defaults;

@Mixin(WallBlock.class)
public class WallMixin extends Block implements IWaterLoggable, IFluidLoggable
{
    /**
     * Exists only so the class compiles against Block's constructor.
     */
    public WallMixin(AbstractBlock.Properties properties)
    {
        super(properties);
    }

    @Nonnull
    public Fluid func_204508_a(@Nonnull IWorld worldIn, @Nonnull BlockPos pos, BlockState state)
    {
        return Defaults.pickupFluid(this, worldIn, pos, state);
    }

    public boolean func_204510_a(IBlockReader worldIn, BlockPos pos, BlockState state, Fluid fluidIn)
    {
        return Defaults.canContainFluid(this, worldIn, pos, state, fluidIn);
    }

    public boolean func_204509_a(IWorld worldIn, BlockPos pos, BlockState state, FluidState fluidStateIn)
    {
        return Defaults.receiveFluid(this, worldIn, pos, state, fluidStateIn);
    }

    /**
     * The wall's placement state is already in cir when Defaults.getStateForPlacement runs, and
     * cancellable lets the helper return a different one.
     */
    @Inject(at = @At("RETURN"), method = "getStateForPlacement", cancellable = true)
    public void getStateForPlacement(BlockItemUseContext context, CallbackInfoReturnable<BlockState> cir)
    {
        Defaults.getStateForPlacement(this, context, cir);
    }

    /**
     * The fluid of any wall state comes from Defaults.getFluidState instead of the inherited
     * default.
     */
    @Override
    public FluidState func_204507_t(BlockState state)
    {
        return Defaults.getFluidState(state);
    }


    /**
     * Runs after the wall has recomputed its state for the changed neighbour, so
     * Defaults.updatePostPlacement sees that state in ci and may replace it.
     */
    @Inject(at = @At("RETURN"), method = "updatePostPlacement", cancellable = true)
    public void updatePostPlacement(BlockState stateIn, Direction facing, BlockState facingState, IWorld worldIn, BlockPos currentPos, BlockPos facingPos, CallbackInfoReturnable<BlockState> ci)
    {
        Defaults.updatePostPlacement(stateIn, facing, facingState, worldIn, currentPos, facingPos, ci);
    }
}
