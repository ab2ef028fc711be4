// Stand-in of Minecraft 1.17 for running fluidapi: a world that blocks may read and change.
package net.minecraft;

public interface class_1936 extends class_1922 {
    /** Sets the state; flag 1 tells the neighbours. False when the state was already there. */
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    FluidTickScheduler method_8405();

    boolean method_8608();

    DimensionType method_8597();

    void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);
}
