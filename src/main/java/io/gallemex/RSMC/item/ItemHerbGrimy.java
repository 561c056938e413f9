/*
 * Defines grimy herbs, one variant per herb material, which a player cleans by right-clicking. The
 * click resolves the herb's Material and the player's Herblore skill. At or above the herb's level
 * it swaps one grimy herb for the clean ItemHerb variant of the same name and, on the server only,
 * grants cleaning XP; otherwise the server sends a chat message. Rendering stacks three passes:
 * the herb texture in the herb colour, grime in bronze, and a white outline.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.util.LevelHelper;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemHerbGrimy extends ItemBase
{
    private IIcon herbOutline;
    private IIcon herbTexture;
    private IIcon herbGrime;

	public ItemHerbGrimy()
	{
        super("itemHerbGrimy", CreativeTab.tabHerblore);

        for (Material herb : MaterialRegistry.getEntries(EnumMaterial.HERB))
            addItem(herb.getName(), herb.getMass(), "This needs to be cleaned");
	}
	

	@Override
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
	{
        String herb = idNameMap.get(stack.func_77960_j());
        Material material = MaterialRegistry.getEntry(EnumMaterial.HERB, herb);

        RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
        Skill herblore = rsmcPlayer.getSkillList().getSkill(SkillBase.herblore);

        // The effective level must at least equal the herb's level, so level 10 cleans a level-10
        // herb but level 9 does not.
        if (herblore.getEffectiveLevel() >= material.getLevel())
        {
            ItemStack clean = ItemLibrary.itemHerb.getItem(herb);
			// The clean herb is handed over before the grimy one is consumed, and both steps run
			// on either side. XP below is added only where field_72995_K is false, so it is
			// counted once.
			InventoryUtils.addPlayerItem(player, clean, true);
			InventoryUtils.consumeInventoryItem(player.field_71071_by, stack, true);

            if (!world.field_72995_K)
			    herblore.addXP(LevelHelper.getCleaningExp(material.getExp()));
        }
		else if(!world.field_72995_K)
			player.func_145747_a(LOW_LEVEL);
		
		return stack;
	}

    /**
     * One shared message instance is reused for every refusal.
     */
    private final static ChatComponentText LOW_LEVEL = new ChatComponentText("You need a higher Herblore level to clean this!");
	
	@SideOnly(Side.CLIENT)
	@Override
	public void func_94581_a(IIconRegister register)
	{
        herbOutline = register.func_94245_a("rsmc:itemHerbOutline");
        herbTexture = register.func_94245_a("rsmc:itemHerb");
        herbGrime = register.func_94245_a("rsmc:itemHerbGrime");
	}

	@SideOnly(Side.CLIENT)
	@Override
	public int func_82790_a(ItemStack stack, int pass)
	{
		// Pass 2 is the white outline, pass 1 is the grime in bronze, and pass 0 is the herb
		// colour; this order matches getIcon.
		return pass == 2 ? Colors.COLOR_WHITE :
                pass == 1 ? Colors.COLOR_BRONZE :
		        MaterialRegistry.getEntry(EnumMaterial.HERB, idNameMap.get(Integer.valueOf(stack.func_77960_j()))).getMaterialColor();
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public IIcon getIcon(ItemStack stack, int pass)
	{
        return pass == 0 ? herbTexture : pass == 1 ? herbGrime : herbOutline;
	}
	
	@SideOnly(Side.CLIENT)
	public boolean func_77623_v()
	{
		return true;
	}
	
	@Override
    @SideOnly(Side.CLIENT)
	public int getRenderPasses(int metadata)
	{
		// Three passes match the three icons registered in func_94581_a.
		return 3;
	}

}
