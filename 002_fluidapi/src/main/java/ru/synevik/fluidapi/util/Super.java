/*
 * Static helpers that let a block hold one fluid, tracked by the boolean block-state property
 * BlockStateProperties.field_208198_y: receiveFluid sets it, canContainFluid tests whether
 * receiveFluid would accept, and pickupFluid clears it.
 */
package ru.synevik.fluidapi.util;

import net.minecraft.block.BlockState;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.Fluids;
import net.minecraft.fluid.IFluidState;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;

public class Super {
    public static boolean receiveFluid( IWorld worldIn, BlockPos pos, BlockState state, IFluidState fluidStateIn) {
        // Accepts only when the property is false and the fluid is Fluids.field_204546_a, so a
        // block already holding fluid, or any other fluid, returns false.
        if (!state.func_177229_b(BlockStateProperties.field_208198_y) && fluidStateIn.func_206886_c() == Fluids.field_204546_a) {
            if (!worldIn.func_201670_d()) {
                worldIn.func_180501_a(pos, state.func_206870_a(BlockStateProperties.field_208198_y, true), 3);
                worldIn.func_205219_F_().func_205360_a(pos, fluidStateIn.func_206886_c(), fluidStateIn.func_206886_c().func_205569_a(worldIn));
            }

            // Returns true even when func_201670_d() is true and nothing is written.
            return true;
        } else {
            return false;
        }
    }

    public static boolean canContainFluid(IBlockReader worldIn, BlockPos pos, BlockState state, Fluid fluidIn) {
        return !state.func_177229_b(BlockStateProperties.field_208198_y) && fluidIn == Fluids.field_204546_a;
    }

    public static Fluid pickupFluid(IWorld worldIn, BlockPos pos, BlockState state) {
        if (state.func_177229_b(BlockStateProperties.field_208198_y)) {
            worldIn.func_180501_a(pos, state.func_206870_a(BlockStateProperties.field_208198_y, false), 3);
            return Fluids.field_204546_a;
        } else {
            // When the property is false, nothing changes and Fluids.field_204541_a is returned.
            return Fluids.field_204541_a;
        }
    }
}
