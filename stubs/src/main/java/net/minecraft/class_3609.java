// Stand-in of Minecraft 1.17 for running fluidapi: a fluid that can flow, with a source (still) state.
package net.minecraft;

public abstract class class_3609 extends class_3611 {
    private final class_3610 still = new class_3610(this, true);

    /** The still source state; the stand-in keeps no falling flag. */
    public class_3610 method_15729(boolean falling) {
        return still;
    }

    @Override
    public class_3610 method_15785() {
        return still;
    }
}
