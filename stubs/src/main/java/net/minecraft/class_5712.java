// Stand-in of Minecraft 1.17 for running fluidapi: a game event.
package net.minecraft;

public record class_5712(String id) {
    public static final class_5712 field_28167 = new class_5712("fluid_pickup");
}
