/*
 * Draws a spell's icon as a guide entry icon by binding the spell's own GL texture ID directly.
 */
package io.gallemex.RSMC.skill.guide.renderable;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.gui.GuiSkillGuide;
import io.gallemex.RSMC.scripts.spell.ScriptSpell;

import org.lwjgl.opengl.GL11;

/** A spell's icon texture, as the spellbook draws it. */
public class GuideRenderableSpell implements GuideRenderable {
    private final ScriptSpell mSpell;

    public GuideRenderableSpell(ScriptSpell spell) {
        mSpell = spell;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void render(GuiSkillGuide gui, int x, int y) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, mSpell.spellIconID);
        // Resets the colour to white so that a tint left by earlier drawing does not colour the
        // icon.
        GL11.glColor3f(1f, 1f, 1f);
        gui.func_73729_b(x, y, 0, 0, 16, 16);
    }
}
