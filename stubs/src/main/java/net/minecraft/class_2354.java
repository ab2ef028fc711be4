// Stand-in of Minecraft 1.17 for running fluidapi: fence, which can be waterlogged.
package net.minecraft;

public class class_2354 extends class_2248 implements class_3737 {
    public class_2354(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564().method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12508);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return class_3737.waterloggedFor(this.method_9564(), context);
    }

    /** Declared here so that mods can hook it; the stand-in has no shapes to update. */
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }
}
