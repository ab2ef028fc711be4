// Stand-in of Minecraft 1.17 for running fluidapi: the halves of a slab.
package net.minecraft;

public enum class_2771 implements class_3542 {
    TOP("top"),
    BOTTOM("bottom"),
    field_12682("double");

    private final String name;

    class_2771(String name) {
        this.name = name;
    }

    @Override
    public String method_15434() {
        return name;
    }
}
