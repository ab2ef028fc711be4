// Stand-in of Minecraft 1.17 for running fluidapi: a fence gate (its facing and open state are left out).
package net.minecraft;

public class class_2349 extends class_2248 {
    public class_2349(class_4970.class_2251 settings) {
        super(settings);
    }

    /** The methods below are declared here so that mods can hook them. */
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return super.method_9605(context);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }
}
