// Stand-in for FML's GameData (the host): only what this project calls.
package cpw.mods.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

public class GameData {
    // Mod ids start above the vanilla ranges; a block's ItemBlock shares the block's id.
    private static final FMLControlledNamespacedRegistry<Item> items = new FMLControlledNamespacedRegistry<Item>(4096);
    private static final FMLControlledNamespacedRegistry<Block> blocks = new FMLControlledNamespacedRegistry<Block>(2048);

    /** Launcher: the mod whose lifecycle handler is running; registrations get its id as domain. */
    public static String activeModId = "minecraft";

    public static FMLControlledNamespacedRegistry<Item> getItemRegistry() {
        return items;
    }

    public static FMLControlledNamespacedRegistry<Block> getBlockRegistry() {
        return blocks;
    }
}
