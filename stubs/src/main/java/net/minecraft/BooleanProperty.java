// Stand-in of Minecraft 1.17 for running fluidapi: a true/false block state property; true comes first,
// so a block that wants false by default sets its default state.
package net.minecraft;

import java.util.List;

public class BooleanProperty extends class_2769<Boolean> {
    public BooleanProperty(String name) {
        super(name, List.of(true, false));
    }
}
