// Stand-in for Minecraft 1.7.10's EntityPig (the host): only what this project calls.
package net.minecraft.entity.passive;

public class EntityPig extends net.minecraft.entity.EntityLivingBase {
}
