// Stand-in for Minecraft 1.7.10's StructureNetherBridgePieces (the host): only what this project calls.
package net.minecraft.world.gen.structure;

import net.minecraft.util.WeightedRandomChestContent;

public class StructureNetherBridgePieces {
    /** PreInit reaches the fortress chest loot by reflection (field_111019_a); the stand-in has none. */
    abstract static class Piece {
        protected static final WeightedRandomChestContent[] field_111019_a = new WeightedRandomChestContent[0];
    }
}
