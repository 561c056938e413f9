// Stand-in for Minecraft 1.7.10's EntityIronGolem (the host): only what this project calls.
package net.minecraft.entity.monster;

public class EntityIronGolem extends net.minecraft.entity.EntityLivingBase {
}
