/*
 * Builds a fresh world and player for each test and offers three helpers: use puts an item in the
 * main hand and uses it, hand reads what the hand holds afterwards, and state reads a block state.
 * The player stands three blocks south of FRONT, so a use hits FRONT's south face, and anything
 * spilled there goes to BEFORE_FRONT.
 */
package ru.synevik.fluidapi;

import net.minecraft.DimensionType;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

/** A server world with a player at (0, 0, 3) who faces north, towards FRONT. */
final class TestWorld {
    static final class_2338 FRONT = new class_2338(0, 0, 0);
    /** The neighbour of FRONT on the face the player hits. */
    static final class_2338 BEFORE_FRONT = FRONT.method_10093(class_2350.SOUTH);

    final class_1937 world;
    final class_3222 player;

    TestWorld(boolean ultrawarm) {
        // ultrawarm is the only setting a test chooses here; the other boolean is always false.
        world = new class_1937(false, new DimensionType(ultrawarm));
        player = new class_3222(world, new class_2338(0, 0, 3), class_2350.NORTH);
    }

    class_1271<class_1799> use(class_1792 item) {
        // A new stack replaces whatever the previous use left in the hand, so a test can use
        // several items one after another.
        player.setStackInHand(class_1268.MAIN_HAND, new class_1799(item));
        return player.useItem(class_1268.MAIN_HAND);
    }

    class_1792 hand() {
        return player.method_5998(class_1268.MAIN_HAND).getItem();
    }

    class_2680 state(class_2338 pos) {
        return world.method_8320(pos);
    }
}
