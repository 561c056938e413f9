// Stand-in for FML's FMLControlledNamespacedRegistry (the host): only what this project calls.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Objects by "domain:name" and by numeric id; a name without a domain means "minecraft:". */
public class FMLControlledNamespacedRegistry<I> {
    private final Map<String, I> byName = new LinkedHashMap<String, I>();
    private final Map<Integer, I> byId = new HashMap<Integer, I>();
    private final Map<Object, String> names = new IdentityHashMap<Object, String>();
    private final Map<Object, Integer> ids = new IdentityHashMap<Object, Integer>();
    private int nextId;

    FMLControlledNamespacedRegistry(int firstFreeId) {
        nextId = firstFreeId;
    }

    /** Adds under the id, or the next free one when id is -1; returns the id used. */
    public int add(int id, String name, I thing) {
        if (id < 0) {
            while (byId.containsKey(nextId))
                nextId++;
            id = nextId++;
        }
        name = qualify(name);
        byName.put(name, thing);
        byId.put(id, thing);
        names.put(thing, name);
        ids.put(thing, id);
        return id;
    }

    private static String qualify(String name) {
        return name.indexOf(':') < 0 ? "minecraft:" + name : name;
    }

    /** getNameForObject */
    public String func_148750_c(Object thing) {
        return names.get(thing);
    }

    /** containsKey */
    public boolean func_148741_d(String name) {
        return byName.containsKey(qualify(name));
    }

    /** getObject by name */
    public I func_82594_a(String name) {
        return byName.get(qualify(name));
    }

    /** getObjectById */
    public I func_148754_a(int id) {
        return byId.get(id);
    }

    /** getIDForObject, -1 when not registered */
    public int func_148757_b(Object thing) {
        Integer id = ids.get(thing);
        return id == null ? -1 : id;
    }
}
