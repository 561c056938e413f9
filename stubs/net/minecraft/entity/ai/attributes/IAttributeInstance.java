// Stand-in for Minecraft 1.7.10's IAttributeInstance (the host): only what this project calls.
package net.minecraft.entity.ai.attributes;

public interface IAttributeInstance {
    /** setBaseValue */
    void func_111128_a(double value);

    /** getAttributeValue (no modifiers here: the base value) */
    double func_111126_e();
}
