// Stand-in for Minecraft 1.7.10's EntityPigZombie (the host): only what this project calls.
package net.minecraft.entity.monster;

public class EntityPigZombie extends net.minecraft.entity.monster.EntityZombie {
}
