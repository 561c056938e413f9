package io.gallemex.RSMC.magic;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * The spell projectile entity RSMC registers; it holds no state of its own.
 */
public class EntitySpellProjectile extends Entity {
	public EntitySpellProjectile(World world) {
		super(world);
	}

	protected void func_70088_a() {
	}

	protected void func_70037_a(NBTTagCompound tag) {
	}

	protected void func_70014_b(NBTTagCompound tag) {
	}
}
