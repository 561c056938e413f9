// Stand-in for Minecraft 1.7.10's EntityList (the host): only what this project calls.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.monster.*;
import net.minecraft.entity.passive.*;
import net.minecraft.world.World;

/** Entity classes by name and global id; FML's EntityRegistry adds mod entities through func_75618_a. */
public class EntityList {
    private static final Map stringToClassMapping = new HashMap();
    public static Map field_75626_c = new HashMap(); // classToStringMapping
    private static final Map<Integer, Class> idToClass = new HashMap<Integer, Class>();
    private static final Map<Class, Integer> classToId = new HashMap<Class, Integer>();

    /** addMapping; an id below 0 maps the name only (mod entities have no global id) */
    public static void func_75618_a(Class<? extends Entity> c, String name, int id) {
        stringToClassMapping.put(name, c);
        field_75626_c.put(c, name);
        if (id >= 0) {
            idToClass.put(id, c);
            classToId.put(c, id);
        }
    }

    /** getEntityString */
    public static String func_75621_b(Entity e) {
        return (String) field_75626_c.get(e.getClass());
    }

    /** getEntityID: 0 when it has no global id */
    public static int func_75619_a(Entity e) {
        Integer id = classToId.get(e.getClass());
        return id == null ? 0 : id;
    }

    /** getStringFromID */
    public static String func_90035_a(int id) {
        Class c = idToClass.get(id);
        return c == null ? null : (String) field_75626_c.get(c);
    }

    static {
        func_75618_a(EntityCreeper.class, "Creeper", 50);
        func_75618_a(EntitySkeleton.class, "Skeleton", 51);
        func_75618_a(EntitySpider.class, "Spider", 52);
        func_75618_a(EntityZombie.class, "Zombie", 54);
        func_75618_a(EntitySlime.class, "Slime", 55);
        func_75618_a(EntityGhast.class, "Ghast", 56);
        func_75618_a(EntityPigZombie.class, "PigZombie", 57);
        func_75618_a(EntityEnderman.class, "Enderman", 58);
        func_75618_a(EntityCaveSpider.class, "CaveSpider", 59);
        func_75618_a(EntityWitch.class, "Witch", 66);
        func_75618_a(EntityPig.class, "Pig", 90);
        func_75618_a(EntitySheep.class, "Sheep", 91);
        func_75618_a(EntityCow.class, "Cow", 92);
        func_75618_a(EntityChicken.class, "Chicken", 93);
        func_75618_a(EntitySquid.class, "Squid", 94);
        func_75618_a(EntityIronGolem.class, "VillagerGolem", 99);
        func_75618_a(EntityHorse.class, "EntityHorse", 100);
        func_75618_a(EntityVillager.class, "Villager", 120);
    }
}
