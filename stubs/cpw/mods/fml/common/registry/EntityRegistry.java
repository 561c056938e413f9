// Stand-in for FML's EntityRegistry (the host): only what this project calls.
package cpw.mods.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import cpw.mods.fml.common.Mod;
import net.minecraft.entity.Entity;

public class EntityRegistry {
    /** Mod entity classes by "modid.name". */
    public static final Map<String, Class<? extends Entity>> modEntities = new LinkedHashMap<String, Class<? extends Entity>>();

    public static void registerModEntity(Class<? extends Entity> entityClass, String entityName, int id, Object mod,
            int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        modEntities.put(mod.getClass().getAnnotation(Mod.class).modid() + "." + entityName, entityClass);
    }
}
