// Stand-in for Minecraft 1.7.10's Material (the host): only what this project calls.
package net.minecraft.block.material;

public class Material {
}
