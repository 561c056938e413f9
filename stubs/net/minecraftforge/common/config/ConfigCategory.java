// Stand-in for Forge's ConfigCategory (the host): only what this project calls.
package net.minecraftforge.common.config;

import java.util.Map;
import java.util.TreeMap;

public class ConfigCategory {
    private final String name;
    final Map<String, Property> properties = new TreeMap<String, Property>();

    public ConfigCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Property get(String key) {
        return properties.get(key);
    }
}
