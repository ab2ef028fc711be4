// Stand-in of Minecraft 1.17 for running fluidapi: an item, and the raycast that items use to find
// the block the player looks at.
package net.minecraft;

public class class_1792 {
    /** How many blocks away a player reaches. */
    private static final int REACH = 5;
    String id = "unregistered";

    public class_1792(class_1793 settings) {
    }

    /** Using the item in a hand: nothing happens unless the item says otherwise. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        return class_1271.method_22430(player.method_5998(hand));
    }

    /**
     * Walks from the player along its facing, block by block, up to REACH: the first block that is
     * neither air nor fluid is hit; with field_1345 a fluid source is hit too.
     */
    protected static class_3965 method_7872(class_1937 world, class_1657 player, class_3959.class_242 fluidHandling) {
        class_2350 facing = player.getFacing();
        class_2338 pos = player.getPos();
        for (int i = 0; i < REACH; i++) {
            pos = pos.method_10093(facing);
            class_2680 state = world.method_8320(pos);
            boolean fluid = state.method_26207().method_15797();
            if (!state.method_26215() && !fluid || fluid && fluidHandling == class_3959.class_242.field_1345 && state.method_26227().method_15771()) {
                return new class_3965(class_239.class_240.field_1332, facing.getOpposite(), pos);
            }
        }
        return new class_3965(class_239.class_240.field_1333, facing.getOpposite(), pos);
    }

    @Override
    public String toString() {
        return id;
    }

    public static class class_1793 {
    }
}
