// Stand-in of Minecraft 1.17 for running fluidapi: a block position.
package net.minecraft;

/**
 * A record, so two positions with equal coordinates are equal map keys; it prints as (x, y, z).
 */
public record class_2338(int x, int y, int z) {
    public class_2338 method_10093(class_2350 direction) {
        return new class_2338(x + direction.dx, y + direction.dy, z + direction.dz);
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
