/*
 * Opens a "Fluids" section on the given Forge config builder; the static field holds one shared
 * instance.
 */
package ru.synevik.fluidapi.util;

import net.minecraftforge.common.ForgeConfigSpec;

public class Configuration {
    public Configuration(ForgeConfigSpec.Builder builder) {
        builder.push("Fluids");
    }
    public static Configuration instance;
}
