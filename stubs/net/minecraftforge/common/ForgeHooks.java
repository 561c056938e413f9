// Stand-in for Forge's ForgeHooks (the host): only what this project calls.
package net.minecraftforge.common;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ForgeHooks {
    /** Break progress per tick: the player's dig speed over the hardness, much slower without the right tool. */
    public static float blockStrength(Block block, EntityPlayer player, World world, int x, int y, int z) {
        int meta = world.func_72805_g(x, y, z);
        float hardness = block.func_149712_f(world, x, y, z);
        if (hardness < 0.0F)
            return 0.0F;
        if (!canHarvestBlock(block, player, meta))
            return player.getBreakSpeed(block, true, meta, x, y, z) / hardness / 100F;
        return player.getBreakSpeed(block, false, meta, x, y, z) / hardness / 30F;
    }

    /** The held tool's level for the block's harvest tool must reach the block's harvest level. */
    public static boolean canHarvestBlock(Block block, EntityPlayer player, int meta) {
        if (block.func_149688_o().func_76229_l())
            return true;
        ItemStack stack = player.func_70694_bm();
        String tool = block.getHarvestTool(meta);
        if (stack == null || tool == null)
            return player.func_146099_a(block);
        int toolLevel = stack.func_77973_b().getHarvestLevel(stack, tool);
        if (toolLevel < 0)
            return player.func_146099_a(block);
        return toolLevel >= block.getHarvestLevel(meta);
    }

    public static boolean canToolHarvestBlock(Block block, int meta, ItemStack stack) {
        String tool = block.getHarvestTool(meta);
        if (stack == null || tool == null)
            return false;
        return stack.func_77973_b().getHarvestLevel(stack, tool) >= block.getHarvestLevel(meta);
    }

    /** Sum of the worn armor pieces' damage reduction. */
    public static int getTotalArmorValue(EntityPlayer player) {
        int total = 0;
        for (ItemStack stack : player.field_71071_by.field_70460_b)
            if (stack != null && stack.func_77973_b() instanceof ItemArmor)
                total += ((ItemArmor) stack.func_77973_b()).field_77879_b;
        return total;
    }
}
