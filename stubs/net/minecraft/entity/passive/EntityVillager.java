// Stand-in for Minecraft 1.7.10's EntityVillager (the host): only what this project calls.
package net.minecraft.entity.passive;

public class EntityVillager extends net.minecraft.entity.EntityLivingBase {
}
