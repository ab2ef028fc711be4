// Stand-in of Minecraft 1.17 for running fluidapi: a slab; a second slab placed into it makes it double.
package net.minecraft;

public class class_2482 extends class_2248 implements class_3737 {
    public static final class_2754<class_2771> field_11501 = class_2754.method_11850("type", class_2771.class);

    public class_2482(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564().method_11657(field_11501, class_2771.BOTTOM).method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11501, class_2741.field_12508);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2680 there = context.method_8045().method_8320(context.method_8037());
        if (there.method_26204() == this) {
            return there.method_11657(field_11501, class_2771.field_12682).method_11657(class_2741.field_12508, false);
        }
        return class_3737.waterloggedFor(this.method_9564(), context);
    }

    /** Declared here so that mods can hook it; the stand-in has no shapes to update. */
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }
}
