// Stand-in of Minecraft 1.17 for running fluidapi: what a block is made of.
package net.minecraft;

public class class_3614 {
    public static final class_3614 AIR = new class_3614(false, false, true);
    public static final class_3614 WATER = new class_3614(true, false, true);
    public static final class_3614 LAVA = new class_3614(true, false, true);
    public static final class_3614 STONE = new class_3614(false, false, false);
    public static final class_3614 WOOD = new class_3614(false, true, false);
    public static final class_3614 METAL = new class_3614(false, false, false);

    private final boolean liquid;
    private final boolean burnable;
    /**
     * Minecraft's materials also carry solidity, movement and colour flags; this stub keeps only
     * these three.
     */
    private final boolean replaceable;

    public class_3614(boolean liquid, boolean burnable, boolean replaceable) {
        this.liquid = liquid;
        this.burnable = burnable;
        this.replaceable = replaceable;
    }

    public boolean method_15797() {
        return liquid;
    }

    public boolean method_15802() {
        return burnable;
    }

    public boolean isReplaceable() {
        return replaceable;
    }
}
