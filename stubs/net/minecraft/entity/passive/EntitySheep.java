// Stand-in for Minecraft 1.7.10's EntitySheep (the host): only what this project calls.
package net.minecraft.entity.passive;

public class EntitySheep extends net.minecraft.entity.EntityLivingBase {
}
