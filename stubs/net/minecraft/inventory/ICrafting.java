// Stand-in for Minecraft 1.7.10's ICrafting (the host): only what this project calls.
package net.minecraft.inventory;

import java.util.List;

import net.minecraft.item.ItemStack;

/** A watcher of a Container (the player it is open for, or a client screen). */
public interface ICrafting {
    /** sendContainerAndContentsToPlayer */
    void func_71110_a(Container container, List stacks);

    /** sendSlotContents */
    void func_71111_a(Container container, int slot, ItemStack stack);

    /** sendProgressBarUpdate */
    void func_71112_a(Container container, int bar, int value);
}
