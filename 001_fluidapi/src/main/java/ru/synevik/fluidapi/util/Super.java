/*
 * Helpers that decide whether a block state can hold a fluid, and add or remove it, by switching
 * the boolean property class_2741.field_12508. placeLiquid writes the new state and schedules a
 * fluid tick only when method_8608 is false. takeLiquid returns field_15910 if the flag was set
 * and field_15906 otherwise.
 */
package ru.synevik.fluidapi.util;

import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3612;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import ru.synevik.fluidapi.block.BlockProperties;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;

public class Super {
    private static Logger logger = LogManager.getLogger();

    /**
     * Accepts only field_15910, and only while field_12508 is false; the getter and position are
     * not consulted.
     */
    public static boolean canPlaceLiquid(class_1922 blockGetter, class_2338 blockPos, class_2680 blockState, class_3611 fluid) {
        return !blockState.method_11654(class_2741.field_12508) && fluid == class_3612.field_15910;
    }

    /**
     * Returns true whenever the state accepts the fluid, even if the method_8608 check skips the
     * write, so callers on either side get the same answer.
     */
    public static boolean placeLiquid(class_1936 levelAccessor, class_2338 blockPos, class_2680 blockState, class_3610 fluidState) {
        if (!blockState.method_11654(class_2741.field_12508) && fluidState.method_15772() == class_3612.field_15910) {
            if (!levelAccessor.method_8608()) {
                levelAccessor.method_8652(blockPos, blockState.method_11657(class_2741.field_12508, true), 3);
                // The tick delay comes from method_15789 of the fluid on this level.
                levelAccessor.method_8405().method_8676(blockPos, fluidState.method_15772(), fluidState.method_15772().method_15789(levelAccessor));
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike placeLiquid, this clears the flag without checking method_8608.
     */
    public static class_3611 takeLiquid(class_1936 levelAccessor, class_2338 blockPos, class_2680 blockState) {
        if (blockState.method_11654(class_2741.field_12508)) {
            levelAccessor.method_8652(blockPos, blockState.method_11657(class_2741.field_12508, false), 3);
            return class_3612.field_15910;
        } else {
            return class_3612.field_15906;
        }
    }

    /**
     * Both checks must pass: fluidLogged is EMPTY and field_12508 is false. Water is then accepted
     * outright; other fluids are judged against defaultState rather than the current state.
     */
    public static boolean canPlaceLiquid(class_1922 worldIn, class_2338 pos, class_2680 state, class_3611 fluidIn, class_2680 defaultState) {

        // verify state not already logged or waterlogged
        if (state.method_11654(BlockProperties.fluidLogged) == LoggableFluidsEnum.EMPTY && !state.method_11654(class_2741.field_12508)) {
            // attempt to place water
            if (fluidIn == class_3612.field_15910) {
                return true;

            }
                // attempt to place modded fluid
                return LoggableFluidsEnum.canPlaceLiquid(defaultState, fluidIn);


        }
        // Reached when the state already holds either kind of fluid.
        return false;
    }

}
