// Stand-in of Minecraft 1.17 for running fluidapi: the game's sounds that buckets use.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_15102 = new class_3414("block.fire.extinguish");
    public static final class_3414 BUCKET_EMPTY = new class_3414("item.bucket.empty");
    public static final class_3414 BUCKET_EMPTY_LAVA = new class_3414("item.bucket.empty_lava");
    public static final class_3414 BUCKET_FILL = new class_3414("item.bucket.fill");
}
