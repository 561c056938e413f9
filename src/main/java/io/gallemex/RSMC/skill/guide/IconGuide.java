/*
 * A guide entry with no level, whose two public constructors both reduce to a GuideRenderable. A
 * skill's icon texture is drawn through an anonymous renderable, and an item stack is wrapped in
 * RenderableItemStack. Either one then goes with the title and lines to the private constructor.
 */
package io.gallemex.RSMC.skill.guide;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.gui.GuiSkillGuide;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.renderable.GuideRenderable;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

/** An entry with no level: a title, lines of text and an icon (a skill's or an item's). */
public class IconGuide extends Guide {
    private final String mTitle;
    private final List<String> mDescription;
    private final GuideRenderable mRenderable;

    /**
     * The icon parameter is final so that the anonymous renderable can capture it.
     */
    public IconGuide(String title, final SkillBase icon, String... description) {
        this(title, new GuideRenderable() {
            @SideOnly(Side.CLIENT)
            @Override
            public void render(GuiSkillGuide gui, int x, int y) {
                // Binds the skill's icon texture and copies its 16 by 16 top-left region to x, y.
                gui.getMC().field_71446_o.func_110577_a(icon.getSkillIcon());
                gui.func_73729_b(x, y, 0, 0, 16, 16);
            }
        }, description);
    }

    public IconGuide(String title, ItemStack icon, String... description) {
        this(title, new RenderableItemStack(icon), description);
    }

    private IconGuide(String title, GuideRenderable renderable, String[] description) {
        mTitle = title;
        mRenderable = renderable;
        // The lines are kept as a fixed-size list over the varargs array.
        mDescription = Arrays.asList(description);
    }

    @Override
    public String getName() {
        return mTitle;
    }

    @Override
    public List<String> getDescription() {
        return mDescription;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public GuideRenderable getRenderable() {
        return mRenderable;
    }
}
