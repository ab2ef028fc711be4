// Stand-in of Minecraft 1.17 for running fluidapi: a fluid (no flowing: the stand-in does not simulate it).
package net.minecraft;

public abstract class class_3611 {
    private final class_3610 defaultState = new class_3610(this, false);

    public abstract class_1792 method_15774();

    public class_3610 method_15785() {
        return defaultState;
    }

    /** Ticks between two updates of this fluid in the given world. */
    public abstract int method_15789(class_1936 world);

    public boolean method_15791(FluidTag tag) {
        return tag.contains(this);
    }

    /** The block state that stands for this fluid when it is placed on its own. */
    protected abstract class_2680 toBlockState();
}
