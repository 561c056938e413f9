// Stand-in for Minecraft 1.7.10's Vec3 (the host): only what this project calls.
package net.minecraft.util;

public class Vec3 {
}
