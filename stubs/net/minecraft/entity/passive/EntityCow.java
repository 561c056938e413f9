// Stand-in for Minecraft 1.7.10's EntityCow (the host): only what this project calls.
package net.minecraft.entity.passive;

public class EntityCow extends net.minecraft.entity.EntityLivingBase {
}
