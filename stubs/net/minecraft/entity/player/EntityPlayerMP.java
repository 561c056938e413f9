// Stand-in for Minecraft 1.7.10's EntityPlayerMP (the host): only what this project calls.
package net.minecraft.entity.player;

import java.util.List;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.server.management.ItemInWorldManager;
import net.minecraft.world.World;

/** The server's player. As a watcher of its open container it sends nothing: no network in this one JVM. */
public class EntityPlayerMP extends EntityPlayer implements ICrafting {
    public ItemInWorldManager theItemInWorldManager;

    public EntityPlayerMP(World world, String name) {
        super(world, name);
        theItemInWorldManager = new ItemInWorldManager(world);
        theItemInWorldManager.thisPlayerMP = this;
    }

    /** The open container tells its watchers what changed, each tick. */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        field_71070_bA.func_75142_b();
    }

    public void func_71110_a(Container container, List stacks) {
    }

    public void func_71111_a(Container container, int slot, ItemStack stack) {
    }

    public void func_71112_a(Container container, int bar, int value) {
    }
}
