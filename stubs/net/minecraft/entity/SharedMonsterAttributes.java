// Stand-in for Minecraft 1.7.10's SharedMonsterAttributes (the host): only what this project calls.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

public class SharedMonsterAttributes {
    /** maxHealth, 20 unless the entity sets its own */
    public static final IAttribute field_111267_a = new IAttribute() {
        public double func_111110_b() {
            return 20.0D;
        }
    };
}
