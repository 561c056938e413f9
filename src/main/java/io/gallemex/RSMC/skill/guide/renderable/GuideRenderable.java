package io.gallemex.RSMC.skill.guide.renderable;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.gui.GuiSkillGuide;

/** The 16x16 icon of a guide entry. */
public interface GuideRenderable {
    /** Draws the icon with its top left corner at x, y. */
    @SideOnly(Side.CLIENT)
    void render(GuiSkillGuide gui, int x, int y);
}
