// Stand-in of Minecraft 1.17 for running fluidapi: a stack of items.
package net.minecraft;

/**
 * Keeps only an item and a count starting at one, unlike Minecraft's stacks, which also carry
 * tags.
 */
public class class_1799 {
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item) {
        this.item = item;
        this.count = 1;
    }

    public class_1792 getItem() {
        return item;
    }

    public void decrement(int amount) {
        count -= amount;
    }

    public boolean method_7960() {
        return item == Items.AIR || count <= 0;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
