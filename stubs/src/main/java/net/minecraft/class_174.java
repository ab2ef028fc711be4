// Stand-in of Minecraft 1.17 for running fluidapi: advancement criteria. The stand-in has no
// advancements, so triggering them does nothing.
package net.minecraft;

public class class_174 {
    public static final FilledBucket field_1208 = new FilledBucket();
    public static final PlacedBlock field_1191 = new PlacedBlock();

    public static class FilledBucket {
        public void method_8932(class_3222 player, class_1799 stack) {
        }
    }

    public static class PlacedBlock {
        public void method_9087(class_3222 player, class_2338 pos, class_1799 stack) {
        }
    }
}
