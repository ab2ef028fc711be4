/*
 * Checks start-up as a whole: the system class loader is the MixinClassLoader, and TestMod's
 * client entrypoint ran after its main one. It also checks that every loggable block kind has the
 * added interfaces and holds no fluid in its default state.
 */
package ru.synevik.fluidapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.loader.MixinClassLoader;
import net.minecraft.Blocks;
import net.minecraft.class_1657;
import net.minecraft.class_1755;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2741;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;

import ru.synevik.fluidapi.block.BlockProperties;
import ru.synevik.fluidapi.block.IFluidLoggable;
import ru.synevik.fluidapi.block.LoggableFluidsEnum;
import ru.synevik.fluidapi.testmod.TestMod;

class LoaderTest {
    @Test
    void theLauncherRunsTheEntrypointsAndAppliesEveryMixin() throws Exception {
        assertInstanceOf(MixinClassLoader.class, ClassLoader.getSystemClassLoader());
        // clientRanAfterMain is true only if honey was already set when the client entrypoint ran,
        // that is, if the main entrypoints ran first.
        assertTrue(TestMod.clientRanAfterMain);
        for (class_2248 block : List.of(Blocks.STONE_STAIRS, Blocks.STONE_SLAB, Blocks.OAK_FENCE, Blocks.OAK_FENCE_GATE,
                Blocks.IRON_BARS, Blocks.CHAIN, Blocks.BREWING_STAND)) {
            assertInstanceOf(IFluidLoggable.class, block);
            assertInstanceOf(class_3737.class, block);
            // EMPTY in each default state is what lets a block placed in air hold nothing.
            assertEquals(LoggableFluidsEnum.EMPTY, block.method_9564().method_11654(BlockProperties.fluidLogged), block.toString());
            // waterlogged=true comes first in a state definition: BlockMixin sets false on the default state.
            assertFalse(block.method_9564().method_11654(class_2741.field_12508), block.toString());
        }
        // This looks up emptyBucket on class_1755 by reflection, so the test fails with
        // NoSuchMethodException unless a method with exactly these parameter types exists.
        class_1755.class.getMethod("emptyBucket", class_1657.class, class_1937.class, class_2338.class, class_3965.class);
    }
}
