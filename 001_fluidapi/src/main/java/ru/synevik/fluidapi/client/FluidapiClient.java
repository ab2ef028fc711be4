/*
 * Client-only ModInitializer entrypoint, limited by @Environment to the client side;
 * onInitializeClient does no setup.
 */
package ru.synevik.fluidapi.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FluidapiClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {

    }
}
