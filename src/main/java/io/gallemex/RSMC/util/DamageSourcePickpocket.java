package io.gallemex.RSMC.util;

import net.minecraft.entity.Entity;
import net.minecraft.util.EntityDamageSource;

/**
 * Damage a caught pickpocket takes from the entity they stole from.
 */
public class DamageSourcePickpocket extends EntityDamageSource {
	public DamageSourcePickpocket(Entity victim) {
		super("pickpocket", victim);
	}
}
