// Stand-in of Minecraft 1.17 for running fluidapi: a player, standing at a block position and
// facing one way, with two hands, an inventory and stats.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1657 {
    public final List<class_1799> inventory = new ArrayList<>();
    public final Map<Stat, Integer> stats = new HashMap<>();
    protected final class_1937 world;
    private final class_2338 pos;
    private final class_2350 facing;
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);

    protected class_1657(class_1937 world, class_2338 pos, class_2350 facing) {
        this.world = world;
        this.pos = pos;
        this.facing = facing;
    }

    public class_2338 getPos() {
        return pos;
    }

    public class_2350 getFacing() {
        return facing;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.getOrDefault(hand, new class_1799(Items.AIR));
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    /** Uses the item in the hand, which then holds what the use gave back. */
    public class_1271<class_1799> useItem(class_1268 hand) {
        class_1271<class_1799> result = method_5998(hand).getItem().method_7836(world, this, hand);
        setStackInHand(hand, result.getValue());
        return result;
    }

    /** Whether the player may place against this block: a player of the stand-in always may. */
    public boolean method_7343(class_2338 pos, class_2350 side, class_1799 stack) {
        return true;
    }

    public void method_7259(Stat stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_8396(this, pos, sound, class_3419.PLAYERS, volume, pitch);
    }
}
