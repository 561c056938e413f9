/*
 * Client-only config screen whose entries are built by reflection: each String field of
 * Config.Categories names a category, which becomes a DummyCategoryElement holding that category's
 * children from RSMC.config.
 */
package io.gallemex.RSMC.gui;

import cpw.mods.fml.client.config.DummyConfigElement;
import cpw.mods.fml.client.config.IConfigElement;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.util.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;

@SideOnly(Side.CLIENT)
public class GuiConfig extends cpw.mods.fml.client.config.GuiConfig {
    public GuiConfig(GuiScreen guiScreen) {
        super(guiScreen, getConfigElements(), "RSMC", false, false, GuiConfig.getAbridgedConfigPath(RSMC.config.toString()));
    }


    /**
     * Compiles a list of config elements
     *
     * @return List of IConfigElement, from Configuration object
     */
    private static List<IConfigElement> getConfigElements() {
        List<IConfigElement> configElements = new ArrayList<>();

        // loop thru all available configuration categories from Config.Categories using reflection.
        for (Field field : Config.Categories.class.getDeclaredFields()) {
            // Fields of any other type are skipped. field.get(null) reads a static value, and any
            // failure is logged so the remaining categories still load. getDeclaredFields returns
            // fields in no set order, so the category order is not fixed.
            if (field.getType() == String.class)
                try {
                    String category = (String) field.get(null);
                    String name = "RSMC".toLowerCase() + ".configgui." + category;
                    // The label key keeps the category's case while the lookup lowercases it: a
                    // field value of General gives the key rsmc.configgui.General and looks up the
                    // category general.
                    configElements.add(new DummyConfigElement.DummyCategoryElement(category, name, new ConfigElement(RSMC.config.getCategory(category.toLowerCase())).getChildElements()));
                } catch (Exception e) {
                    RSMC.logger.error("Something went wrong init GUIConfig", new Object[]{});
                    RSMC.logger.error(e);
                }
        }
        return configElements;
    }
}
