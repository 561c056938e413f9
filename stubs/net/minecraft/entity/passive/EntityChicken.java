// Stand-in for Minecraft 1.7.10's EntityChicken (the host): only what this project calls.
package net.minecraft.entity.passive;

public class EntityChicken extends net.minecraft.entity.EntityLivingBase {
}
