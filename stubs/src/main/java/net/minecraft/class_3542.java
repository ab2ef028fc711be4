// Stand-in of Minecraft 1.17 for running fluidapi: a value with a name of its own (used in block states).
package net.minecraft;

public interface class_3542 {
    String method_15434();
}
