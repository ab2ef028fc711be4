/*
 * Makes the ender chest fluid-loggable by merging the IWaterLoggable and IFluidLoggable interfaces
 * into EnderChestBlock. Pickup, containment, receiving and fluid-state queries each forward to the
 * matching Defaults helper along with this block. Placement and neighbour-update results are first
 * computed by the ender chest itself. Defaults then receives each one through the RETURN callback
 * and may replace it.
 */
package ru.synevik.fluidapi.mixin;

import javax.annotation.Nonnull;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.EnderChestBlock;
import net.minecraft.block.IWaterLoggable;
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

@Mixin(EnderChestBlock.class)
public class EnderChestMixin extends Block implements IWaterLoggable, IFluidLoggable
{
    /**
     * Exists only so the class compiles against Block's constructor.
     */
    public EnderChestMixin(AbstractBlock.Properties properties)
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
     * Because the injection is cancellable and sits at RETURN, ci holds the chest's placement
     * state when Defaults.getStateForPlacement is called, and the helper may override it.
     */
    @Inject(at = @At("RETURN"), method = "getStateForPlacement", cancellable = true)
    public void getStateForPlacement(BlockItemUseContext context, CallbackInfoReturnable<BlockState> ci)
    {
        Defaults.getStateForPlacement(this, context, ci);
    }

    /**
     * The fluid shown in an ender chest state is read through Defaults.getFluidState, not the
     * inherited version.
     */
    @Override
    public FluidState func_204507_t(BlockState state)
    {
        return Defaults.getFluidState(state);
    }

    /**
     * Defaults.updatePostPlacement receives the same neighbour arguments plus ci, whose value is
     * the chest's already updated state.
     */
    @Inject(at = @At("RETURN"), method = "updatePostPlacement", cancellable = true)
    public void updatePostPlacement(BlockState stateIn, Direction facing, BlockState facingState, IWorld worldIn, BlockPos currentPos, BlockPos facingPos, CallbackInfoReturnable<BlockState> ci)
    {
        Defaults.updatePostPlacement(stateIn, facing, facingState, worldIn, currentPos, facingPos, ci);
    }
}
