/*
 * Defines a block backed by a TileEntitySmelter; right-clicking it opens the smelter GUI. On
 * placement, func_149689_a turns the entity's field_70177_z into a value from 0 to 3. That value
 * is stored as metadata and also passed to createTileEntity, which converts it into the tile
 * entity's constructor argument. When the block is removed, func_149749_a passes every slot of
 * every inventory the tile entity holds to dropStackInWorldAsEntity, then defers to the
 * superclass. Hardness depends on Config.breakableSmelters, and the block carries no skill
 * requirement or XP.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.WorldUtils;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.handlers.GuiHandler;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.util.Config;

import java.util.Collection;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockSmelter extends BlockAutoInject
{
    public BlockSmelter()
    {
        super(Material.field_151576_e, "blockSmelter", CreativeTab.tabSmithing);

        func_149715_a(0.825f);
        func_149658_d("rsmc:blockSmelter");
        // With breakableSmelters off, the hardness is -1.0f instead of 3.5f.
        func_149711_c(Config.breakableSmelters ? 3.5f : -1.0f);
        func_149752_b(6000f);
        func_149672_a(Block.field_149769_e);
        func_149647_a(CreativeTab.tabSmithing);
        setHarvestLevel("pickaxe", 2);
    }

    public int func_149645_b()
    {
        return -1;
    }

    public boolean func_149662_c()
    {
        return false;
    }

    public boolean func_149646_a(IBlockAccess world, int i, int j, int k, int side)
    {
        // True only when the metadata at the position is 0 to 3, the range func_149689_a writes.
        return (world.func_72805_g(i, j, k) >= 0) && (world.func_72805_g(i, j, k) < 4);
    }

    public boolean hasTileEntity(int meta)
    {
        return true;
    }

    public TileEntity createTileEntity(World world, int i)
    {
        // Metadata 0, 1, 2 and 3 map to 180, 90, 0 and -90. For example, i = 1 gives -90 + 180 =
        // 90.
        return new TileEntitySmelter((i * -90) + 180);
    }

    public void func_149689_a(World world, int i, int j, int k, EntityLivingBase entity, ItemStack stack)
    {
        // Yaw is scaled by 4/360, plus 0.5. Masking with 0x3 keeps l in 0 to 3 even for a negative
        // result, since -1 & 3 is 3.
        int l = MathHelper.func_76128_c((entity.field_70177_z * 4.0F) / 360.0F + 0.5d) & 0x3;
        world.func_72921_c(i, j, k, l, 2);
        // The tile entity is built from the same l that was stored as metadata, so the two agree.
        world.func_147455_a(i, j, k, createTileEntity(world, l));
    }

    public boolean func_149727_a(World world, int i, int j, int k, EntityPlayer player, int side, float f1, float f2, float f3)
    {
        // The cast assumes any tile entity here is a TileEntitySmelter. When there is none,
        // returning false means no GUI opens.
        TileEntitySmelter anvil = (TileEntitySmelter)world.func_147438_o(i, j, k);

        if(anvil == null)
        {
            return false;
        }

        player.openGui(RSMC.instance, GuiHandler.smelterGuiID, world, i, j, k);

        return true;
    }

    @Override
    public void func_149749_a(World world, int i, int j, int k, Block oldBlock, int oldMeta) {

        TileEntitySmelter smelter = (TileEntitySmelter) world.func_147438_o(i, j, k);
        if (smelter != null) {

            // Every slot of every inventory is visited, including slots that func_70301_a returns
            // as null.
            Collection<InventoryIndividual> inventories = smelter.getAllInventories();

            for (InventoryIndividual inv : inventories) {

                for(int x = 0; x < inv.func_70302_i_(); x++)
                {
                    ItemStack itemStack = inv.func_70301_a(x);
                    WorldUtils.dropStackInWorldAsEntity(world, itemStack, i, j, k);
                }

            }

            world.func_147453_f(i, j, k, oldBlock); //calls func_149695_a
        }

        // The superclass call comes last, after the inventories have been read.
        super.func_149749_a(world, i, j, k, oldBlock, oldMeta);
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill)
    {
        // These three overrides return 0 for the required level, null for the skill and 0 for
        // harvest XP.
        return 0;
    }

    @Override
    public Skill getSkillToLevel(EntityPlayer player, int meta)
    {
        return null;
    }

    @Override
    public double getXpGainOnHarvest(int metadata, Skill skill)
    {
        return 0;
    }

}
