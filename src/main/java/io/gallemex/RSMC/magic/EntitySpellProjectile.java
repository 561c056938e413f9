package io.gallemex.RSMC.magic;

import io.gallemex.RSMC.entity.EntityArrowDynamic;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.world.World;

/**
 * A bolt a spell script sends from its caster. It flies straight where the caster looks and deals
 * its damage as magic to the first living thing it passes; it is gone on hitting a block or after
 * three seconds. Scripts spawn it in the world themselves.
 */
public class EntitySpellProjectile extends Entity {
	public EntityLivingBase caster;
	public float damage;

	public EntitySpellProjectile(World world) {
		super(world);
		field_70130_N = field_70131_O = 0.5F;
	}

	public EntitySpellProjectile(World world, EntityLivingBase caster, float damage) {
		this(world);
		this.caster = caster;
		this.damage = damage;
		EntityArrowDynamic.aim(this, caster, 1.5F, 0.0F);
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
		if (field_70170_p.field_72995_K)
			return;
		EntityLivingBase hit = EntityArrowDynamic.getHitEntity(this, caster);
		if (hit != null)
			hit.func_70097_a(new EntityDamageSourceIndirect("indirectMagic", this, caster == null ? this : caster), damage);
		if (hit != null || EntityArrowDynamic.inSolidBlock(this) || field_70173_aa > 60)
			func_70106_y();
	}

	protected void func_70088_a() {
	}

	protected void func_70037_a(NBTTagCompound tag) {
		damage = tag.func_74760_g("damage");
	}

	protected void func_70014_b(NBTTagCompound tag) {
		tag.func_74776_a("damage", damage);
	}
}
