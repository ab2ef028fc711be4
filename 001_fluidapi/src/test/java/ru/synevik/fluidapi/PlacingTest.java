/*
 * Places each loggable block kind into lava, water or air at FRONT and checks which fluid the
 * placed state holds. Lava goes into fluidLogged and leaves the flag field_12508 false. Water sets
 * that flag and leaves fluidLogged at EMPTY. Wooden kinds refuse lava, and a block in air or a
 * double slab holds nothing.
 */
package ru.synevik.fluidapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.synevik.fluidapi.TestWorld.FRONT;

import java.util.List;

import net.minecraft.Blocks;
import net.minecraft.class_2248;
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2771;
import net.minecraft.class_3612;
import org.junit.jupiter.api.Test;

import ru.synevik.fluidapi.block.BlockProperties;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;

class PlacingTest {
    /**
     * A fresh world per call keeps one placement from affecting the next. The fluid block is set
     * at FRONT first, and the state that place returns is what the caller checks.
     */
    private static class_2680 placeIn(class_2248 fluid, class_2248 block) {
        TestWorld test = new TestWorld(false);
        test.world.method_8652(FRONT, fluid.method_9564(), 3);
        return test.world.place(block, FRONT);
    }

    @Test
    void aLoggableBlockPlacedInLavaOrWaterHoldsIt() {
        // The fence gate is missing from the lava list because it refuses lava, which the wooden
        // test checks; it does appear in the water list.
        for (class_2248 block : List.of(Blocks.STONE_STAIRS, Blocks.STONE_SLAB, Blocks.OAK_FENCE, Blocks.IRON_BARS, Blocks.CHAIN, Blocks.BREWING_STAND)) {
            class_2680 state = placeIn(Blocks.LAVA, block);
            assertEquals(LoggableFluidsEnum.LAVA, state.method_11654(BlockProperties.fluidLogged), block.toString());
            assertFalse(state.method_11654(class_2741.field_12508), block.toString());
            // The reported fluid is checked as well as the property, so what the state reports
            // must agree with what it stores.
            assertEquals(class_3612.field_15908, state.method_26227().method_15772(), block.toString());
        }
        for (class_2248 block : List.of(Blocks.STONE_STAIRS, Blocks.STONE_SLAB, Blocks.OAK_FENCE, Blocks.OAK_FENCE_GATE, Blocks.IRON_BARS,
                Blocks.CHAIN, Blocks.BREWING_STAND)) {
            class_2680 state = placeIn(Blocks.WATER, block);
            assertTrue(state.method_11654(class_2741.field_12508), block.toString());
            assertEquals(LoggableFluidsEnum.EMPTY, state.method_11654(BlockProperties.fluidLogged), block.toString());
        }
    }

    @Test
    void woodenKindsWhoseMixinChecksTheDefaultStateRefuseLava() {
        for (class_2248 block : List.of(Blocks.OAK_FENCE_GATE, Blocks.OAK_SLAB)) {
            class_2680 state = placeIn(Blocks.LAVA, block);
            assertEquals(LoggableFluidsEnum.EMPTY, state.method_11654(BlockProperties.fluidLogged), block.toString());
            // The reported fluid is checked too, so a refused block reports the same fluid as the
            // double slab below.
            assertEquals(class_3612.field_15906, state.method_26227().method_15772(), block.toString());
        }
    }

    @Test
    void aBlockPlacedInAirAndADoubleSlabHoldNothing() {
        class_2680 inAir = placeIn(Blocks.AIR, Blocks.STONE_STAIRS);
        assertEquals(LoggableFluidsEnum.EMPTY, inAir.method_11654(BlockProperties.fluidLogged));
        assertFalse(inAir.method_11654(class_2741.field_12508));

        TestWorld test = new TestWorld(false);
        test.world.method_8652(FRONT, Blocks.LAVA.method_9564(), 3);
        test.world.place(Blocks.STONE_SLAB, FRONT);
        // The first slab goes into the lava, and the second one placed at FRONT turns it into a
        // double slab, which must then report field_15906 at FRONT.
        class_2680 doubleSlab = test.world.place(Blocks.STONE_SLAB, FRONT);
        assertEquals(class_2771.field_12682, doubleSlab.method_11654(class_2482.field_11501));
        assertEquals(class_3612.field_15906, test.world.method_8316(FRONT).method_15772());
    }
}
