// Stand-in for Minecraft 1.7.10's EntityEnderman (the host): only what this project calls.
package net.minecraft.entity.monster;

public class EntityEnderman extends net.minecraft.entity.EntityLivingBase {
}
