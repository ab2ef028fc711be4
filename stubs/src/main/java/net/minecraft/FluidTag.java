// Stand-in of Minecraft 1.17 for running fluidapi: a named set of fluids.
package net.minecraft;

import java.util.Set;

public class FluidTag {
    private final Set<class_3611> fluids;

    public FluidTag(class_3611... fluids) {
        this.fluids = Set.of(fluids);
    }

    public boolean contains(class_3611 fluid) {
        return fluids.contains(fluid);
    }
}
