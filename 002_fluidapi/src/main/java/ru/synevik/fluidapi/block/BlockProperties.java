/*
 * Holds fluid_logged, a shared block-state property valued by LoggableFluidsEnum constants.
 */
package ru.synevik.fluidapi.block;

import net.minecraft.state.EnumProperty;

public class BlockProperties {

    public static final EnumProperty<LoggableFluidsEnum> fluidLogged = EnumProperty.func_177709_a("fluid_logged", LoggableFluidsEnum.class);

}
