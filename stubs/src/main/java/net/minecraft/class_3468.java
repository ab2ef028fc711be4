// Stand-in of Minecraft 1.17 for running fluidapi: the statistics.
package net.minecraft;

public class class_3468 {
    public static final StatType field_15372 = new StatType("used");

    public record StatType(String id) {
        public Stat method_14956(class_1792 item) {
            return new Stat(id, item);
        }
    }
}
