/*
 * A guide entry over an item stack whose name, level and description lines are all fixed at
 * construction instead of being taken from the item.
 */
package io.gallemex.RSMC.skill.guide;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

/** An item entry with a name, level and description given as they are. */
public class BasicGuide extends ItemStackGuide {
    private final String mName;
    private final int mLevel;
    private final List<String> mDescription;

    public BasicGuide(String name, int level, ItemStack itemStack, String... description) {
        super(itemStack);
        mName = name;
        mLevel = level;
        // A fixed-size list over the varargs array; passing no description lines gives an empty
        // list.
        mDescription = Arrays.asList(description);
    }

    @Override
    public String getName() {
        return mName;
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
