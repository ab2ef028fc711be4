// Stand-in of Minecraft 1.17 for running fluidapi: a block state property, a name and its allowed values.
package net.minecraft;

import java.util.Collection;
import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected class_2769(String name, Collection<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public List<T> getValues() {
        return values;
    }

    public String valueName(Object value) {
        return value instanceof class_3542 ? ((class_3542) value).method_15434() : String.valueOf(value);
    }

    @Override
    public String toString() {
        return name;
    }
}
