/*
 * Base for these handlers: construction logs, at debug level, the subclass's simple name and the
 * side it is created on.
 */
package io.gallemex.RSMC.handlers;

import cpw.mods.fml.common.FMLCommonHandler;

import io.gallemex.RSMC.RSMC;

public class RSMCEventHandler {
	public RSMCEventHandler() {
		String className = this.getClass().getSimpleName();
		RSMC.logger.debug("Registering " + className + " on side " + FMLCommonHandler.instance().getEffectiveSide());
	}
}
