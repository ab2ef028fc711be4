// Stand-in of Minecraft 1.17 for running fluidapi: a sound.
package net.minecraft;

public record class_3414(String id) {
}
