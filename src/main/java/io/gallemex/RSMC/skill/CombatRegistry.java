package io.gallemex.RSMC.skill;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;

/**
 * Combat levels of the mobs, by entity class.
 */
public class CombatRegistry {
	private static final Map<Class<? extends EntityLivingBase>, CombatStats> stats = new HashMap<Class<? extends EntityLivingBase>, CombatStats>();
	/** Entities with no stats of their own keep their vanilla values. */
	private static final CombatStats NONE = new CombatStats(null);

	public static void addCombatStats(Class<? extends EntityLivingBase> entityClass, CombatStats combatStats) {
		stats.put(entityClass, combatStats);
	}

	public static CombatStats getCombatStats(Entity entity) {
		CombatStats ret = stats.get(entity.getClass());
		return ret == null ? NONE : ret;
	}

	/**
	 * Levels in the order attack, strength, defence, ranged, prayer, magic, constitution,
	 * summoning.
	 */
	public static class CombatStats {
		public static final int CONSTITUTION = 6;

		private final int[] levels;

		public CombatStats(int[] levels) {
			this.levels = levels;
		}

		/** Gives the entity ten health per constitution level, like a player. */
		public void updateStats(EntityLivingBase entity) {
			if (levels == null)
				return;
			float maxHealth = levels[CONSTITUTION] * 10;
			boolean raised = entity.func_110138_aP() < maxHealth;
			entity.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(maxHealth);
			// A mob seen for the first time starts at its new full health.
			if (raised || entity.func_110143_aJ() > maxHealth)
				entity.func_70606_j(maxHealth);
		}
	}
}
