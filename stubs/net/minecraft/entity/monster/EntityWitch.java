// Stand-in for Minecraft 1.7.10's EntityWitch (the host): only what this project calls.
package net.minecraft.entity.monster;

public class EntityWitch extends net.minecraft.entity.EntityLivingBase {
}
