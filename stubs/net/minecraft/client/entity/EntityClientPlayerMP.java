// Stand-in for Minecraft 1.7.10's EntityClientPlayerMP (the host): only what this project calls.
package net.minecraft.client.entity;

public class EntityClientPlayerMP extends net.minecraft.client.entity.AbstractClientPlayer {
}
