// Stand-in of Minecraft 1.17 for running fluidapi: a pillar block (its axis is left out).
package net.minecraft;

public class class_2465 extends class_2248 {
    public class_2465(class_4970.class_2251 settings) {
        super(settings);
    }
}
