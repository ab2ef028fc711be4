// Stand-in of Minecraft 1.17 for running fluidapi: the kind of a world; only ultrawarm matters here.
package net.minecraft;

public record DimensionType(boolean ultrawarm) {
    public boolean method_27999() {
        return ultrawarm;
    }
}
