/*
 * Uses an empty bucket twice on a block that holds both the flag field_12508 and LAVA, and checks
 * the order in which they come out. The first use fills a water bucket and clears only the flag.
 * The second use fills a lava bucket and leaves the block in its default state. A block that holds
 * nothing makes the use fail and changes nothing.
 */
package ru.synevik.fluidapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static ru.synevik.fluidapi.TestWorld.FRONT;

import java.util.List;

import net.minecraft.Blocks;
import net.minecraft.Items;
import net.minecraft.class_1271;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import org.junit.jupiter.api.Test;

import ru.synevik.fluidapi.block.BlockProperties;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;

class ScoopingTest {
    @Test
    void anEmptyBucketTakesWaterFirstThenTheLoggedFluid() {
        for (class_2248 block : List.of(Blocks.STONE_STAIRS, Blocks.STONE_SLAB, Blocks.OAK_FENCE, Blocks.OAK_FENCE_GATE, Blocks.IRON_BARS,
                Blocks.CHAIN, Blocks.BREWING_STAND)) {
            TestWorld test = new TestWorld(false);
            // The state is written directly with method_8652, so every kind starts holding both
            // fluids at once.
            test.world.method_8652(FRONT, block.method_9564().method_11657(class_2741.field_12508, true)
                    .method_11657(BlockProperties.fluidLogged, LoggableFluidsEnum.LAVA), 3);

            test.use(Items.BUCKET);
            assertSame(Items.WATER_BUCKET, test.hand(), block.toString());
            assertFalse(test.state(FRONT).method_11654(class_2741.field_12508), block.toString());
            assertEquals(LoggableFluidsEnum.LAVA, test.state(FRONT).method_11654(BlockProperties.fluidLogged), block.toString());

            test.use(Items.BUCKET);
            assertSame(Items.LAVA_BUCKET, test.hand(), block.toString());
            // Equality with the default state shows that both fluids are gone and that no other
            // property changed.
            assertEquals(block.method_9564(), test.state(FRONT), block.toString());
        }
    }

    @Test
    void anEmptyBucketOnABlockHoldingNothingFails() {
        TestWorld test = new TestWorld(false);
        class_2680 placed = test.world.place(Blocks.BREWING_STAND, FRONT);

        // FAIL, the same bucket and the same state object together show that nothing was taken or
        // changed.
        assertEquals(class_1271.Result.FAIL, test.use(Items.BUCKET).getResult());
        assertSame(Items.BUCKET, test.hand());
        assertSame(placed, test.state(FRONT));
    }
}
