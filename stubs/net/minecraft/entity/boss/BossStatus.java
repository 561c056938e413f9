// Stand-in for Minecraft 1.7.10's BossStatus (the host): only what this project calls.
package net.minecraft.entity.boss;

public class BossStatus {
}
