package io.gallemex.RSMC.item.models;

/**
 * A weapon model in three parts, coloured like the weapon's passes: base, blade and detail (trim).
 */
public class ItemModelWeapon extends ItemModelRenderer {

	public ItemModelWeapon(String name) {
		super(name, "Base", "Blade", "Detail");
	}
}
