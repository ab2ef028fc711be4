package ru.synevik.fluidapi.util;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.fluid.Fluids;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.synevik.fluidapi.block.BlockProperties;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;

public class Defaults {
    /**
     * Makes block possible to place fluid in it
     *
     * @param block the Block instance
     * @param worldIn World instance
     * @param pos BlockPos
     * @param state BlockState
     * @param fluidStateIn FluidState to add to the given BlockState
     *
     * @return if successful
     */
    public static boolean receiveFluid(Block block, IWorld worldIn, BlockPos pos, BlockState state, FluidState fluidStateIn) {
        // A block holds at most one fluid, so both the boolean flag and fluidLogged must be free
        // before anything is accepted.
        if (state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY && !state.func_177229_b(BlockStateProperties.field_208198_y)) {
            if (fluidStateIn.func_206886_c() == Fluids.field_204546_a) {
                // The state change and fluid tick happen only when func_201670_d() is false, but
                // true is returned either way so callers on both sides see the same result.
                if (!worldIn.func_201670_d()) {
                    worldIn.func_180501_a(pos, state.func_206870_a(BlockStateProperties.field_208198_y, true), 3);
                    // The tick is scheduled after the new state is set, with the delay the fluid
                    // itself reports for worldIn.
                    worldIn.func_205219_F_().func_205360_a(pos, fluidStateIn.func_206886_c(), fluidStateIn.func_206886_c().func_205569_a(worldIn));
                }

                return true;
            } else if (LoggableFluidsEnum.canContainFluid(block.func_176223_P(), fluidStateIn.func_206886_c())) {
                LoggableFluidsEnum fluid = LoggableFluidsEnum.getByFluid(fluidStateIn.func_206886_c());

                // getByFluid can still yield EMPTY after canContainFluid passes. Then nothing is
                // written and false is returned.
                if (fluid != LoggableFluidsEnum.EMPTY) {
                    if (!worldIn.func_201670_d()) {
                        worldIn.func_180501_a(pos, state.func_206870_a(BlockProperties.fluidLogged, fluid), 3);
                        worldIn.func_205219_F_().func_205360_a(pos, fluidStateIn.func_206886_c(), fluidStateIn.func_206886_c().func_205569_a(worldIn));
                    }

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Makes block possible to place water in it
     *
     * @param worldIn World instance
     * @param pos BlockPos
     * @param state BlockState
     * @param fluidStateIn FluidState to add to the given BlockState
     *
     * @return if successful
     */
    public static boolean receiveFluid(IWorld worldIn, BlockPos pos, BlockState state, FluidState fluidStateIn) {
        if (!state.func_177229_b(BlockStateProperties.field_208198_y) && fluidStateIn.func_206886_c() == Fluids.field_204546_a) {
            if (!worldIn.func_201670_d()) {
                worldIn.func_180501_a(pos, state.func_206870_a(BlockStateProperties.field_208198_y, true), 3);
                worldIn.func_205219_F_().func_205360_a(pos, fluidStateIn.func_206886_c(), fluidStateIn.func_206886_c().func_205569_a(worldIn));
            }

            return true;
        }

        return false;
    }

    /**
     * Checks if the block can contain the fluid
     *
     * @param block Block instance
     * @param worldIn IBlockReader instance
     * @param pos BlockPos
     * @param state BlockState
     * @param fluidIn Fluid to check
     *
     * @return if fluidIn can be contained in state
     */
    public static boolean canContainFluid(Block block, IBlockReader worldIn, BlockPos pos, BlockState state, Fluid fluidIn) {
        if (!LoggableFluidsEnum.canContainFluid(block.func_176223_P(), fluidIn)) {
            // When the block's default state cannot log fluidIn, only Fluids.field_204546_a is
            // accepted, and only while both fluid slots are empty.
            return !state.func_177229_b(BlockStateProperties.field_208198_y) && fluidIn == Fluids.field_204546_a && state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY;
        } else {
            return state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY && !state.func_177229_b(BlockStateProperties.field_208198_y) && LoggableFluidsEnum.hasFluid(fluidIn);
        }
    }

    /**
     * Checks if the block can contain water
     *
     * @param worldIn IBlockReader instance
     * @param pos BlockPos
     * @param state BlockState
     * @param fluidIn Fluid to check
     *
     * @return if fluidIn can be contained in state
     */
    public static boolean canContainFluid(IBlockReader worldIn, BlockPos pos, BlockState state, Fluid fluidIn) {
        return !state.func_177229_b(BlockStateProperties.field_208198_y) && fluidIn == Fluids.field_204546_a;
    }

    /**
     * Removes water from the block if it is waterlogged
     *
     * @param worldIn World instance
     * @param pos BlockPos
     * @param state BlockState
     *
     * @return Fluid contained in state
     */
    public static Fluid pickupFluid(IWorld worldIn, BlockPos pos, BlockState state) {
        // This overload reads only the field_208198_y flag. A fluidLogged value is left in place,
        // and field_204541_a is returned without touching the world.
        if (state.func_177229_b(BlockStateProperties.field_208198_y)) {
            worldIn.func_180501_a(pos, state.func_206870_a(BlockStateProperties.field_208198_y, false), 3);
            return Fluids.field_204546_a;
        } else {
            return Fluids.field_204541_a;
        }
    }

    /**
     * Removes water or the logged fluid from the block
     *
     * @param block the Block instance
     * @param worldIn the World instance
     * @param pos The BlockPos
     * @param state The BlockState
     *
     * @return the Fluid that was stored, otherwise Empty
     */
    public static Fluid pickupFluid(Block block, @Nonnull IWorld worldIn, @Nonnull BlockPos pos, BlockState state) {
        LoggableFluidsEnum fluid = state.func_177229_b(BlockProperties.fluidLogged);

        // The field_208198_y flag is checked before fluidLogged, so a state with both set loses
        // only the flag on this call, and a second call clears fluidLogged.
        if (state.func_177229_b(BlockStateProperties.field_208198_y)) {
            worldIn.func_180501_a(pos, state.func_206870_a(BlockStateProperties.field_208198_y, false), 3);
            return Fluids.field_204546_a;
        } else if (fluid != LoggableFluidsEnum.EMPTY) {
            worldIn.func_180501_a(pos, state.func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY), 3);
            // fluidLogged is reset to EMPTY even when contains is absent, and field_204541_a is
            // returned in that case.
            return fluid.contains.isPresent() ? fluid.contains.get() : Fluids.field_204541_a;
        } else {
            return Fluids.field_204541_a;
        }
    }

    /**
     * Gets {@see BlockState} with FluidLoggable prop from the context
     *
     * @param block Block instance
     * @param context Context from {@see Block}
     * @param cir Injectable to override the return value
     */
    public static void getStateForPlacement(Block block, BlockItemUseContext context, CallbackInfoReturnable<BlockState> cir) {
        // The fluid is read at the placement position before the callback's return value is
        // overridden.
        FluidState fluidState = context.func_195991_k().func_204610_c(context.func_195995_a());

        if (fluidState.func_206886_c() == Fluids.field_204546_a) {
            // Every branch writes both properties, so a placed state never has field_208198_y true
            // and fluidLogged non-EMPTY at once.
            cir.setReturnValue(cir.getReturnValue().func_206870_a(BlockStateProperties.field_208198_y, true).func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY));
        } else if (LoggableFluidsEnum.canContainFluid(block.func_176223_P(), fluidState.func_206886_c())) {
            // The test runs against the block's default state, not the state being placed.
            cir.setReturnValue(cir.getReturnValue().func_206870_a(BlockStateProperties.field_208198_y, false).func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.getByFluid(fluidState.func_206886_c())));
        } else {
            cir.setReturnValue(cir.getReturnValue().func_206870_a(BlockStateProperties.field_208198_y, false).func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY));
        }
    }

    /**
     * Gets FluidState from BlockState with FluidLoggable prop
     *
     * @param state BlockState
     *
     * @return FluidState stored in state or Empty
     */
    public static FluidState getFluidState(BlockState state) {
        // The field_208198_y flag takes precedence over fluidLogged, the same order pickupFluid
        // uses.
        if (state.func_177229_b(BlockStateProperties.field_208198_y)) {
            return Fluids.field_204546_a.func_207204_a(false);
        } else {
            LoggableFluidsEnum fluid = state.func_177229_b(BlockProperties.fluidLogged);

            if (!fluid.contains.isPresent()) {
                return Fluids.field_204541_a.func_207188_f();
            } else {
                return state.func_177229_b(BlockProperties.fluidLogged).contains.get().func_207204_a(false);
            }
        }
    }

    /**
     * Schedules a tick for the logged fluid when the block is updated
     *
     * @param stateIn BlockState of the block
     * @param facing Direction
     * @param facingState BlockState in the given direction
     * @param worldIn World instance
     * @param currentPos position of the block
     * @param facingPos position in the given direction
     * @param ci Injectable
     */
    public static void updatePostPlacement(BlockState stateIn, Direction facing, BlockState facingState, IWorld worldIn, BlockPos currentPos, BlockPos facingPos, CallbackInfoReturnable<BlockState> ci) {
        // The check uses the fluid currently at currentPos in the world, tested against stateIn
        // itself rather than a default state.
        if (LoggableFluidsEnum.canContainFluid(stateIn, worldIn.func_204610_c(currentPos).func_206886_c())) {
            // The tick is scheduled for the fluid stored in stateIn's fluidLogged property, not
            // for the fluid read from the world. Nothing happens when contains is absent.
            stateIn.func_177229_b(BlockProperties.fluidLogged).contains.ifPresent(flowingFluid -> worldIn.func_205219_F_().func_205360_a(currentPos, flowingFluid, flowingFluid.func_205569_a(worldIn)));
        }
    }

}
