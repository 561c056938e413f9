// Stand-in for Minecraft 1.7.10's EntitySpider (the host): only what this project calls.
package net.minecraft.entity.monster;

public class EntitySpider extends net.minecraft.entity.EntityLivingBase {
}
