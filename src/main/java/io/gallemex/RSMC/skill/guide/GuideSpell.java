/*
 * Presents a spell as a levelled skill-guide entry. The constructor copies the spell's level
 * requirement and description lines, adds an experience line and sets the verb to cast. The name
 * is fetched from the spell script on each call. On the client, the tooltip reserves an extra row
 * when the spell needs runes and draws each rune in its own slot.
 */
package io.gallemex.RSMC.skill.guide;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.gui.GuiSkillGuide;
import io.gallemex.RSMC.render.RenderUtils;
import io.gallemex.RSMC.scripts.spell.ScriptSpell;
import io.gallemex.RSMC.skill.guide.renderable.GuideRenderable;
import io.gallemex.RSMC.skill.guide.renderable.GuideRenderableSpell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;

public class GuideSpell extends Guide implements LevelledGuide {
    private final GuideRenderable mRenderable;
    private final ScriptSpell mSpell;
    private final List<String> mDescription = new ArrayList<>();
    private final int mLevel;

    public GuideSpell(ScriptSpell spell) {
        mSpell = spell;
        // The level is copied once here, so getLevel keeps returning this value.
        mLevel = spell.getLevelRequirement();
        mRenderable = new GuideRenderableSpell(spell);
        mDescription.addAll(spell.getDescription());
        mDescription.add("Grants " + EnumChatFormatting.WHITE + spell.getExp() + EnumChatFormatting.RESET + " experience");
        mVerb = "cast";
    }

    @SideOnly(Side.CLIENT)
    @Override
    public int getExtraTooltipHeight() {
        final List<ItemStack> runes = mSpell.getRequiredRunes();
        // One 20-pixel row is reserved however many runes there are, since drawTooltipExtras lays
        // them out side by side on a single row.
        return runes.size() > 0 ? 20 : 0;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void drawTooltipExtras(GuiSkillGuide gui, int x, int y) {
        final List<ItemStack> runes = mSpell.getRequiredRunes();
        for (int i = 0; i < runes.size(); i ++) {
            // Slots step 18 pixels apart, each with a translucent 16 by 16 backdrop inset by 1;
            // e.g. the third rune (i = 2) spans x+37 to x+53.
            final int xOffset = i * 18;
            GuiScreen.func_73734_a(x + xOffset + 1, y + 1, x + xOffset + 17, y + 17, 0x60ffffff);
            RenderUtils.drawItemStack(runes.get(i), x + xOffset + 1, y + 1, true);
        }
    }

    @Override
    public String getName() {
        return mSpell.getScriptName();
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

    @Override
    public int getLevel() {
        return mLevel;
    }
}
