/*
 * Checks that honey, the fluid TestMod adds, becomes a full constant of LoggableFluidsEnum and can
 * be poured into and scooped out of a block. The first test relies on TestMod's main entrypoint
 * having run before any test, so honey already comes third, after EMPTY and LAVA.
 */
package ru.synevik.fluidapi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.synevik.fluidapi.TestWorld.FRONT;

import net.minecraft.Blocks;
import net.minecraft.FluidTickScheduler;
import net.minecraft.Items;
import net.minecraft.class_1271;
import net.minecraft.class_2680;
import org.junit.jupiter.api.Test;

import ru.synevik.fluidapi.block.BlockProperties;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;
import ru.synevik.fluidapi.testmod.TestMod;

class AddValueTest {
    @Test
    void anotherModsFluidIsLoggedLikeLava() {
        LoggableFluidsEnum honey = TestMod.honey;
        LoggableFluidsEnum[] expected = {LoggableFluidsEnum.EMPTY, LoggableFluidsEnum.LAVA, honey};
        assertArrayEquals(expected, LoggableFluidsEnum.values());
        // getEnumConstants is checked apart from values() because Class keeps its own cached copy
        // of the constants.
        assertArrayEquals(expected, LoggableFluidsEnum.class.getEnumConstants());
        assertSame(honey, LoggableFluidsEnum.valueOf("honey"));
        assertSame(honey, LoggableFluidsEnum.getByFluid(TestMod.HONEY));
        assertTrue(LoggableFluidsEnum.hasFluid(TestMod.HONEY));

        TestWorld test = new TestWorld(false);
        test.world.place(Blocks.STONE_STAIRS, FRONT);
        test.use(TestMod.HONEY_BUCKET);
        assertSame(honey, test.state(FRONT).method_11654(BlockProperties.fluidLogged));
        // The delay of 20 is what HONEY's method_15789 returns, so this tick belongs to the added
        // fluid and not to a built-in one.
        assertEquals(new FluidTickScheduler.Tick(FRONT, TestMod.HONEY, 20), test.world.method_8405().scheduled.get(0));
        assertSame(TestMod.HONEY, test.world.method_8316(FRONT).method_15772());

        // Scooping gives back HONEY_BUCKET, the item HONEY's method_15774 returns, and sets the
        // property back to EMPTY.
        test.use(Items.BUCKET);
        assertSame(TestMod.HONEY_BUCKET, test.hand());
        assertSame(LoggableFluidsEnum.EMPTY, test.state(FRONT).method_11654(BlockProperties.fluidLogged));
    }

    @Test
    void aValueIsRefusedWhereItsRuleRefusesTheBlock() {
        TestWorld test = new TestWorld(false);
        // The rule TestMod passes for honey refuses the fence gate. The use therefore fails, and
        // the block state object and the bucket in hand stay as they were.
        class_2680 placed = test.world.place(Blocks.OAK_FENCE_GATE, FRONT);

        assertEquals(class_1271.Result.FAIL, test.use(TestMod.HONEY_BUCKET).getResult());
        assertSame(placed, test.state(FRONT));
        assertSame(TestMod.HONEY_BUCKET, test.hand());
    }
}
