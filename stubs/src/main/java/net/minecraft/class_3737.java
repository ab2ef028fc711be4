// Stand-in of Minecraft 1.17 for running fluidapi: a block that can hold water in its waterlogged property.
package net.minecraft;

import java.util.Optional;

public interface class_3737 extends class_2263, class_2402 {
    @Override
    default boolean method_10310(class_1922 world, class_2338 pos, class_2680 state, class_3611 fluid) {
        return !state.method_11654(class_2741.field_12508) && fluid == class_3612.field_15910;
    }

    @Override
    default boolean method_10311(class_1936 world, class_2338 pos, class_2680 state, class_3610 fluidState) {
        if (!method_10310(world, pos, state, fluidState.method_15772())) {
            return false;
        }
        if (!world.method_8608()) {
            world.method_8652(pos, state.method_11657(class_2741.field_12508, true), 3);
            world.method_8405().method_8676(pos, fluidState.method_15772(), fluidState.method_15772().method_15789(world));
        }
        return true;
    }

    @Override
    default class_1799 method_9700(class_1936 world, class_2338 pos, class_2680 state) {
        if (!state.method_11654(class_2741.field_12508)) {
            // This stub returns a new air stack, where Minecraft returns its single shared empty
            // stack.
            return new class_1799(Items.AIR);
        }
        world.method_8652(pos, state.method_11657(class_2741.field_12508, false), 3);
        return new class_1799(Items.WATER_BUCKET);
    }

    @Override
    default Optional<class_3414> method_32351() {
        return Optional.of(class_3417.BUCKET_FILL);
    }

    /** The placed state: waterlogged where water stands at the position. */
    static class_2680 waterloggedFor(class_2680 state, class_1750 context) {
        return state.method_11657(class_2741.field_12508, context.method_8045().method_8316(context.method_8037()).method_15772() == class_3612.field_15910);
    }
}
