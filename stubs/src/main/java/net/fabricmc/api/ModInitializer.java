// Stand-in of Fabric Loader for running fluidapi: a mod's "main" entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
