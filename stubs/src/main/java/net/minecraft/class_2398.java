// Stand-in of Minecraft 1.17 for running fluidapi: the game's particles.
package net.minecraft;

public class class_2398 {
    public static final ParticleType field_11237 = new ParticleType("large_smoke");
}
