// Stand-in for Minecraft 1.7.10's EntityPlayerMP (the host): only what this project calls.
package net.minecraft.entity.player;

import java.util.List;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.client.Minecraft;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.server.management.ItemInWorldManager;
import net.minecraft.world.World;
import standin.Launcher;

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

    /** closeScreen: as the game's close-window packet, the client's screen of this player closes too. */
    @Override
    public void func_71053_j() {
        super.func_71053_j();
        Launcher l = Launcher.current;
        if (l == null || l.server || l.player != this || Minecraft.func_71410_x().field_71462_r == null)
            return;
        FMLCommonHandler fml = FMLCommonHandler.instance();
        Side before = fml.getEffectiveSide();
        fml.setEffectiveSide(Side.CLIENT);
        try {
            Minecraft.func_71410_x().func_147108_a(null);
        } finally {
            fml.setEffectiveSide(before);
        }
    }

    public void func_71110_a(Container container, List stacks) {
    }

    public void func_71111_a(Container container, int slot, ItemStack stack) {
    }

    public void func_71112_a(Container container, int bar, int value) {
    }
}
