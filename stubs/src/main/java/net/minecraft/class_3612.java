// Stand-in of Minecraft 1.17 for running fluidapi: the game's fluids.
package net.minecraft;

public class class_3612 {
    public static final class_3611 field_15906 = new class_3611() {
        @Override
        public class_1792 method_15774() {
            return Items.AIR;
        }

        @Override
        public int method_15789(class_1936 world) {
            return 0;
        }

        @Override
        protected class_2680 toBlockState() {
            return Blocks.AIR.method_9564();
        }

        @Override
        public String toString() {
            return "empty";
        }
    };

    public static final class_3609 field_15910 = new class_3609() {
        @Override
        public class_1792 method_15774() {
            return Items.WATER_BUCKET;
        }

        @Override
        public int method_15789(class_1936 world) {
            return 5;
        }

        @Override
        protected class_2680 toBlockState() {
            // This stub gives the default water block for any fluid state, where Minecraft sets
            // the block's level from the state; for a source both give the default level.
            return Blocks.WATER.method_9564();
        }

        @Override
        public String toString() {
            return "water";
        }
    };

    public static final class_3609 field_15908 = new class_3609() {
        @Override
        public class_1792 method_15774() {
            return Items.LAVA_BUCKET;
        }

        /** Lava is faster where the world is ultrawarm. */
        @Override
        public int method_15789(class_1936 world) {
            return world.method_8597().method_27999() ? 10 : 30;
        }

        @Override
        protected class_2680 toBlockState() {
            return Blocks.LAVA.method_9564();
        }

        @Override
        public String toString() {
            return "lava";
        }
    };
}
