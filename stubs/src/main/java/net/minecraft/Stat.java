// Stand-in of Minecraft 1.17 for running fluidapi: a statistic, a kind and what it counts.
package net.minecraft;

public record Stat(String type, Object value) {
}
