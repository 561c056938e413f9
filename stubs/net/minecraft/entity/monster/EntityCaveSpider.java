// Stand-in for Minecraft 1.7.10's EntityCaveSpider (the host): only what this project calls.
package net.minecraft.entity.monster;

public class EntityCaveSpider extends net.minecraft.entity.monster.EntitySpider {
}
