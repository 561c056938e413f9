/*
 * Compost bin with one wooden variant per lumber material, opened as a GUI and backed by a tile
 * entity that holds item inventories. As a construction block it needs no skill to break. Opening
 * it checks the player's current farming level against the lumber's level. Breaking it spills
 * every inventory's contents before the base break logic runs.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.WorldUtils;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.handlers.GuiHandler;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Config;

import java.util.Collection;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockCompostBin extends BlockConstruction {
    private IIcon[] icons;
    private IIcon[] topIcons;

    public BlockCompostBin() {
        super(Material.field_151575_d, ItemBlockCompostBin.class, "blockCompostBin");
        for (io.gallemex.RSMC.registry.Material wood : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
            // A hardness of -1 makes bins unbreakable when the config disallows breaking. The
            // wood's mass becomes the item weight.
            addBlock(wood.getName(), Config.breakableCompostBins ? 4f : -1f, wood.getMass(), "Turns organic matter",
                    "into plant food");
        }
        this.func_149658_d("rsmc:blockPlanks");
        this.func_149647_a(CreativeTab.tabFarming);
    }

    public void func_149651_a(IIconRegister register) {
        icons = new IIcon[nameStackMap.size()];
        topIcons = new IIcon[nameStackMap.size()];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = register.func_94245_a("rsmc:planks_" + idNameMap.get(i));
            topIcons[i] = register.func_94245_a("rsmc:compost_" + idNameMap.get(i) + "_top");
        }
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        // Out-of-range metadata falls back to the first wood's side icon, even for the top face.
        if (meta >= nameStackMap.size())
            return icons[0];
        // Side 1 is the top face, which shows compost.
        if (side == 1)
            return topIcons[meta];
        return icons[meta];
    }

    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX,
                                 float hitY, float hitZ) {

        TileEntityCompostBin bin = (TileEntityCompostBin) world.func_147438_o(x, y, z);

        // Returning false leaves the click unhandled when there is no tile entity.
        if (bin == null)
            return false;

        else {
            // This uses the current farming level rather than the effective level used when
            // breaking skill blocks.
            int level = PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.farming).getCurrentLevel();

            int meta = world.func_72805_g(x, y, z);
            // The refusal is sent only on the server so the message appears once. Returning true
            // consumes the click either way.
            if (level >= MaterialRegistry.getEntry(EnumMaterial.LUMBER, idNameMap.get(meta)).getLevel()) {
                player.openGui(RSMC.instance, GuiHandler.compostGuiID, world, x, y, z);
            } else if (!world.field_72995_K)
                player.func_145747_a(LOW_LEVEL);

            return true;
        }
    }

    private static final ChatComponentText LOW_LEVEL = new ChatComponentText(
            "You need a higher Farming level to use this!");

    public boolean hasTileEntity(int meta) {
        return true;
    }

    public TileEntity createTileEntity(World world, int meta) {
        return new TileEntityCompostBin(meta);
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block oldBlock, int oldMeta) {
        // Items are dropped before calling super, while the tile entity can still be read. Each
        // slot of each inventory is spilled at the block's position, then neighbours are notified.
        TileEntityCompostBin smelter = (TileEntityCompostBin) world.func_147438_o(x, y, z);
        if (smelter != null) {
            Collection<InventoryIndividual> inventories = smelter.getAllInventories();
            for (InventoryIndividual inv : inventories) {
                for (int slot = 0; slot < inv.func_70302_i_(); slot++) {
                    ItemStack itemStack = inv.func_70301_a(slot);
                    WorldUtils.dropStackInWorldAsEntity(world, itemStack, x, y, z);
                }
            }
            world.func_147453_f(x, y, z, oldBlock);
        }
        super.func_149749_a(world, x, y, z, oldBlock, oldMeta);
    }
}
