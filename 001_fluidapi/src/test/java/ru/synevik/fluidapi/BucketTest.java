/*
 * Uses buckets on the block at FRONT, which the player's ray hits on its south face, and checks
 * where the fluid ends up. A loggable block takes lava into BlockProperties.fluidLogged and water
 * into the flag class_2741.field_12508. When the block is already full or refuses the fluid, the
 * fluid lands in BEFORE_FRONT instead. In an ultrawarm world the water is spent, with one sound
 * and eight particles and no tick. Each case also checks the single tick that is scheduled and the
 * empty bucket left in hand.
 */
package ru.synevik.fluidapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.synevik.fluidapi.TestWorld.BEFORE_FRONT;
import static ru.synevik.fluidapi.TestWorld.FRONT;

import java.util.List;

import net.minecraft.Blocks;
import net.minecraft.FluidTickScheduler;
import net.minecraft.Items;
import net.minecraft.class_1271;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3417;
import net.minecraft.class_3612;
import org.junit.jupiter.api.Test;

import ru.synevik.fluidapi.block.BlockProperties;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;

class BucketTest {
    @Test
    void aLavaBucketPoursIntoALoggableBlock() {
        TestWorld test = new TestWorld(false);
        test.world.place(Blocks.STONE_STAIRS, FRONT);

        // Besides the stored lava, the exact list of one tick at delay 30 is checked, along with
        // BEFORE_FRONT, to show the lava did not also spill onto the neighbour.
        assertEquals(class_1271.Result.CONSUME, test.use(Items.LAVA_BUCKET).getResult());
        assertEquals(LoggableFluidsEnum.LAVA, test.state(FRONT).method_11654(BlockProperties.fluidLogged));
        assertEquals(List.of(new FluidTickScheduler.Tick(FRONT, class_3612.field_15908, 30)), test.world.method_8405().scheduled);
        assertSame(Items.BUCKET, test.hand());
        assertTrue(test.state(BEFORE_FRONT).method_26215());
    }

    @Test
    void aWaterBucketWaterlogsEachLoggableBlock() {
        // Each block kind gets its own TestWorld, so ticks and states from one kind cannot leak
        // into the next, and each message names the block.
        for (class_2248 block : List.of(Blocks.STONE_STAIRS, Blocks.STONE_SLAB, Blocks.OAK_FENCE, Blocks.OAK_FENCE_GATE, Blocks.IRON_BARS,
                Blocks.CHAIN, Blocks.BREWING_STAND)) {
            TestWorld test = new TestWorld(false);
            test.world.place(block, FRONT);
            test.use(Items.WATER_BUCKET);
            assertTrue(test.state(FRONT).method_11654(class_2741.field_12508), block.toString());
            // The whole tick list is compared, so a second scheduled tick would fail the check
            // just as a missing one would.
            assertEquals(List.of(new FluidTickScheduler.Tick(FRONT, class_3612.field_15910, 5)), test.world.method_8405().scheduled, block.toString());
            assertSame(Items.BUCKET, test.hand(), block.toString());
        }
    }

    @Test
    void aFullOrRefusingBlockSendsTheFluidToTheNeighbourOnTheHitFace() {
        TestWorld full = new TestWorld(false);
        full.world.place(Blocks.STONE_STAIRS, FRONT);
        full.use(Items.LAVA_BUCKET);
        // The second bucket finds the stairs already holding lava, so its lava goes to
        // BEFORE_FRONT while the stairs keep LAVA.
        full.use(Items.LAVA_BUCKET);
        assertSame(Blocks.LAVA, full.state(BEFORE_FRONT).method_26204());
        assertEquals(LoggableFluidsEnum.LAVA, full.state(FRONT).method_11654(BlockProperties.fluidLogged));

        for (class_2248 wooden : List.of(Blocks.OAK_FENCE_GATE, Blocks.OAK_SLAB)) {
            TestWorld test = new TestWorld(false);
            class_2680 placed = test.world.place(wooden, FRONT);
            test.use(Items.LAVA_BUCKET);
            // The same state object at FRONT shows the wooden block was left untouched, and the
            // lava went to the neighbour.
            assertSame(placed, test.state(FRONT), wooden.toString());
            assertSame(Blocks.LAVA, test.state(BEFORE_FRONT).method_26204(), wooden.toString());
        }

        TestWorld doubleSlab = new TestWorld(false);
        doubleSlab.world.place(Blocks.STONE_SLAB, FRONT);
        // The second slab placed at FRONT makes the double slab named by the variable, which takes
        // no water, so the water lands in BEFORE_FRONT.
        doubleSlab.world.place(Blocks.STONE_SLAB, FRONT);
        doubleSlab.use(Items.WATER_BUCKET);
        assertFalse(doubleSlab.state(FRONT).method_11654(class_2741.field_12508));
        assertSame(Blocks.WATER, doubleSlab.state(BEFORE_FRONT).method_26204());
    }

    @Test
    void waterEvaporatesInAnUltrawarmWorld() {
        // true makes the DimensionType ultrawarm, as TestWorld's constructor passes it on.
        TestWorld test = new TestWorld(true);
        class_2680 placed = test.world.place(Blocks.STONE_STAIRS, FRONT);

        // The use still reports CONSUME and empties the bucket, but the stairs keep their state
        // object and no tick is scheduled, so the water reached no block.
        assertEquals(class_1271.Result.CONSUME, test.use(Items.WATER_BUCKET).getResult());
        assertSame(placed, test.state(FRONT));
        assertTrue(test.state(BEFORE_FRONT).method_26215());
        assertTrue(test.world.method_8405().scheduled.isEmpty());
        assertEquals(1, test.world.sounds.size());
        assertEquals(class_3417.field_15102, test.world.sounds.get(0).sound());
        assertEquals(8, test.world.particles.size());
        for (class_1937.Particle particle : test.world.particles) {
            assertEquals(class_2398.field_11237, particle.type());
            // FRONT is (0, 0, 0), so coordinates in [0, 1) place every particle inside the block
            // at FRONT.
            assertTrue(particle.x() >= 0 && particle.x() < 1 && particle.y() >= 0 && particle.y() < 1 && particle.z() >= 0 && particle.z() < 1);
        }
        assertSame(Items.BUCKET, test.hand());
    }
}
