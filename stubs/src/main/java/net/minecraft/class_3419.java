// Stand-in of Minecraft 1.17 for running fluidapi: sound categories.
package net.minecraft;

public enum class_3419 {
    field_15245,
    PLAYERS
}
