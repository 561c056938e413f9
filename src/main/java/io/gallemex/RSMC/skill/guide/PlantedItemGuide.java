package io.gallemex.RSMC.skill.guide;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.gui.GuiSkillGuide;
import io.gallemex.RSMC.pattern.Pattern;
import io.gallemex.RSMC.pattern.Pattern2D;
import io.gallemex.RSMC.pattern.PatternItem;
import io.gallemex.RSMC.render.RenderUtils;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;

import org.lwjgl.opengl.GL11;

/**
 * A farming entry: the product, the experience for planting, checking and harvesting it, and
 * below the text the plot to build, with the seed in its hole.
 */
public class PlantedItemGuide extends NamedItemGuide {
    /** Screen pixels per plot cell; items are drawn at half size. */
    private static final int CELL = 9;

    private final ItemStack mSeed;
    private final Pattern mPlotPattern;

    public PlantedItemGuide(int level, ItemStack product, ItemStack seed, Pattern plotPattern, double plantExp, double checkExp, double harvestExp, String format) {
        super(level, product, format);
        mSeed = seed;
        mPlotPattern = plotPattern;
        addExp("Planting", plantExp);
        addExp("Checking health", checkExp);
        addExp("Harvesting", harvestExp);
    }

    private void addExp(String action, double exp) {
        if (exp > 0)
            mDescription.add(action + " grants " + EnumChatFormatting.WHITE + sDf.format(exp) + EnumChatFormatting.RESET + " experience");
    }

    @SideOnly(Side.CLIENT)
    @Override
    public int getExtraTooltipHeight() {
        return super.getExtraTooltipHeight() + (mPlotPattern instanceof Pattern2D ? ((Pattern2D) mPlotPattern).getGrid().length * CELL + 2 : 0);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void drawTooltipExtras(GuiSkillGuide gui, int x, int y) {
        super.drawTooltipExtras(gui, x, y);
        if (!(mPlotPattern instanceof Pattern2D))
            return;
        y += super.getExtraTooltipHeight();
        PatternItem[][] grid = ((Pattern2D) mPlotPattern).getGrid();
        GL11.glPushMatrix();
        GL11.glScalef(0.5F, 0.5F, 1.0F);
        for (int row = 0; row < grid.length; row++) {
            for (int col = 0; col < grid[row].length; col++) {
                // The null cell is the hole the seed is dropped into.
                ItemStack stack = grid[row][col] == null ? mSeed : grid[row][col].getDisplayStack();
                RenderUtils.drawItemStack(stack, 2 * (x + col * CELL), 2 * (y + row * CELL), false);
            }
        }
        GL11.glPopMatrix();
    }
}
