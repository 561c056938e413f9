package io.gallemex.RSMC.skill.guide;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.gui.GuiSkillGuide;
import io.gallemex.RSMC.skill.guide.renderable.GuideRenderable;

import java.text.DecimalFormat;
import java.util.List;

/**
 * One entry of a skill guide: a name, description lines and an icon. The verb completes the
 * level-up notice "You can now <verb> <name>!".
 */
public abstract class Guide {
    protected static final DecimalFormat sDf = new DecimalFormat("#,###.##");

    protected String mVerb = "use";

    public String getVerb() {
        return mVerb;
    }

    public void setVerb(String verb) {
        mVerb = verb;
    }

    public abstract String getName();

    public abstract List<String> getDescription();

    /** Pixels the tooltip reserves below the description for drawTooltipExtras. */
    @SideOnly(Side.CLIENT)
    public int getExtraTooltipHeight() {
        return 0;
    }

    @SideOnly(Side.CLIENT)
    public void drawTooltipExtras(GuiSkillGuide gui, int x, int y) {
    }

    @SideOnly(Side.CLIENT)
    public abstract GuideRenderable getRenderable();
}
