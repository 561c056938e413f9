/*
 * Defines the smithing anvil block. Hitting it with a hammer advances the smithing progress of its
 * TileEntitySmithingAnvil, and right-clicking it opens the anvil GUI. func_149699_a first checks
 * the hammer's smithing requirement. A player below that level has the hammer taken from its slot
 * and passed back through func_71019_a, along with a chat message. Otherwise
 * updateSmithingProgress decides whether the hit counts, and a counted hit damages the hammer and
 * plays particles and sounds scaled by hitAmount. Placement and removal work as in BlockSmelter,
 * but createTileEntity uses a different angle formula.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.InventoryUtils;
import com.teltavel.guffcore.utility.NumberUtils;
import com.teltavel.guffcore.utility.WorldUtils;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.handlers.GuiHandler;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryIndividual;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevel;
import io.gallemex.RSMC.skill.item.ILeveledItem;
import io.gallemex.RSMC.util.Config;

import java.util.Collection;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class BlockSmithingAnvil extends BlockAutoInject
{
    public BlockSmithingAnvil()
    {
        super(Material.field_151573_f, "blockAnvil", CreativeTab.tabSmithing);

        // This texture name is the same one BlockSmelter sets.
        func_149658_d("rsmc:blockSmelter");
        // With breakableAnvils off, the hardness is -1.0f instead of 3.5f.
        func_149711_c(Config.breakableAnvils ? 3.5f : -1.0f);
        func_149752_b(6000f);
        func_149672_a(Block.field_149788_p);

        func_149647_a(CreativeTab.tabSmithing);

        setHarvestLevel("pickaxe", 2);
    }

    @Override
    public int func_149645_b()
    {
        return -1;
    }

    @Override
    public boolean func_149662_c()
    {
        return false;
    }
    
    /**
     * One shared message instance is sent to every player who lacks the required level.
     */
    private final static ChatComponentText LOW_SMITHING = new ChatComponentText("You lack the Smithing skill required to use this hammer!");

    @Override
    public void func_149699_a(World world, int i, int j, int k, EntityPlayer player)
    {
        ItemStack hammer = player.func_71045_bC();
        // An empty hand or any other held item does nothing.
        if (hammer != null && hammer.func_77973_b() instanceof ItemLibrary.ItemHammer) {
            TileEntitySmithingAnvil anvil = (TileEntitySmithingAnvil) world.func_147438_o(i, j, k);
            if (anvil != null) {
                int amt = ((ItemLibrary.ItemHammer) hammer.func_77973_b()).hitAmount;
                // This cast requires ItemHammer to implement ILeveledItem. The smithing
                // requirement is read from the held hammer stack.
                ILeveledItem leveledItem = (ILeveledItem) hammer.func_77973_b();
                SkillLevel skillLevel = leveledItem.getLevelReqs(hammer).get(SkillBase.smithing);
                if (!skillLevel.hasLevel(player, SkillBase.smithing)) {
                    // The hammer is removed only when field_72995_K is false.
                    if (!world.field_72995_K) {
                        // A copy is taken before the slot is cleared, so func_71019_a receives the
                        // stack the player was holding.
                        ItemStack clone = hammer.func_77946_l();
                        // The slot is found through InventoryUtils and then set to null.
                        int slot = InventoryUtils.getInventorySlot(player.field_71071_by, hammer);
                        player.field_71071_by.func_70299_a(slot, null);
                        player.func_71019_a(clone, true);
                        player.func_145747_a(LOW_SMITHING);
                    }
                } else if (anvil.updateSmithingProgress(player, amt)) {
                    hammer.func_77972_a(1, player);
                    // func_71028_bD is called only once the damage has brought the stack size to
                    // 0.
                    if (hammer.field_77994_a == 0) {
                        player.func_71028_bD();
                    }
                    // This is a double division, so amt 10 gives 0.5, not 0.
                    double magnitude = amt / 20.0;
                    // Sixteen "crit" particles start above the block's centre. Each velocity part
                    // is magnitude times a random value in [0, 2), so it stays below 1.0 in size
                    // when amt is 10. dj has no sign factor.
                    for (int x = 0; x < 16; x++) {
                        double di = NumberUtils.randomNextSign(world.field_73012_v) * magnitude * world.field_73012_v.nextDouble() * 2.0;
                        double dj = magnitude * world.field_73012_v.nextDouble() * 2.0;
                        double dk = NumberUtils.randomNextSign(world.field_73012_v) * magnitude * world.field_73012_v.nextDouble() * 2.0;
                        world.func_72869_a("crit", i + 0.5, j + 1.0, k + 0.5, di, dj, dk);
                    }
                    // The test is strictly greater than 10: amt 11 adds the thunder sound, amt 10
                    // does not.
                    if (amt > 10) {
                        world.func_72908_a(i + 0.5, j + 0.5, k + 0.5, "ambient.weather.thunder", 1.0f, 1.0f);
                    }
                    // Volume is 0.1f, and the pitch falls between 1.0 and 1.5.
                    world.func_72908_a(i + 0.5, j + 0.5, k + 0.5, "random.anvil_land", 0.1f, (0.5f * world.field_73012_v.nextFloat()) + 1.0f);
                }
            }
        }
    }

    @Override
    public boolean func_149727_a(World world, int i, int j, int k, EntityPlayer player, int side, float f1, float f2, float f3)
    {
        // The cast assumes any tile entity here is a TileEntitySmithingAnvil. When there is none,
        // no GUI opens.
        TileEntitySmithingAnvil anvil = (TileEntitySmithingAnvil)world.func_147438_o(i, j, k);

        if(anvil == null) {
            return false;
        }

        player.openGui(RSMC.instance, GuiHandler.anvilGuiID, world, i, j, k);
        return true;
    }


    @Override
    public boolean hasTileEntity(int meta)
    {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, int meta)
    {
        // Metadata 0, 1, 2 and 3 map to -90, -180, -270 and -360. For example, meta 1 gives -90 -
        // 90 = -180.
        return new TileEntitySmithingAnvil((meta * -90) - 90);
    }

    @Override
    public void func_149689_a(World world, int i, int j, int k, EntityLivingBase entity, ItemStack stack)
    {
        // Same facing formula as BlockSmelter: the value is masked to 0 to 3, stored as metadata,
        // and reused for the tile entity.
        int l = MathHelper.func_76128_c((entity.field_70177_z * 4.0F) / 360.0F + 0.5d) & 0x3;
        world.func_72921_c(i, j, k, l, 2);
        world.func_147455_a(i, j, k, createTileEntity(world, l));
    }

    @Override
    public void func_149749_a(World world, int i, int j, int k, Block oldBlock, int oldMeta) {

        TileEntitySmithingAnvil anvil = (TileEntitySmithingAnvil) world.func_147438_o(i, j, k);
        if (anvil != null) {

            // Every slot of every inventory goes to dropStackInWorldAsEntity before the superclass
            // call below.
            Collection<InventoryIndividual> inventories = anvil.getAllInventories();

            for (InventoryIndividual inv : inventories) {

                for(int x = 0; x < inv.func_70302_i_(); x++)
                {
                    ItemStack itemStack = inv.func_70301_a(x);
                    WorldUtils.dropStackInWorldAsEntity(world, itemStack, i, j, k);
                }

            }

            world.func_147453_f(i, j, k, oldBlock); //calls func_149695_a
        }

        super.func_149749_a(world, i, j, k, oldBlock, oldMeta);
    }

    @Override
    public int getRequiredLevel(int metadata, Skill skill)
    {
        // No required level, no skill and no harvest XP are tied to this block.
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
