/*
 * Adds one ore variant per ORE material that does not set dropOverride. Each variant gets a
 * smithing level requirement and a smelting cook number based on its level. Requirements sit in a
 * list in registration order, and getLevelReqs indexes that list by the stack's damage value. The
 * list positions must therefore line up with the metadata each variant receives. Rendering uses
 * shared rock and metal icons, tinting only the metal pass.
 */
package io.gallemex.RSMC.item;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.recipes.SmeltingShapedRecipe;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.item.EnumItemType;
import io.gallemex.RSMC.skill.item.ILeveledItem;
import io.gallemex.RSMC.util.Colors;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemOre extends ItemBase implements ILeveledItem {
	private List<SkillLevelReqs> mSkillLevelReqsList = new ArrayList<SkillLevelReqs>();
	private IIcon oreRocks;
	private IIcon oreMetal;

	public ItemOre() {
		super("itemOre", CreativeTab.tabSmithing);

		for (Material entry : MaterialRegistry.getEntries(EnumMaterial.ORE)) {
			// Skipped materials get neither an item nor a requirement entry, which keeps the list
			// and the variants the same length.
			if (!entry.dropOverride()) {
				addOre(entry);
				// Added right after addOre so the list entry sits at the same position as the
				// variant just registered.
				mSkillLevelReqsList.add(new SkillLevelReqs(SkillBase.smithing, entry.getLevel()));
			}
		}
	}

	private void addOre(Material entry) {
		addItem(entry.getName(), entry.getMass(), new String[]{"Some ore for", "smelting bars"});
		ItemStack stack1 = getItem(entry.getName());
		// Grows with the material level: level 1 gives 22 and level 10 gives 40.
		int smeltingTicks = 2 * entry.getLevel() + 20;
		SmeltingShapedRecipe.registerItemCookNumber(stack1, smeltingTicks);
	}

	@Override
	public void func_94581_a(IIconRegister register) {
		this.oreRocks = register.func_94245_a("rsmc:partOreRocks");
		this.oreMetal = register.func_94245_a("rsmc:partOreMetal");
	}

	@Override
	public boolean func_77623_v() {
		return true;
	}

	@Override
	public IIcon func_77618_c(int meta, int pass) {
		return pass == 0 ? this.oreRocks : this.oreMetal;
	}

	@Override
	public int func_82790_a(ItemStack stack, int pass) {
		// Only pass 1, the metal icon, is tinted with the material color; the rock pass stays
		// white.
		return pass == 1 ? MaterialRegistry.getEntry(EnumMaterial.ORE, idNameMap.get(stack.func_77960_j())).getMaterialColor() : Colors.COLOR_WHITE;
	}

	@Override
	public SkillLevelReqs getLevelReqs(ItemStack itemStack) {
		// An index taken directly from metadata, so a damage value beyond the list size throws.
		return mSkillLevelReqsList.get(itemStack.func_77960_j());
	}

	@Override
	public int getStatBonus(SkillBase skillBase, ItemStack item) {
		return 0;
	}

	@Override
	public double getExperienceBonus(SkillBase skillBase, ItemStack item) {
		return 0;
	}

	@Override
	public EnumItemType getItemType(ItemStack item) {
		return null;
	}
}
