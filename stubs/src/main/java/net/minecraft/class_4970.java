// Stand-in of Minecraft 1.17 for running fluidapi: the base of every block.
package net.minecraft;

public abstract class class_4970 {
    protected final class_3614 material;

    public class_4970(class_2251 settings) {
        this.material = settings.material;
    }

    /** The fluid a state holds: none, unless a block says otherwise. */
    public class_3610 method_9545(class_2680 state) {
        return class_3612.field_15906.method_15785();
    }

    /** The state after the neighbour on the given side changed to neighborState. */
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    public static class class_2251 {
        final class_3614 material;

        public class_2251(class_3614 material) {
            this.material = material;
        }
    }
}
