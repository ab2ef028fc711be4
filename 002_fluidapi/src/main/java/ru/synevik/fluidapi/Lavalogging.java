/*
 * Marks this class as the Forge mod "lavalogging"; it holds only a static log4j logger.
 */
package ru.synevik.fluidapi;

import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("lavalogging")
public class Lavalogging {

    // Directly reference a log4j logger.
    private static final Logger LOGGER = LogManager.getLogger();

}
