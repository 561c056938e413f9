// Stand-in for Minecraft 1.7.10's EntitySquid (the host): only what this project calls.
package net.minecraft.entity.passive;

public class EntitySquid extends net.minecraft.entity.EntityLivingBase {
}
