// Stand-in of Minecraft 1.17 for running fluidapi: a brewing stand (its bottles and brewing are left out).
package net.minecraft;

public class class_2260 extends class_2248 {
    public class_2260(class_4970.class_2251 settings) {
        super(settings);
    }

    /** Declared here so that mods can hook it. */
    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
    }
}
