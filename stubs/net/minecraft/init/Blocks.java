// Stand-in for Minecraft 1.7.10's Blocks (the host): only what this project calls.
package net.minecraft.init;

import cpw.mods.fml.common.registry.GameData;
import net.minecraft.block.Block;
import net.minecraft.block.BlockJukebox;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;

/**
 * The vanilla blocks the project names, with the game's hardness, registered as "minecraft:<name>"
 * when this class loads; each but air gets an ItemBlock under the block's id.
 */
public class Blocks {
    /**
     * Each block here is a plain Block (only the jukebox has its own class), so none behaves like
     * the game's block subclasses: sand does not fall and tnt cannot be lit.
     */
    public static final Block field_150350_a = block("air", Material.field_151579_a);
    public static final Block field_150348_b = block("stone", Material.field_151576_e, 1.5F, "pickaxe", 0);
    public static final Block field_150349_c = block("grass", Material.field_151577_b, 0.6F, "shovel", 0);
    public static final Block field_150346_d = block("dirt", Material.field_151578_c, 0.5F, "shovel", 0);
    public static final Block field_150347_e = block("cobblestone", Material.field_151576_e, 2.0F, "pickaxe", 0);
    public static final Block field_150344_f = block("planks", Material.field_151575_d, 2.0F, "axe", 0);
    public static final Block field_150345_g = block("sapling", Material.field_151585_k);
    public static final Block field_150355_j = block("water", Material.field_151586_h, 100.0F);
    public static final Block field_150354_m = block("sand", Material.field_151595_p, 0.5F, "shovel", 0);
    public static final Block field_150364_r = block("log", Material.field_151575_d, 2.0F, "axe", 0);
    public static final Block field_150362_t = block("leaves", Material.field_151584_j, 0.2F);
    public static final Block field_150359_w = block("glass", Material.field_151592_s, 0.3F);
    public static final Block field_150322_A = block("sandstone", Material.field_151576_e, 0.8F, "pickaxe", 0);
    public static final Block field_150321_G = block("web", Material.field_151585_k, 4.0F);
    public static final Block field_150329_H = block("tallgrass", Material.field_151582_l);
    public static final Block field_150325_L = block("wool", Material.field_151580_n, 0.8F);
    public static final Block field_150327_N = block("yellow_flower", Material.field_151585_k);
    public static final Block field_150328_O = block("red_flower", Material.field_151585_k);
    public static final Block field_150338_P = block("brown_mushroom", Material.field_151585_k);
    public static final Block field_150337_Q = block("red_mushroom", Material.field_151585_k);
    public static final Block field_150336_V = block("brick_block", Material.field_151576_e, 2.0F);
    public static final Block field_150335_W = block("tnt", Material.field_151576_e);
    public static final Block field_150342_X = block("bookshelf", Material.field_151575_d, 1.5F);
    public static final Block field_150341_Y = block("mossy_cobblestone", Material.field_151576_e, 2.0F, "pickaxe", 0);
    public static final Block field_150343_Z = block("obsidian", Material.field_151576_e, 50.0F, "pickaxe", 3);
    public static final Block field_150474_ac = block("mob_spawner", Material.field_151576_e, 5.0F);
    public static final Block field_150486_ae = block("chest", Material.field_151575_d, 2.5F);
    public static final Block field_150458_ak = block("farmland", Material.field_151578_c, 0.6F);
    public static final Block field_150468_ap = block("ladder", Material.field_151575_d, 0.4F);
    /**
     * The snow layer gets the dirt material here, where the game gives it the snow material.
     */
    public static final Block field_150433_aE = block("snow_layer", Material.field_151578_c, 0.1F);
    public static final Block field_150436_aH = block("reeds", Material.field_151585_k);
    public static final Block field_150421_aI = register("jukebox", new BlockJukebox().func_149711_c(2.0F));
    public static final Block field_150422_aJ = block("fence", Material.field_151575_d, 2.0F);
    public static final Block field_150423_aK = block("pumpkin", Material.field_151572_C, 1.0F);
    public static final Block field_150426_aN = block("glowstone", Material.field_151592_s, 0.3F);
    public static final Block field_150417_aV = block("stonebrick", Material.field_151576_e, 1.5F, "pickaxe", 0);
    public static final Block field_150411_aY = block("iron_bars", Material.field_151573_f, 5.0F);
    public static final Block field_150410_aZ = block("glass_pane", Material.field_151592_s, 0.3F);
    public static final Block field_150396_be = block("fence_gate", Material.field_151575_d, 2.0F);
    public static final Block field_150391_bh = block("mycelium", Material.field_151577_b, 0.6F);
    public static final Block field_150377_bs = block("end_stone", Material.field_151576_e, 3.0F);

    private static Block block(String name, Material material) {
        return register(name, new Block(material));
    }

    private static Block block(String name, Material material, float hardness) {
        return register(name, new Block(material).func_149711_c(hardness));
    }

    /** A block Forge gives a harvest tool and level at start. */
    private static Block block(String name, Material material, float hardness, String tool, int level) {
        Block block = block(name, material, hardness);
        block.setHarvestLevel(tool, level);
        return block;
    }

    private static Block register(String name, Block block) {
        block.func_149663_c(name);
        int id = GameData.getBlockRegistry().add(-1, "minecraft:" + name, block);
        // Each block but air gets a plain ItemBlock, where the game registers its own item classes
        // for some, such as wool, logs, leaves and saplings.
        if (!name.equals("air")) GameData.getItemRegistry().add(id, "minecraft:" + name, new ItemBlock(block));
        return block;
    }
}
