// Stand-in of Minecraft 1.17 for running fluidapi: a world, positions to block states. Sounds and
// particles are recorded so they can be read.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class class_1937 implements class_1936 {
    public final boolean field_9236;
    public final Random field_9229 = new Random();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    private final DimensionType dimension;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final FluidTickScheduler fluidTicks = new FluidTickScheduler();

    public class_1937(boolean isClient, DimensionType dimension) {
        this.field_9236 = isClient;
        this.dimension = dimension;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, Blocks.AIR.method_9564());
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    /** With flag 1 each of the six neighbours is asked for its state after this change, and keeps it. */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (method_8320(pos) == state) {
            return false;
        }
        states.put(pos, state);
        if ((flags & 1) != 0) {
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighborPos = pos.method_10093(direction);
                class_2680 neighbor = method_8320(neighborPos);
                class_2680 updated = neighbor.method_26204().method_9559(neighbor, direction.getOpposite(), state, this, neighborPos, pos);
                if (updated != neighbor) {
                    states.put(neighborPos, updated);
                }
            }
        }
        return true;
    }

    @Override
    public FluidTickScheduler method_8405() {
        return fluidTicks;
    }

    @Override
    public boolean method_8608() {
        return field_9236;
    }

    @Override
    public DimensionType method_8597() {
        return dimension;
    }

    @Override
    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(pos, sound, volume, pitch));
    }

    public void method_8406(ParticleType particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        particles.add(new Particle(particle, x, y, z));
    }

    /** Breaks the block, leaving the fluid it held; false where there was only air. */
    public boolean method_22352(class_2338 pos, boolean drop) {
        if (method_8320(pos).method_26215()) {
            return false;
        }
        return method_8652(pos, method_8316(pos).method_15759(), 3);
    }

    /** Whether the player may change this position: the stand-in has no spawn protection. */
    public boolean method_8505(class_1657 player, class_2338 pos) {
        return true;
    }

    /** A game event; nothing in the stand-in listens to them. */
    public void method_32888(class_1657 entity, class_5712 event, class_2338 pos) {
    }

    /** Places the block as a player would: it takes the state it chooses for this position. */
    public class_2680 place(class_2248 block, class_2338 pos) {
        class_2680 state = block.method_9605(new class_1750(this, pos));
        method_8652(pos, state, 11);
        return state;
    }

    public record Sound(class_2338 pos, class_3414 sound, float volume, float pitch) {
    }

    public record Particle(ParticleType type, double x, double y, double z) {
    }
}
