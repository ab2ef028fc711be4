// Stand-in of Minecraft 1.17 for running fluidapi: the fluid tags.
package net.minecraft;

public class class_3486 {
    public static final FluidTag field_15517 = new FluidTag(class_3612.field_15910);
}
