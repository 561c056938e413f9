package io.gallemex.RSMC.item.models;

/**
 * A tool model in three parts, coloured like the tool's passes: base, head and detail (trim).
 */
public class ItemModelTool extends ItemModelRenderer {

	public ItemModelTool(String name) {
		super(name, "Base", "Head", "Detail");
	}
}
