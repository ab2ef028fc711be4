// Stand-in of Minecraft 1.17 for running fluidapi: a block, with its state definition and default state.
package net.minecraft;

public class class_2248 extends class_4970 {
    private class_2680 defaultState;
    String id = "unregistered";

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        this.method_9515(builder);
        this.method_9590(builder.build().getDefaultState());
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    /** The state this block takes when placed as the context says. */
    public class_2680 method_9605(class_1750 context) {
        return this.method_9564();
    }

    @Override
    public String toString() {
        return "Block{" + id + "}";
    }
}
