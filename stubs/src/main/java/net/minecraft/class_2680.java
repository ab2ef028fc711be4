// Stand-in of Minecraft 1.17 for running fluidapi: a block state, one value for each property of its block.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> table;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values, Map<Map<class_2769<?>, Comparable<?>>, class_2680> table) {
        this.block = block;
        this.values = values;
        this.table = table;
    }

    public class_2248 method_26204() {
        return block;
    }

    public class_3614 method_26207() {
        return block.material;
    }

    /** Whether a bucket may put the fluid in place of this state. */
    public boolean method_26188(class_3611 fluid) {
        // This stub checks only whether the material is replaceable, where Minecraft also lets a
        // bucket place fluid into any state whose material is not solid; both ignore the fluid
        // argument.
        return block.material.isReplaceable();
    }

    public boolean method_26215() {
        return block.material == class_3614.AIR;
    }

    public class_3610 method_26227() {
        return block.method_9545(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        if (!property.getValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block + ", it is not an allowed value");
        }
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return table.get(changed);
    }

    @Override
    public String toString() {
        if (values.isEmpty()) {
            return block.toString();
        }
        return block + values.entrySet().stream()
                .map(entry -> entry.getKey() + "=" + entry.getKey().valueName(entry.getValue()))
                .collect(Collectors.joining(",", "[", "]"));
    }
}
