package io.gallemex.RSMC.item.models;

import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

/**
 * A weapon model in three parts, coloured like the weapon's passes: base, blade and detail (trim).
 */
public class ItemModelWeapon extends ItemModelRenderer {

	public ItemModelWeapon(String name) {
		super(name, "Base", "Blade", "Detail");
	}

	@Override
	public float[] getTranslate(ItemStack item, IItemRenderer.ItemRenderType type) {
		// Held weapons sit in the hand; in the inventory the model is centred.
		if (type == IItemRenderer.ItemRenderType.EQUIPPED || type == IItemRenderer.ItemRenderType.EQUIPPED_FIRST_PERSON)
			return new float[] {0.5f, 0.5f, 0.5f};
		return super.getTranslate(item, type);
	}

	@Override
	public float[] getRotate(ItemStack item, IItemRenderer.ItemRenderType type) {
		// The blade points up and away from the holder.
		if (type == IItemRenderer.ItemRenderType.EQUIPPED || type == IItemRenderer.ItemRenderType.EQUIPPED_FIRST_PERSON)
			return new float[] {0f, 90f, -45f};
		return super.getRotate(item, type);
	}
}
