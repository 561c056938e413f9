// Stand-in for Minecraft 1.7.10's StructureNetherBridgePieces (the host): only what this project calls.
package net.minecraft.world.gen.structure;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.WeightedRandomChestContent;

public class StructureNetherBridgePieces {
    /**
     * PreInit reaches the fortress chest loot by reflection (field_111019_a): the game's entries for
     * the vanilla items RSMC replaces; the rest of the fortress loot is left out.
     */
    abstract static class Piece {
        protected static final WeightedRandomChestContent[] field_111019_a = {
            new WeightedRandomChestContent(new ItemStack(Items.field_151045_i), 1, 3, 5),
            new WeightedRandomChestContent(new ItemStack(Items.field_151042_j), 1, 5, 5),
            new WeightedRandomChestContent(new ItemStack(Items.field_151043_k), 1, 3, 15),
            new WeightedRandomChestContent(new ItemStack(Items.field_151010_B), 1, 1, 5),
            new WeightedRandomChestContent(new ItemStack(Items.field_151171_ah), 1, 1, 5)
        };
    }
}
