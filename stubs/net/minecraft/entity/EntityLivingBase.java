// Stand-in for Minecraft 1.7.10's EntityLivingBase (the host): only what this project calls.
package net.minecraft.entity;

public class EntityLivingBase extends net.minecraft.entity.Entity {
}
