package io.gallemex.RSMC.entity;

import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * An arrow whose head is a metal (the meta of ItemLibrary.itemArrow). It flies from the shooter's
 * eyes, falls, and hits the first living thing on its way for damage that grows with its speed,
 * the bow's strength and the metal's level; the shooter's accuracy narrows its spread. Stuck in a
 * block, it waits a minute to be picked up.
 */
public class EntityArrowDynamic extends Entity {
	/** 0: can't be picked up, 1: gives the arrow back, 2: creative players only (no item). */
	public int canBePickedUp;
	public EntityLivingBase shootingEntity;
	private int arrowMeta;
	private int strength;
	private boolean inGround;
	private int ticksInGround;

	public EntityArrowDynamic(World world) {
		super(world);
		field_70130_N = field_70131_O = 0.5F;
	}

	public EntityArrowDynamic(World world, EntityPlayer shooter, int arrowMeta, int accuracy, int strength, float speed) {
		this(world);
		this.shootingEntity = shooter;
		this.arrowMeta = arrowMeta;
		this.strength = strength;
		this.canBePickedUp = 1;
		aim(this, shooter, speed * 1.5F, 1.0F / (1.0F + accuracy / 10.0F));
	}

	/**
	 * Puts a projectile at the shooter's eyes, heading where the shooter looks at the speed, turned
	 * off course by up to about inaccuracy percent.
	 */
	public static void aim(Entity projectile, EntityLivingBase shooter, float speed, float inaccuracy) {
		float yaw = shooter.field_70177_z * (float) Math.PI / 180F, pitch = shooter.field_70125_A * (float) Math.PI / 180F;
		projectile.func_70107_b(shooter.field_70165_t, shooter.field_70163_u + 1.5D, shooter.field_70161_v);
		projectile.field_70142_S = projectile.field_70165_t;
		projectile.field_70137_T = projectile.field_70163_u;
		projectile.field_70136_U = projectile.field_70161_v;
		java.util.Random rand = shooter.func_70681_au();
		projectile.field_70159_w = (-Math.sin(yaw) * Math.cos(pitch) + rand.nextGaussian() * 0.01D * inaccuracy) * speed;
		projectile.field_70181_x = (-Math.sin(pitch) + rand.nextGaussian() * 0.01D * inaccuracy) * speed;
		projectile.field_70179_y = (Math.cos(yaw) * Math.cos(pitch) + rand.nextGaussian() * 0.01D * inaccuracy) * speed;
		projectile.field_70177_z = shooter.field_70177_z;
		projectile.field_70125_A = shooter.field_70125_A;
	}

	/** The living thing the projectile passed through this tick (not its shooter early on), or null. */
	public static EntityLivingBase getHitEntity(Entity projectile, Entity shooter) {
		AxisAlignedBB box = AxisAlignedBB.func_72330_a(
				Math.min(projectile.field_70142_S, projectile.field_70165_t) - 0.5D, Math.min(projectile.field_70137_T, projectile.field_70163_u) - 1.8D,
				Math.min(projectile.field_70136_U, projectile.field_70161_v) - 0.5D, Math.max(projectile.field_70142_S, projectile.field_70165_t) + 0.5D,
				Math.max(projectile.field_70137_T, projectile.field_70163_u) + 0.1D, Math.max(projectile.field_70136_U, projectile.field_70161_v) + 0.5D);
		for (Object o : projectile.field_70170_p.func_72872_a(EntityLivingBase.class, box)) {
			if (o != projectile && (o != shooter || projectile.field_70173_aa >= 5))
				return (EntityLivingBase) o;
		}
		return null;
	}

	/** Whether the projectile is inside a solid block. */
	public static boolean inSolidBlock(Entity projectile) {
		Block block = projectile.field_70170_p.func_147439_a(MathHelper.func_76128_c(projectile.field_70165_t),
				MathHelper.func_76128_c(projectile.field_70163_u), MathHelper.func_76128_c(projectile.field_70161_v));
		return block != null && block.func_149688_o().func_76220_a();
	}

	/** speed × (strength + 2 × the metal's level), rounded up. */
	public float getDamage() {
		double speed = Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
		Material metal = MaterialRegistry.getEntry(EnumMaterial.METAL, ItemLibrary.itemArrow.idNameMap.get(arrowMeta));
		return (float) Math.ceil(speed * (strength + 2 * (metal == null ? 0 : metal.getLevel())));
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		if (inGround) {
			if (!field_70170_p.field_72995_K) {
				tryPickup();
				if (++ticksInGround >= 1200)
					func_70106_y();
			}
			return;
		}
		func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
		if (!field_70170_p.field_72995_K) {
			EntityLivingBase hit = getHitEntity(this, shootingEntity);
			if (hit != null) {
				hit.func_70097_a(new EntityDamageSourceIndirect("arrow", this, shootingEntity == null ? this : shootingEntity), getDamage());
				func_70106_y();
				return;
			}
		}
		if (inSolidBlock(this)) {
			inGround = true;
			field_70159_w = field_70181_x = field_70179_y = 0;
			return;
		}
		field_70159_w *= 0.99D;
		field_70181_x = field_70181_x * 0.99D - 0.05D;
		field_70179_y *= 0.99D;
		if (field_70163_u < -64)
			func_70106_y();
	}

	/** A player standing by takes a stuck arrow back. */
	private void tryPickup() {
		for (Object o : field_70170_p.field_73010_i) {
			EntityPlayer player = (EntityPlayer) o;
			if (canBePickedUp == 0 || player.func_70011_f(field_70165_t, field_70163_u, field_70161_v) > 1.5D)
				continue;
			if (canBePickedUp == 2 ? player.field_71075_bZ.field_75098_d
					: player.field_71071_by.func_70441_a(ItemLibrary.itemArrow.getItem(arrowMeta))) {
				func_70106_y();
				return;
			}
		}
	}

	protected void func_70088_a() {
	}

	protected void func_70037_a(NBTTagCompound tag) {
		arrowMeta = tag.func_74762_e("arrowMeta");
		strength = tag.func_74762_e("strength");
		canBePickedUp = tag.func_74762_e("pickup");
		inGround = tag.func_74767_n("inGround");
		ticksInGround = tag.func_74762_e("ticksInGround");
	}

	protected void func_70014_b(NBTTagCompound tag) {
		tag.func_74768_a("arrowMeta", arrowMeta);
		tag.func_74768_a("strength", strength);
		tag.func_74768_a("pickup", canBePickedUp);
		tag.func_74757_a("inGround", inGround);
		tag.func_74768_a("ticksInGround", ticksInGround);
	}
}
