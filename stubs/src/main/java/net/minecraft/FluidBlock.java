// Stand-in of Minecraft 1.17 for running fluidapi: a block of still fluid, such as a water or lava source.
package net.minecraft;

public class FluidBlock extends class_2248 {
    private final class_3609 fluid;

    public FluidBlock(class_3609 fluid, class_4970.class_2251 settings) {
        super(settings);
        this.fluid = fluid;
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return fluid.method_15729(false);
    }
}
