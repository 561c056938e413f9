/*
 * Base for skill-guide entries shown as an item stack. The stack is wrapped once in a
 * RenderableItemStack and checked once for being an ItemToolBase. For tools, the client tooltip
 * gains a 10-pixel line. It shows the tool's level requirement, or, once the viewing player's
 * effective level meets it, the speed percentage at that level.
 */
package io.gallemex.RSMC.skill.guide;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.gui.GuiSkillGuide;
import io.gallemex.RSMC.item.ItemToolBase;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.skill.guide.renderable.GuideRenderable;

import net.minecraft.item.ItemStack;

public abstract class ItemStackGuide extends Guide implements LevelledGuide {

    private final boolean mHasEfficiency;

    protected ItemStack mItemStack;
    private final GuideRenderable mRenderable;

    public ItemStackGuide(ItemStack itemStack) {
        mItemStack = itemStack;
        mRenderable = new RenderableItemStack(mItemStack);
        // Both this flag and the renderable are set at construction, so reassigning mItemStack
        // later leaves them tied to the original stack.
        mHasEfficiency = mItemStack.func_77973_b() instanceof ItemToolBase;
    }

    public ItemStack getItemStack() {
        return mItemStack;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public int getExtraTooltipHeight() {
        return mHasEfficiency ? 10 : 0;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void drawTooltipExtras(GuiSkillGuide gui, int x, int y) {
        if (this.mHasEfficiency) {
            final RSMCPlayer player = PlayerTracker.getPlayer(gui.getMC().field_71439_g);
            final ItemToolBase tool = (ItemToolBase) mItemStack.func_77973_b();
            final int level = player.getSkillList().getSkill(tool.skill).getEffectiveLevel();
            // Default line for a player below the requirement; it is replaced below once the
            // effective level reaches it.
            String tooltipLine = "Requires " + tool.skillLevelReq + " " + tool.skill.getDisplayName();
            if (level >= tool.skillLevelReq) {
                // Passing 100 makes the result read as a percentage, rounded to the nearest whole
                // number.
                final int efficiency = Math.round(tool.getPlayerEfficiency(player, 100.0F));
                tooltipLine = efficiency + "% speed at level " + level;
            }
            gui.getFontRenderer().func_78276_b(tooltipLine, x, y, 0xffffff);
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public GuideRenderable getRenderable() {
        return mRenderable;
    }
}
