// Stand-in of Minecraft 1.17 for running fluidapi: how a raycast treats fluids.
package net.minecraft;

public class class_3959 {
    public enum class_242 {
        /** Passes through fluids. */
        field_1348,
        /** Stops at a fluid source. */
        field_1345
    }
}
