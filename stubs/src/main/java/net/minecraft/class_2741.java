// Stand-in of Minecraft 1.17 for running fluidapi: the shared block state properties.
package net.minecraft;

public class class_2741 {
    public static final BooleanProperty field_12508 = new BooleanProperty("waterlogged");
}
