// Stand-in for Minecraft 1.7.10's EntityPlayer (the host): only what this project calls.
package net.minecraft.entity.player;

public class EntityPlayer extends net.minecraft.entity.EntityLivingBase {
}
