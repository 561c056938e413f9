// Stand-in for Minecraft 1.7.10's DamageSource (the host): only what this project calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    /** inFire */
    public static final DamageSource field_76372_a = new DamageSource("inFire");

    public DamageSource(String damageType) {
    }

    /** causePlayerDamage */
    public static DamageSource func_76365_a(EntityPlayer player) {
        return new EntityDamageSource("player", player);
    }

    /** getEntity: who is responsible (the attacker, the shooter), null for none */
    public Entity func_76346_g() {
        return null;
    }

    /** getSourceOfDamage: what hit directly (the attacker, the arrow) */
    public Entity func_76364_f() {
        return func_76346_g();
    }
}
