/*
 * Item form of a metadata block. Its icon comes from BlockLibrary.blockRuneAltar, and its name is
 * extended with the wrapped block's idNameMap entry for the stack's damage.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemBlockAltar extends ItemBlock
{

	private BlockAutoInject block;

	public ItemBlockAltar(Block block)
	{
		super(block);

		func_77627_a(true);

		// Throws ClassCastException if the block passed in is not a BlockAutoInject.
		this.block = (BlockAutoInject) block;
	}

	@Override
	public IIcon func_77617_a(int meta)
	{
		// Uses blockRuneAltar, not the wrapped block, with side 0 for every meta.
		return BlockLibrary.blockRuneAltar.func_149691_a(0, meta);
	}

	@Override
	public int func_77647_b(int damage)
	{
		return damage;
	}

	@Override
	public String func_77667_c(ItemStack par1ItemStack)
	{
		// The name is the base name, a dot, then the idNameMap entry for the damage. For example,
		// a base "x" with damage 2 mapped to "b" gives "x.b".
		return super.func_77658_a() + "." + block.idNameMap.get(par1ItemStack.func_77960_j());
	}
}
