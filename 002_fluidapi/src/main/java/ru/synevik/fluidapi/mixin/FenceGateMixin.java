/*
 * Makes the fence gate fluid-loggable by merging the IWaterLoggable and IFluidLoggable interfaces
 * into FenceGateBlock. The gate's state container gains field_208198_y. The fluid methods each
 * forward to the matching Defaults helper with this block. On a neighbour update, fluid ticks are
 * queued at the gate's position before the gate's own logic runs. Unlike the placement hook, that
 * update hook cannot change the returned state.
 */
package ru.synevik.fluidapi.mixin;

import javax.annotation.Nonnull;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FenceGateBlock;
import net.minecraft.block.IWaterLoggable;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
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
import ru.synevik.fluidapi.block.IFluidLoggable;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;
import ru.synevik.fluidapi.util.Defaults;

@Mixin(FenceGateBlock.class)
public class FenceGateMixin extends Block implements IWaterLoggable, IFluidLoggable
{
    /**
     * Exists only so the class compiles against Block's constructor.
     */
    public FenceGateMixin(AbstractBlock.Properties properties)
    {
        super(properties);
    }

    /**
     * Injected at TAIL, after the gate has added its own properties, so field_208198_y joins them
     * and every gate state has a value for it.
     */
    @Inject(at = @At("TAIL"), method = "fillStateContainer")
    protected void fillStateContainer(StateContainer.Builder<Block, BlockState> builder, CallbackInfo info)
    {
        builder.func_206894_a(BlockStateProperties.field_208198_y);
    }

    /**
     * Pickup, containment check and receiving all pass this block to Defaults rather than handling
     * fluid here.
     */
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
     * At RETURN with cancellable set, so ci holds the gate's own placement state and
     * Defaults.getStateForPlacement can replace it.
     */
    @Inject(at = @At("RETURN"), method = "getStateForPlacement", cancellable = true)
    public void getStateForPlacement(BlockItemUseContext context, CallbackInfoReturnable<BlockState> ci)
    {
        Defaults.getStateForPlacement(this, context, ci);
    }

    /**
     * Any gate state reports the fluid that Defaults.getFluidState derives from it.
     */
    @Override
    public FluidState func_204507_t(BlockState state)
    {
        return Defaults.getFluidState(state);
    }

    /**
     * Runs at HEAD of the gate's own updatePostPlacement, which still computes the returned state
     * (the in-wall state among it). The fluid steps precede it so they run regardless of that state.
     */
    @Inject(at = @At("HEAD"), method = "updatePostPlacement")
    public void updatePostPlacement(BlockState stateIn, Direction facing, BlockState facingState, IWorld worldIn, BlockPos currentPos, BlockPos facingPos, CallbackInfoReturnable<BlockState> ci)
    {
        // A true field_208198_y value queues a tick of Fluids.field_204546_a at currentPos, using
        // the delay from that fluid's func_205569_a for this world.
        if((Boolean)stateIn.func_177229_b(BlockStateProperties.field_208198_y))
        {
            worldIn.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(worldIn));
        }

        // The fluidLogged value is read only if LoggableFluidsEnum.canContainFluid accepts the
        // state with the fluid now at currentPos. If its contains Optional is empty, no tick is
        // queued; both ticks can be queued in one update.
        if(LoggableFluidsEnum.canContainFluid(stateIn, worldIn.func_204610_c(currentPos).func_206886_c()))
        {
            ((LoggableFluidsEnum)stateIn.func_177229_b(BlockProperties.fluidLogged)).contains.ifPresent(flowingFluid ->
            {
                worldIn.func_205219_F_().func_205360_a(currentPos, flowingFluid, flowingFluid.func_205569_a(worldIn));
            });
        }
    }
}
