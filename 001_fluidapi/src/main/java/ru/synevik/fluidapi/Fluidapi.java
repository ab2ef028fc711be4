/*
 * Common ModInitializer entrypoint; its onInitialize does no setup work.
 */
package ru.synevik.fluidapi;

import net.fabricmc.api.ModInitializer;

public class Fluidapi implements ModInitializer {

    @Override
    public void onInitialize() {

    }
}
