// Stand-in for Minecraft 1.7.10's EntityZombie (the host): only what this project calls.
package net.minecraft.entity.monster;

public class EntityZombie extends net.minecraft.entity.EntityLivingBase {
}
