// Stand-in for Minecraft 1.7.10's EntityList (the host): only what this project calls.
package net.minecraft.entity;

public class EntityList {
}
