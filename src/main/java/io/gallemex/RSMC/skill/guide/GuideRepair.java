/*
 * Describes one repair entry in a skill guide: an item stack with a fixed name and level and a
 * two-line description. The second line gives the experience per bar mass used, formatted with sDf
 * and highlighted in white.
 */
package io.gallemex.RSMC.skill.guide;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;

public class GuideRepair extends ItemStackGuide {
    private final int level;
    private final String name;
    private final List<String> description = new ArrayList<>();

    public GuideRepair(String name, int level, double exp, ItemStack itemStack, String desc) {
        super(itemStack);
        this.level = level;
        this.name = name;
        description.add(desc);
        description.add("Yields " + EnumChatFormatting.WHITE + sDf.format(exp) + EnumChatFormatting.RESET + " per bar mass used");
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<String> getDescription() {
        return description;
    }

    @Override
    public int getLevel() {
        return level;
    }
}
