/*
 * Supplies transform values for an ore model: fixed translations for the EQUIPPED and
 * EQUIPPED_FIRST_PERSON render types, a scale built from the constructor's value for every type,
 * and the parent's translation and rotation otherwise.
 */
package io.gallemex.RSMC.item.models;

import com.teltavel.guffcore.utility.NumberUtils;

import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

public class ItemModelOre extends ItemModelRenderer {

	/**
	 * Set once in the constructor and used unchanged for every render type.
	 */
	private float scale;
	
	public ItemModelOre(String name, float scale, String... parts) {
		super(name, parts);
		this.scale = scale;
	}
	
	@Override
	public float[] getTranslate(ItemStack item, IItemRenderer.ItemRenderType type) {
		if(type == IItemRenderer.ItemRenderType.EQUIPPED)
			return new float[] {0.5f, 0.5f, 0.5f};
		else if(type == IItemRenderer.ItemRenderType.EQUIPPED_FIRST_PERSON)
			return new float[] {0f, 1f, 0.5f};
		else
			return super.getTranslate(item, type);
	}
	
	@Override
	public float[] getScale(ItemStack item, IItemRenderer.ItemRenderType type) {
		return NumberUtils.floats(3, this.scale);
	}
	
	@Override
	public float[] getRotate(ItemStack item, IItemRenderer.ItemRenderType type) {
		return super.getRotate(item, type);
	}
	
}
