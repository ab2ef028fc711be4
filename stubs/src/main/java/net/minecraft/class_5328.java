// Stand-in of Minecraft 1.17 for running fluidapi: swapping a used stack for what it turned into.
package net.minecraft;

public class class_5328 {
    /** Takes one item off the used stack; the result goes to the hand if that empties it, else to the inventory. */
    public static class_1799 method_30012(class_1799 used, class_1657 player, class_1799 result) {
        used.decrement(1);
        if (used.method_7960()) {
            return result;
        }
        player.inventory.add(result);
        return used;
    }
}
