// Stand-in for Minecraft 1.7.10's Achievement (the host): only what this project calls.
package net.minecraft.stats;

public class Achievement {
}
