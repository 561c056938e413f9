/*
 * Defines one block whose metadata values stand for the MaterialRegistry entries of one
 * EnumMaterial. Each meta gets its own hardness, pickaxe harvest level and getMaterialColor value.
 * The render pass is chosen at construction and also decides func_149662_c.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.MaterialRegistry;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;

public class BlockStorage extends BlockConstruction
{

	private int renderPass;
	private EnumMaterial materialType;
	
    public static final int RENDER_PASS_SOLID = 0;
    public static final int RENDER_PASS_TRANS = 1;


	public BlockStorage(EnumMaterial storageType, String name, int pass)
	{
		super(Material.field_151573_f, ItemBlockStorage.class, name);
		renderPass = pass;

		materialType = storageType;

		// An entry's index in this list becomes its metadata, so the registry's order fixes which
		// meta is which material.
		List<io.gallemex.RSMC.registry.Material> entries = MaterialRegistry.getEntries(materialType);

		for (int x = 0; x < entries.size(); x++)
		{
			addBlock(entries.get(x), x);
		}

		func_149672_a(Block.field_149777_j);
		func_149658_d("rsmc:block_storage");

		func_149647_a(CreativeTab.tabSmithing);
	}

	/**
	 * This parameter type is fully qualified because net.minecraft.block.material.Material is also
	 * imported.
	 */
	protected void addBlock(io.gallemex.RSMC.registry.Material entry, int meta)
	{
		addBlock(entry.getName(), entry.getHardness());
		// The harvest level is set per meta, so each entry can need a different pickaxe level.
		setHarvestLevel("pickaxe", entry.getHarvestLevel(), meta);
	}

	@Override
	public int func_149701_w() {
		return renderPass;
	}


	@Override
	public boolean func_149662_c()
	{
		// Returns true only for pass 0, which is RENDER_PASS_SOLID.
		return  (renderPass == 0);
	}

	@Override
	public int func_149741_i(int meta) {
		// Looks up the entry by the name idNameMap holds for this meta, so it depends on that map
		// having the meta.
		return MaterialRegistry.getEntry(materialType, idNameMap.get(meta)).getMaterialColor();
	}

	@Override
	public int func_149720_d(IBlockAccess world, int x, int y, int z)
	{
		// Reads the metadata of the placed block, so the value in the world matches func_149741_i
		// for that meta.
		return func_149741_i(world.func_72805_g(x, y, z));
	}

}
