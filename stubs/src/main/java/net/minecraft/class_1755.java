// Stand-in of Minecraft 1.17 for running fluidapi: a bucket, empty or holding a fluid.
package net.minecraft;

public class class_1755 extends class_1792 {
    private class_3611 field_7905;

    public class_1755(class_3611 fluid, class_1792.class_1793 settings) {
        super(settings);
        this.field_7905 = fluid;
    }

    /** Using the bucket; the stand-in leaves it to mods, so it does nothing. */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        return class_1271.method_22430(player.method_5998(hand));
    }

    /** Pours the fluid at pos; the stand-in leaves it to mods, so it pours nothing. */
    public boolean method_7731(class_1657 player, class_1937 world, class_2338 pos, class_3965 hitResult) {
        return false;
    }

    /** Called after the bucket was emptied; a plain bucket has nothing more to place. */
    public void method_7728(class_1657 player, class_1937 world, class_1799 stack, class_2338 pos) {
    }

    protected void method_7727(class_1657 player, class_1936 world, class_2338 pos) {
        class_3414 sound = field_7905 == class_3612.field_15908 ? class_3417.BUCKET_EMPTY_LAVA : class_3417.BUCKET_EMPTY;
        world.method_8396(player, pos, sound, class_3419.field_15245, 1.0F, 1.0F);
    }

    /** What the hand holds after a bucket was emptied. */
    public static class_1799 method_7732(class_1799 stack, class_1657 player) {
        return new class_1799(Items.BUCKET);
    }
}
