// Stand-in for Minecraft 1.7.10's TextureMap (the host): only what this project calls.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;

/** Registers icons by name; each is a plain IIcon with no image behind it. */
public class TextureMap implements IIconRegister {
    public static final ResourceLocation field_110576_c = new ResourceLocation("textures/atlas/blocks.png");

    private final Map<String, IIcon> icons = new HashMap<String, IIcon>();

    public IIcon func_94245_a(String name) {
        IIcon icon = icons.get(name);
        if (icon == null) {
            icon = new IIcon() {};
            icons.put(name, icon);
        }
        return icon;
    }
}
