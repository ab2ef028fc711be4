/*
 * Holds the fluid_logged class_2754 over LoggableFluidsEnum, which fluid-loggable blocks append to
 * their state definitions.
 */
package ru.synevik.fluidapi.block;

import net.minecraft.class_2754;

public class BlockProperties {
    public static final class_2754<LoggableFluidsEnum> fluidLogged = class_2754.method_11850("fluid_logged", LoggableFluidsEnum.class);
}
