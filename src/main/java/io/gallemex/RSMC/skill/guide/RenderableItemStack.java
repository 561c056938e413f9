package io.gallemex.RSMC.skill.guide;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.gui.GuiSkillGuide;
import io.gallemex.RSMC.render.RenderUtils;
import io.gallemex.RSMC.skill.guide.renderable.GuideRenderable;

import net.minecraft.item.ItemStack;

/** An item stack as a guide icon, with its stack size when above one. */
public class RenderableItemStack implements GuideRenderable {
    private final ItemStack mItemStack;

    public RenderableItemStack(ItemStack itemStack) {
        mItemStack = itemStack;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void render(GuiSkillGuide gui, int x, int y) {
        RenderUtils.drawItemStack(mItemStack, x, y, true);
    }
}
