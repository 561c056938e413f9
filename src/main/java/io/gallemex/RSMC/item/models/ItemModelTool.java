package io.gallemex.RSMC.item.models;

import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

/**
 * A tool model in three parts, coloured like the tool's passes: base, head and detail (trim).
 */
public class ItemModelTool extends ItemModelRenderer {

	public ItemModelTool(String name) {
		super(name, "Base", "Head", "Detail");
	}

	@Override
	public float[] getTranslate(ItemStack item, IItemRenderer.ItemRenderType type) {
		// Held tools sit in the hand; in the inventory the model is centred.
		if (type == IItemRenderer.ItemRenderType.EQUIPPED || type == IItemRenderer.ItemRenderType.EQUIPPED_FIRST_PERSON)
			return new float[] {0.5f, 0.5f, 0.5f};
		return super.getTranslate(item, type);
	}

	@Override
	public float[] getRotate(ItemStack item, IItemRenderer.ItemRenderType type) {
		// The head points forward and up when held.
		if (type == IItemRenderer.ItemRenderType.EQUIPPED || type == IItemRenderer.ItemRenderType.EQUIPPED_FIRST_PERSON)
			return new float[] {0f, 45f, -45f};
		return super.getRotate(item, type);
	}
}
