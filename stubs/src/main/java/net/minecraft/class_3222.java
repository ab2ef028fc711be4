// Stand-in of Minecraft 1.17 for running fluidapi: a player in a server world.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_1937 world, class_2338 pos, class_2350 facing) {
        super(world, pos, facing);
    }
}
