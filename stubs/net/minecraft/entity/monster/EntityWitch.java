// Stand-in for Minecraft 1.7.10's EntityWitch (the host): only what this project calls.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityWitch extends net.minecraft.entity.EntityLivingBase {
    public EntityWitch(World world) {
        super(world);
        func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111267_a).func_111128_a(26.0D);
        func_70606_j(func_110138_aP());
    }
}
