// Stand-in for Minecraft 1.7.10's EntityCow (the host): only what this project calls.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityCow extends net.minecraft.entity.EntityLivingBase {
    public EntityCow(World world) {
        super(world);
        func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111267_a).func_111128_a(10.0D);
        func_70606_j(func_110138_aP());
    }
}
