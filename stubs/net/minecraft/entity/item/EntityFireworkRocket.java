// Stand-in for Minecraft 1.7.10's EntityFireworkRocket (the host): only what this project calls.
package net.minecraft.entity.item;

public class EntityFireworkRocket extends net.minecraft.entity.Entity {
}
