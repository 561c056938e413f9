// Stand-in for Minecraft 1.7.10's DataWatcher (the host): only what this project calls.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

/** Values an entity keeps by id. */
public class DataWatcher {
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    /** addObject */
    public void func_75682_a(int id, Object value) {
        values.put(id, value);
    }

    /** updateObject */
    public void func_75692_b(int id, Object value) {
        values.put(id, value);
    }

    /** getWatchableObjectInt */
    public int func_75679_c(int id) {
        return (Integer) (server != null ? server : this).values.get(id);
    }

    private DataWatcher server;

    /** Launcher: a client entity's watcher reads its server entity's values, as the game's metadata packets bring them. */
    public void syncFrom(DataWatcher server) {
        this.server = server;
    }
}
