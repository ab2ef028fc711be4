// Stand-in of Minecraft 1.17 for running fluidapi: a block's state definition, every combination of
// its properties' values; the first one is the initial default state.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2689 {
    private final List<class_2680> states = new ArrayList<>();

    private class_2689(class_2248 block, List<class_2769<?>> properties) {
        List<Map<class_2769<?>, Comparable<?>>> combinations = new ArrayList<>();
        combinations.add(new LinkedHashMap<>());
        for (class_2769<?> property : properties) {
            List<Map<class_2769<?>, Comparable<?>>> extended = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combination : combinations) {
                for (Comparable<?> value : property.getValues()) {
                    Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>(combination);
                    values.put(property, value);
                    extended.add(values);
                }
            }
            combinations = extended;
        }
        Map<Map<class_2769<?>, Comparable<?>>, class_2680> table = new HashMap<>();
        for (Map<class_2769<?>, Comparable<?>> values : combinations) {
            class_2680 state = new class_2680(block, Collections.unmodifiableMap(values), table);
            table.put(values, state);
            states.add(state);
        }
    }

    public class_2680 getDefaultState() {
        return states.get(0);
    }

    public static class class_2690<O, S> {
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        /**
         * Properties are added with none of the checks Minecraft's builder makes, such as its
         * exception for a property added twice; here a repeated property just yields repeated
         * states.
         */
        public class_2690<O, S> method_11667(class_2769<?>... properties) {
            Collections.addAll(this.properties, properties);
            return this;
        }

        public class_2689 build() {
            return new class_2689((class_2248) owner, properties);
        }
    }
}
