// Stand-in of Minecraft 1.17 for running fluidapi: a world's scheduled fluid ticks, kept so they
// can be read; the stand-in never runs them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class FluidTickScheduler {
    public final List<Tick> scheduled = new ArrayList<>();

    public void method_8676(class_2338 pos, class_3611 fluid, int delay) {
        scheduled.add(new Tick(pos, fluid, delay));
    }

    public record Tick(class_2338 pos, class_3611 fluid, int delay) {
    }
}
