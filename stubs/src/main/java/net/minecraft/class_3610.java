// Stand-in of Minecraft 1.17 for running fluidapi: the fluid at a position, and whether it is a source.
package net.minecraft;

public class class_3610 {
    private final class_3611 fluid;
    private final boolean still;

    class_3610(class_3611 fluid, boolean still) {
        this.fluid = fluid;
        this.still = still;
    }

    public class_3611 method_15772() {
        return fluid;
    }

    public class_2680 method_15759() {
        return fluid.toBlockState();
    }

    public boolean method_15771() {
        return still;
    }

    @Override
    public String toString() {
        return fluid + (still ? " source" : "");
    }
}
