// Stand-in of Minecraft 1.17 for running fluidapi: a short example session that plays the game's
// part. It places blocks where lava and water stand, pours and scoops with buckets, changes a
// neighbour, and prints the states it produced.
package net.minecraft;

import java.util.List;

/**
 * Runs three scenes in turn and prints what each produced. First, every listed block is placed
 * once into lava and once into water, each at its own x, and then a slab is placed on a slab.
 * Second, in a fresh world, a player at z=3 facing north uses buckets against stairs at the
 * origin. Third, water is poured in an ultrawarm world.
 */
public class ExampleSession {
    public static void main(String[] args) {
        class_1937 world = new class_1937(false, new DimensionType(false));
        System.out.println("Placing blocks where lava or water stands:");
        int x = 0;
        for (class_2248 block : List.of(Blocks.STONE_STAIRS, Blocks.STONE_SLAB, Blocks.OAK_SLAB, Blocks.OAK_FENCE, Blocks.OAK_FENCE_GATE,
                Blocks.IRON_BARS, Blocks.CHAIN, Blocks.BREWING_STAND)) {
            for (class_2248 fluid : List.of(Blocks.LAVA, Blocks.WATER)) {
                class_2338 pos = new class_2338(x++, 0, 0);
                world.method_8652(pos, fluid.method_9564(), 3);
                System.out.println("  in " + fluid + ": " + world.place(block, pos));
            }
        }
        class_2338 slab = new class_2338(x, 0, 0);
        world.place(Blocks.STONE_SLAB, slab);
        System.out.println("  a slab placed on a slab: " + world.place(Blocks.STONE_SLAB, slab) + ", holds " + world.method_8316(slab));

        System.out.println("Pouring and scooping with buckets (the player stands at z=3 facing north):");
        world = new class_1937(false, new DimensionType(false));
        class_3222 player = new class_3222(world, new class_2338(0, 0, 3), class_2350.NORTH);
        class_2338 stairs = new class_2338(0, 0, 0);
        world.place(Blocks.STONE_STAIRS, stairs);
        use(world, player, Items.LAVA_BUCKET, "lava bucket on stone stairs", stairs);
        System.out.println("    scheduled fluid ticks: " + world.method_8405().scheduled);
        world.place(Blocks.STONE_STAIRS, stairs.method_10093(class_2350.EAST));
        System.out.println("    after a neighbour was placed: " + world.method_8405().scheduled);
        use(world, player, Items.WATER_BUCKET, "water bucket on the stairs that hold lava", stairs.method_10093(class_2350.SOUTH));
        use(world, player, Items.BUCKET, "empty bucket on the water source in front", stairs.method_10093(class_2350.SOUTH));
        world.method_8652(stairs.method_10093(class_2350.SOUTH), Blocks.AIR.method_9564(), 3);
        use(world, player, Items.BUCKET, "empty bucket on the stairs", stairs);
        use(world, player, Items.BUCKET, "empty bucket on the empty stairs", stairs);
        world.method_8652(stairs, Blocks.OAK_FENCE_GATE.method_9564(), 3);
        use(world, player, Items.LAVA_BUCKET, "lava bucket on an oak fence gate", stairs.method_10093(class_2350.SOUTH));

        System.out.println("Pouring water in an ultrawarm world:");
        world = new class_1937(false, new DimensionType(true));
        player = new class_3222(world, new class_2338(0, 0, 3), class_2350.NORTH);
        world.place(Blocks.STONE_STAIRS, stairs);
        use(world, player, Items.WATER_BUCKET, "water bucket on stone stairs", stairs);
        System.out.println("    sounds: " + world.sounds.size() + ", smoke particles: " + world.particles.size());
    }

    private static void use(class_1937 world, class_3222 player, class_1792 bucket, String what, class_2338 shown) {
        player.setStackInHand(class_1268.MAIN_HAND, new class_1799(bucket));
        class_1271<class_1799> result = player.useItem(class_1268.MAIN_HAND);
        System.out.println("  " + what + ": " + result.getResult() + ", hand holds " + player.method_5998(class_1268.MAIN_HAND)
                + ", " + shown + " is " + world.method_8320(shown));
    }
}
