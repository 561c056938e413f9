/*
 * Builds a fence block that copies its look and material from a parent block and metadata pair,
 * for a given registry material. The block registers itself with GameRegistry when it is
 * constructed. Harvesting follows two paths, one for the silk-touch case and one for ordinary
 * drops with fortune. Both paths send every item through dropItem, where Config.injectItems
 * decides between putting the item in the player's inventory and dropping it in the world. Fences
 * of this class always connect to each other. Only the "magic" material gives off light.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.util.Config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFence;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

public class BlockFenceAccess extends BlockFence {

    private final Block parentBlock;
    private final int parentMeta;
    private final Material material;

    public BlockFenceAccess(Block parent, int meta, Material material, String name) {
        // The block takes its material from the parent block, and it is registered under the same
        // name that is later passed to func_149663_c.
        super(name, parent.func_149688_o());
        GameRegistry.registerBlock(this, name);
        this.parentBlock = parent;
        this.parentMeta = meta;
        func_149663_c(name);
        func_149752_b(10000.0F);
        this.material = material;
        func_149647_a(CreativeTab.tabLumber);

    }

    @Override
    public void func_149651_a(IIconRegister register) {
        //NO OP
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        // The requested meta is ignored, and the fixed parentMeta passed in at construction is
        // used instead.
        return parentBlock.func_149691_a(side, this.parentMeta);
    }

    @Override
    public void func_149636_a(World world, EntityPlayer player, int posX, int posY, int posZ, int metadata) {
        // In the silk path the block's own item is collected and passed to the Forge harvesting
        // event with the silk flag set to true, so event handlers can change the list before it
        // drops. This path does not check the world side and records no stats.
        if (canSilkHarvest(world, player, posX, posY, posZ, metadata) && EnchantmentHelper.func_77502_d(player)) {
            ArrayList<ItemStack> items = new ArrayList<>();
            ItemStack itemstack = func_149644_j(metadata);

            if (itemstack != null) {
                items.add(itemstack);
            }

            ForgeEventFactory.fireBlockHarvesting(items, world, this, posX, posY, posZ, metadata, 0, 1.0F, true, player);
            for (ItemStack stack : items) {
                dropItem(player, stack, world, posX, posY, posZ);
            }
        } else {
            int fortune = EnchantmentHelper.func_77517_e(player);
            // Drops are only computed when world.field_72995_K is false. The stat and 0.025
            // exhaustion are applied only if at least one drop exists, and null entries are
            // skipped.
            if (!world.field_72995_K) {
                List<ItemStack> items = getDrops(player, world, posX, posY, posZ, metadata, fortune);
                if (items != null && !items.isEmpty()) {
                    player.func_71064_a(StatList.field_75934_C[func_149682_b(this)], 1);
                    player.func_71020_j(0.025F);
                    for (ItemStack item : items) {
                        if (item != null) {
                            dropItem(player, item, world, posX, posY, posZ);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean func_149826_e(IBlockAccess world, int posX, int posY, int posZ) {
        // Returning true for any neighbour of this same class makes these fences join to each
        // other, whatever their parent block is. Any other block falls back to the normal fence
        // rule.
        if (world.func_147439_a(posX, posY, posZ) instanceof BlockFenceAccess) {
            return true;
        }
        return super.func_149826_e(world, posX, posY, posZ);
    }

    private void dropItem(EntityPlayer player, ItemStack item, World world, int posX, int posY, int posZ) {
        // When injectItems is on, the item goes to the player's inventory through InventoryUtils
        // with a true flag. Otherwise it is spawned at the block's position.
        if (Config.injectItems) {
            InventoryUtils.addPlayerItem(player, item, true);
        } else {
            func_149642_a(world, posX, posY, posZ, item);
        }
    }


    /**
     * This overload ignores the player and defers to the standard getDrops with the same position,
     * meta and fortune.
     */
    public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int posX, int posY, int posZ, int meta, int fortune) {
        return getDrops(world, posX, posY, posZ, meta, fortune);
    }

    @Override
    public int getLightValue(IBlockAccess world, int x, int y, int z)
    {
        // The check matches the material's name exactly, so only "magic" gives light level 13 and
        // every other name gives 0.
        return material.getName().equals("magic") ? 13 : 0;
    }
}
