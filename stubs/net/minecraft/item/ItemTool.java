// Stand-in for Minecraft 1.7.10's ItemTool (the host): only what this project calls.
package net.minecraft.item;

import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

/** A tool of a material: fast on its effective blocks, worn by breaking blocks and hitting. */
public class ItemTool extends Item {
    /** toolMaterial */
    protected Item.ToolMaterial field_77862_b;
    /** efficiencyOnProperMaterial */
    protected float field_77864_a;
    private final Set effectiveBlocks;

    protected ItemTool(float damage, Item.ToolMaterial material, Set effectiveBlocks) {
        field_77862_b = material;
        field_77864_a = material.efficiency;
        this.effectiveBlocks = effectiveBlocks;
        func_77625_d(1);
        func_77656_e(material.func_77997_a());
    }

    /** getToolMaterialName */
    public String func_77861_e() {
        return field_77862_b.toString();
    }

    public float func_150893_a(ItemStack stack, Block block) {
        return effectiveBlocks != null && effectiveBlocks.contains(block) ? field_77864_a : 1.0F;
    }

    /** Breaking a block that is not instant wears the tool by 1. */
    public boolean func_150894_a(ItemStack stack, World world, Block block, int x, int y, int z, EntityLivingBase entity) {
        if (block.func_149712_f(world, x, y, z) != 0.0F) stack.func_77972_a(1, entity);
        return true;
    }

    /** Hitting wears the tool by 2. */
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        stack.func_77972_a(2, attacker);
        return true;
    }

    public int func_77619_b() {
        return field_77862_b.func_77995_e();
    }
}
