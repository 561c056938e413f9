// Stand-in for Minecraft 1.7.10's EntitySlime (the host): only what this project calls.
package net.minecraft.entity.monster;

public class EntitySlime extends net.minecraft.entity.EntityLivingBase {
}
