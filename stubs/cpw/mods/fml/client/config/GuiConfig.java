// Stand-in for FML's GuiConfig (the host): only what this project calls.
package cpw.mods.fml.client.config;

import java.io.File;
import java.util.List;

import cpw.mods.fml.client.event.ConfigChangedEvent;
import cpw.mods.fml.common.FMLCommonHandler;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/** A mod's config screen over its elements. Done posts the config-changed event; Done and ESC go back to the parent screen. */
public class GuiConfig extends GuiScreen {
    public final GuiScreen parentScreen;
    public final List<IConfigElement> configElements;
    public final String modID;

    public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID,
            boolean allRequireWorldRestart, boolean allRequireMcRestart, String title) {
        this.parentScreen = parentScreen;
        this.configElements = configElements;
        this.modID = modID;
    }

    /** The path shown under the title: relative to the game folder when inside it. */
    public static String getAbridgedConfigPath(String path) {
        String base = new File(".").getAbsoluteFile().getParent() + File.separator;
        return path.startsWith(base) ? path.substring(base.length()) : path;
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.add(new GuiButton(2000, field_146294_l / 2 - 100, field_146295_m - 29, 200, 20, "Done"));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k != 2000) return;
        FMLCommonHandler.instance().bus().post(new ConfigChangedEvent.OnConfigChangedEvent(modID));
        field_146297_k.func_147108_a(parentScreen);
    }

    @Override
    protected void func_73869_a(char c, int key) {
        if (key == 1) field_146297_k.func_147108_a(parentScreen);
    }
}
