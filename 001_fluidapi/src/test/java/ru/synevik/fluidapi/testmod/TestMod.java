/*
 * Defines honey as an anonymous fluid with its own bucket and a tick delay of 20, and registers it
 * as a loggable fluid when the main entrypoint runs. The client entrypoint only records whether
 * honey was already registered, so LoaderTest can tell that the main entrypoint ran first.
 */
package ru.synevik.fluidapi.testmod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.Blocks;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1936;
import net.minecraft.class_2680;
import net.minecraft.class_3609;

import ru.synevik.fluidapi.block.LoggableFluidsEnum;

/**
 * A second mod, as another mod would use fluidapi: its initializer makes its own fluid loggable. Like
 * lava, the fluid is refused by blocks that burn.
 */
public class TestMod implements ModInitializer, ClientModInitializer {
    public static final class_3609 HONEY = new class_3609() {
        @Override
        public class_1792 method_15774() {
            // HONEY_BUCKET is read when this method is called, so a call made before that field is
            // assigned gets null.
            return HONEY_BUCKET;
        }

        @Override
        public int method_15789(class_1936 world) {
            return 20;
        }

        @Override
        protected class_2680 toBlockState() {
            return Blocks.AIR.method_9564();
        }
    };
    public static final class_1755 HONEY_BUCKET = new class_1755(HONEY, new class_1792.class_1793());
    public static LoggableFluidsEnum honey;
    public static boolean clientRanAfterMain;

    @Override
    public void onInitialize() {
        // The second argument is the constant's name, which valueOf("honey") finds. The lambda is
        // the rule that decides which block states may hold honey.
        honey = LoggableFluidsEnum.addValue(HONEY, "honey", state -> state.method_26207().method_15802());
    }

    @Override
    public void onInitializeClient() {
        clientRanAfterMain = honey != null;
    }
}
