/*
 * Supplies default fluid handling for blocks with two fluid slots: the boolean field_208198_y slot
 * holds Fluids.field_204546_a, and the fluidLogged slot holds LoggableFluidsEnum fluids.
 * func_204510_a tests whether a fluid may enter, func_204509_a stores it and func_204508_a removes
 * it, and each of them tries field_208198_y before fluidLogged.
 */
package ru.synevik.fluidapi.block;

import net.minecraft.block.BlockState;
import net.minecraft.block.IBucketPickupHandler;
import net.minecraft.block.ILiquidContainer;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.fluid.IFluidState;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;

public interface IFluidLoggable extends IBucketPickupHandler, ILiquidContainer {

    default boolean func_204510_a(IBlockReader worldIn, BlockPos pos, BlockState state, Fluid fluidIn) {
        // && binds tighter than ||, so there are two alternatives: a free field_208198_y with
        // Fluids.field_204546_a, or an EMPTY fluidLogged that canContainFluid accepts.
        return !state.func_177229_b(BlockStateProperties.field_208198_y) && fluidIn == Fluids.field_204546_a || state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY && LoggableFluidsEnum.canContainFluid(state, fluidIn);
    }

    default boolean func_204509_a(IWorld worldIn, BlockPos pos, BlockState state, IFluidState fluidStateIn) {
        if (!state.func_177229_b(BlockStateProperties.field_208198_y) && fluidStateIn.func_206886_c() == Fluids.field_204546_a) {
            // The state is written only when func_201670_d() is false, but true is returned either
            // way.
            if (!worldIn.func_201670_d()) {
                worldIn.func_180501_a(pos, state.func_206870_a(BlockStateProperties.field_208198_y, true), 3);
                worldIn.func_205219_F_().func_205360_a(pos, fluidStateIn.func_206886_c(), fluidStateIn.func_206886_c().func_205569_a(worldIn));
            }

            return true;
        } else if (state.func_177229_b(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY && LoggableFluidsEnum.canContainFluid(state, fluidStateIn.func_206886_c())) {
            if (!worldIn.func_201670_d()) {
                // getByFluid gives EMPTY for a fluid the enum does not list, so that write leaves
                // fluidLogged as it was.
                worldIn.func_180501_a(pos, state.func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.getByFluid(fluidStateIn.func_206886_c())), 3);
                worldIn.func_205219_F_().func_205360_a(pos, fluidStateIn.func_206886_c(), fluidStateIn.func_206886_c().func_205569_a(worldIn));
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears one slot per call and has no func_201670_d() check; Fluids.field_204541_a means
     * neither slot held anything.
     */
    default Fluid func_204508_a(IWorld worldIn, BlockPos pos, BlockState state) {
        if (state.func_177229_b(BlockStateProperties.field_208198_y)) {
            worldIn.func_180501_a(pos, state.func_206870_a(BlockStateProperties.field_208198_y, false), 3);
            return Fluids.field_204546_a;
        } else if (state.func_177229_b(BlockProperties.fluidLogged) != LoggableFluidsEnum.EMPTY) {
            // The fluid is read before the write, because the new state no longer names it.
            Fluid res = state.func_177229_b(BlockProperties.fluidLogged).contains.get();

            worldIn.func_180501_a(pos, state.func_206870_a(BlockProperties.fluidLogged, LoggableFluidsEnum.EMPTY), 3);
            return res;
        } else {
            return Fluids.field_204541_a;
        }
    }
}
