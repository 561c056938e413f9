// Stand-in for Minecraft 1.7.10's EntityItem (the host): only what this project calls.
package net.minecraft.entity.item;

public class EntityItem extends net.minecraft.entity.Entity {
}
