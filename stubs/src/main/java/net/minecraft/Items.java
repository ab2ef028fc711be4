// Stand-in of Minecraft 1.17 for running fluidapi: the game's items that the fluids and buckets use.
package net.minecraft;

public class Items {
    public static final class_1792 AIR = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1755 BUCKET = register("bucket", new class_1755(class_3612.field_15906, new class_1792.class_1793()));
    public static final class_1755 WATER_BUCKET = register("water_bucket", new class_1755(class_3612.field_15910, new class_1792.class_1793()));
    public static final class_1755 LAVA_BUCKET = register("lava_bucket", new class_1755(class_3612.field_15908, new class_1792.class_1793()));

    private static <T extends class_1792> T register(String id, T item) {
        item.id = id;
        return item;
    }
}
