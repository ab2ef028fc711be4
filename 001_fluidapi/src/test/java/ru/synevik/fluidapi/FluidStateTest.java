/*
 * Checks what a block that holds a fluid reports as its fluid state, and when it schedules that
 * fluid again. Each test sets a fluid block at FRONT, places a loggable block into it and then
 * places a block next to it. Only that later change may lead to a tick.
 */
package ru.synevik.fluidapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.synevik.fluidapi.TestWorld.FRONT;

import java.util.List;
import java.util.Map;

import net.minecraft.Blocks;
import net.minecraft.FluidTickScheduler;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import org.junit.jupiter.api.Test;

import ru.synevik.fluidapi.block.BlockProperties;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;

class FluidStateTest {
    @Test
    void aLoggedBlockReportsItsFluidAndTicksItAgainAfterANeighbourChanges() {
        TestWorld test = new TestWorld(false);
        test.world.method_8652(FRONT, Blocks.LAVA.method_9564(), 3);
        test.world.place(Blocks.CHAIN, FRONT);
        assertEquals(class_3612.field_15908, test.world.method_8316(FRONT).method_15772());
        assertTrue(test.world.method_8316(FRONT).method_15771());
        // Placing the chain into lava schedules nothing; the tick is expected only after the
        // neighbour changes below.
        assertTrue(test.world.method_8405().scheduled.isEmpty());

        test.world.place(Blocks.STONE_STAIRS, FRONT.method_10093(class_2350.EAST));
        // The tick is for field_15908, the same fluid the chain reported above, at delay 30, and
        // there is exactly one.
        assertEquals(List.of(new FluidTickScheduler.Tick(FRONT, class_3612.field_15908, 30)), test.world.method_8405().scheduled);
    }

    @Test
    void aBlockHoldingBothReportsTheFluidItsMixinPrefers() {
        // Each state has both the flag field_12508 set and LAVA in fluidLogged. The map gives the
        // fluid each block then reports: field_15908 for the stairs and the slab, and field_15910
        // for the other five.
        Map<class_2248, class_3611> reported = Map.of(Blocks.STONE_STAIRS, class_3612.field_15908, Blocks.STONE_SLAB, class_3612.field_15908,
                Blocks.OAK_FENCE, class_3612.field_15910, Blocks.OAK_FENCE_GATE, class_3612.field_15910, Blocks.IRON_BARS, class_3612.field_15910,
                Blocks.CHAIN, class_3612.field_15910, Blocks.BREWING_STAND, class_3612.field_15910);
        // Map.of has no fixed order, so each message names its block to show which one failed.
        reported.forEach((block, fluid) -> {
            class_2680 both = block.method_9564().method_11657(class_2741.field_12508, true).method_11657(BlockProperties.fluidLogged, LoggableFluidsEnum.LAVA);
            assertEquals(fluid, both.method_26227().method_15772(), block.toString());
        });
    }

    @Test
    void aWaterloggedBrewingStandOrFenceGateTicksWaterAfterANeighbourChanges() {
        for (class_2248 block : List.of(Blocks.BREWING_STAND, Blocks.OAK_FENCE_GATE)) {
            TestWorld test = new TestWorld(false);
            test.world.method_8652(FRONT, Blocks.WATER.method_9564(), 3);
            test.world.place(block, FRONT);

            test.world.place(Blocks.STONE_STAIRS, FRONT.method_10093(class_2350.UP));
            // Here the change is above FRONT, and the expected tick, field_15910 at delay 5,
            // matches the one the water bucket tests see.
            assertEquals(List.of(new FluidTickScheduler.Tick(FRONT, class_3612.field_15910, 5)), test.world.method_8405().scheduled, block.toString());
        }
    }
}
