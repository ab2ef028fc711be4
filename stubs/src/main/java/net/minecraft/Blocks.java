// Stand-in of Minecraft 1.17 for running fluidapi: the game's blocks that the example and tests use.
// They are built on first use, after the mods' initializers have run, as the game does.
package net.minecraft;

/**
 * Builds the blocks in field order when the class is first used; register only stores the id on
 * the block, unlike Minecraft, which also adds each block to its block registry.
 */
public class Blocks {
    public static final class_2248 AIR = register("air", new class_2248(new class_4970.class_2251(class_3614.AIR)));
    public static final class_2248 WATER = register("water", new FluidBlock(class_3612.field_15910, new class_4970.class_2251(class_3614.WATER)));
    public static final class_2248 LAVA = register("lava", new FluidBlock(class_3612.field_15908, new class_4970.class_2251(class_3614.LAVA)));
    public static final class_2248 STONE_STAIRS = register("stone_stairs", new class_2510(new class_4970.class_2251(class_3614.STONE)));
    public static final class_2248 STONE_SLAB = register("stone_slab", new class_2482(new class_4970.class_2251(class_3614.STONE)));
    public static final class_2248 OAK_SLAB = register("oak_slab", new class_2482(new class_4970.class_2251(class_3614.WOOD)));
    public static final class_2248 OAK_FENCE = register("oak_fence", new class_2354(new class_4970.class_2251(class_3614.WOOD)));
    public static final class_2248 OAK_FENCE_GATE = register("oak_fence_gate", new class_2349(new class_4970.class_2251(class_3614.WOOD)));
    public static final class_2248 IRON_BARS = register("iron_bars", new class_2389(new class_4970.class_2251(class_3614.METAL)));
    public static final class_2248 CHAIN = register("chain", new class_5172(new class_4970.class_2251(class_3614.METAL)));
    public static final class_2248 BREWING_STAND = register("brewing_stand", new class_2260(new class_4970.class_2251(class_3614.METAL)));

    private static class_2248 register(String id, class_2248 block) {
        block.id = id;
        return block;
    }
}
