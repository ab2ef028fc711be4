// Stand-in of Minecraft 1.17 for running fluidapi: a player's hands.
package net.minecraft;

public enum class_1268 {
    MAIN_HAND,
    OFF_HAND
}
