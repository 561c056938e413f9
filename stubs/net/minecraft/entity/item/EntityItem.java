// Stand-in for Minecraft 1.7.10's EntityItem (the host): only what this project calls.
package net.minecraft.entity.item;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

/**
 * A stack lying in the world. Each tick: the item's onEntityItemUpdate hook, a plain fall onto the
 * solid block below, and on the server a pickup by a player standing on it.
 */
public class EntityItem extends Entity {
    private ItemStack stack;
    public int field_145804_b; // delayBeforeCanPickup

    public EntityItem(World world) {
        super(world);
        field_70130_N = field_70131_O = 0.25F;
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        this(world);
        func_70107_b(x, y, z);
        this.stack = stack;
    }

    /** getEntityItem */
    public ItemStack func_92059_d() {
        return stack;
    }

    /** setEntityItemStack */
    public void func_92058_a(ItemStack s) {
        stack = s;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (stack == null || stack.field_77994_a <= 0) {
            func_70106_y();
            return;
        }
        if (stack.func_77973_b().onEntityItemUpdate(this))
            return;
        field_70122_E = blockAt(field_70163_u - 0.01D).func_149688_o().func_76220_a();
        if (!field_70122_E && field_70163_u > 0.0D) {
            double y = field_70163_u - 0.25D;
            if (blockAt(y).func_149688_o().func_76220_a())
                y = Math.floor(y) + 1.0D;
            func_70107_b(field_70165_t, y, field_70161_v);
        }
        if (field_70170_p.field_72995_K || field_145804_b > 0 && --field_145804_b > 0)
            return;
        AxisAlignedBB near = AxisAlignedBB.func_72330_a(field_70165_t - 1, field_70163_u - 1, field_70161_v - 1, field_70165_t + 1,
                field_70163_u + 1, field_70161_v + 1);
        for (EntityPlayer p : field_70170_p.func_72872_a(EntityPlayer.class, near))
            if (!field_70128_L && p.field_71071_by.func_70441_a(stack)) {
                FMLCommonHandler.instance().bus().post(new PlayerEvent.ItemPickupEvent(p, this));
                func_70106_y();
            }
    }
}
