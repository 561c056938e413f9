package io.gallemex.RSMC.skill.guide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;

/**
 * An item entry named after the item. The description is the format with every "%s" replaced by
 * the item's name, one line per "\n", then the experience it grants if one is given.
 */
public class NamedItemGuide extends ItemStackGuide {
    private final int mLevel;
    protected final List<String> mDescription = new ArrayList<>();

    public NamedItemGuide(ItemStack itemStack, String format) {
        this(0, itemStack, format);
    }

    public NamedItemGuide(int level, ItemStack itemStack, String format) {
        super(itemStack);
        mLevel = level;
        mDescription.addAll(Arrays.asList(format.replace("%s", getName()).split("\n")));
    }

    public NamedItemGuide(int level, ItemStack itemStack, double exp, String format) {
        this(level, itemStack, format);
        mDescription.add("Grants " + EnumChatFormatting.WHITE + sDf.format(exp) + EnumChatFormatting.RESET + " experience");
    }

    @Override
    public String getName() {
        return mItemStack.func_82833_r();
    }

    @Override
    public List<String> getDescription() {
        return mDescription;
    }

    @Override
    public int getLevel() {
        return mLevel;
    }
}
