// Stand-in for Forge's ConfigElement (the host): only what this project calls.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.client.config.IConfigElement;

/** A config category or property as an element of the config GUI. */
public class ConfigElement implements IConfigElement {
    private final ConfigCategory category;
    private final Property property;

    public ConfigElement(ConfigCategory category) {
        this.category = category;
        this.property = null;
    }

    public ConfigElement(Property property) {
        this.category = null;
        this.property = property;
    }

    public String getName() {
        return category != null ? category.getName() : property.getName();
    }

    /** The player's edit of a property's entry; the screen's Done saves it. */
    public void set(Object value) {
        property.set(String.valueOf(value));
    }

    /** One element for each property of the category. */
    public List<IConfigElement> getChildElements() {
        List<IConfigElement> children = new ArrayList<IConfigElement>();
        if (category != null)
            for (Property p : category.properties.values())
                children.add(new ConfigElement(p));
        return children;
    }
}
