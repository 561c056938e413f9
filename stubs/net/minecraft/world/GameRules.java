// Stand-in for Minecraft 1.7.10's GameRules (the host): only what this project calls.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

/** Named rule values, as strings. */
public class GameRules {
    private final Map<String, String> rules = new HashMap<String, String>();

    /** setOrCreateGameRule */
    public void func_82769_a(String name, String value) {
        rules.put(name, value);
    }

}
