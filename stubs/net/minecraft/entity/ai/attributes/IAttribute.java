// Stand-in for Minecraft 1.7.10's IAttribute (the host): only what this project calls.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
    /** getDefaultValue */
    double func_111110_b();
}
