package io.gallemex.RSMC.util;

import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;

/**
 * Damage a caught pickpocket takes from the entity they stole from.
 */
public class DamageSourcePickpocket extends DamageSource {
	public DamageSourcePickpocket(Entity victim) {
		super("pickpocket");
	}
}
