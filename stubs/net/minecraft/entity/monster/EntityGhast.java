// Stand-in for Minecraft 1.7.10's EntityGhast (the host): only what this project calls.
package net.minecraft.entity.monster;

public class EntityGhast extends net.minecraft.entity.EntityLivingBase {
}
