package io.gallemex.RSMC.skill.thieving;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;

/** Pickpocket handlers by entity class. */
public class ThievingRegistry {
	public static Map<Class, IThieving> pickpockets = new HashMap<Class, IThieving>();

	public static void registerPickpocketHandler(Class<? extends EntityLivingBase> entityClass, IThieving handler) {
		pickpockets.put(entityClass, handler);
	}

	/** The handler registered for exactly this class, or null. */
	public static IThieving getPickpocket(Class entityClass) {
		return pickpockets.get(entityClass);
	}
}
