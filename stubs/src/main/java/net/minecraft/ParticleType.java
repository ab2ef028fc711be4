// Stand-in of Minecraft 1.17 for running fluidapi: a kind of particle.
package net.minecraft;

public record ParticleType(String id) {
}
