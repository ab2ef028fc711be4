// Stand-in of Minecraft 1.17 for running fluidapi: an enum block state property. Its values are the
// enum's constants at the time the property is created.
package net.minecraft;

import java.util.Arrays;

public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    private class_2754(String name, T[] values) {
        super(name, Arrays.asList(values));
    }

    public static <T extends Enum<T> & class_3542> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name, type.getEnumConstants());
    }
}
