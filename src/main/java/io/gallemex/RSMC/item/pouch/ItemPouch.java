/*
 * Abstract base for pouch items: ItemInventory supplies the slot storage, and this class adds a
 * three-layer tinted look, a one-per-carrier rule and a weight equal to the summed registry weight
 * of the contents. Opening the pouch and reaching its slots both require
 * InventoryUtils.getItemCount to report exactly one matching pouch, so carrying a second one
 * blocks the first. Subclasses choose which stacks fit through isItemValid.
 */
package io.gallemex.RSMC.item.pouch;

import com.teltavel.guffcore.carrycase.ItemInventory;
import com.teltavel.guffcore.carrycase.ItemStackInventory;
import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.skill.item.IItemWeight;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public abstract class ItemPouch extends ItemInventory implements IItemWeight {

    private IIcon iconOutline;
    private IIcon iconPouch;
    private IIcon iconString;
    private final int primaryColor;
    private final int secondaryColor;


    /**
     * Registers with GameRegistry as soon as it is built, so name serves both as the registry key
     * and as the func_77655_b argument.
     */
    public ItemPouch(int slots, String name, int primaryColor, int secondaryColor, CreativeTabs tab) {
        super(slots);
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.func_77625_d(1);
        this.func_77655_b(name);
        this.func_77637_a(tab);
        GameRegistry.registerItem(this, name);
    }

    public boolean func_77623_v() {
        return true;
    }

    @Override
    public int getRenderPasses(int metadata)
    {
        return 3;
    }

    @Override
    public int func_82790_a(ItemStack stack, int pass)
    {
        // Pass 0 uses the fixed 16777215, pass 1 uses primaryColor, and any other pass uses
        // secondaryColor; with three render passes that other pass is 2.
        return pass == 0 ? 16777215 : (pass == 1 ? this.primaryColor : this.secondaryColor);
    }

    @Override
    public IIcon getIcon(ItemStack stack, int pass)
    {
        return pass == 0 ? this.iconOutline : (pass == 1 ? this.iconPouch : this.iconString);
    }

    @Override
    public void func_94581_a(IIconRegister register) {
        iconOutline=register.func_94245_a("rsmc:itemPouch.outline");
        iconPouch=register.func_94245_a("rsmc:itemPouch.pouch");
        iconString=register.func_94245_a("rsmc:itemPouch.string");
    }

    @Override
    public boolean isItemAccessible(ItemStack container, int slot, IInventory inv) {
        // Any count other than 1 denies every slot, for example 2 when a duplicate pouch is
        // carried.
        return (InventoryUtils.getItemCount(inv, container, false) == 1) ? true : false;
    }

    @Override
    public abstract boolean isItemValid(ItemStack container, ItemStack stack);

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
    {
        // On any other count the stack is returned unchanged, and when world.field_72995_K is
        // false the player is sent TOO_MANY.
        if(InventoryUtils.getItemCount(player.field_71071_by, stack, false) == 1)
        {
            return super.func_77659_a(stack, world, player);
        }

        if (!world.field_72995_K)
        {
            player.func_145747_a(TOO_MANY);
        }

        return stack;
    }

    private static final ChatComponentText TOO_MANY = new ChatComponentText("You are carrying too many of that type of pouch!");

    @Override
    public double getItemWeight(ItemStack stack) {
        return getTotalWeight(stack);
    }

    /**
     * Empty slots are null and skipped, so an empty pouch weighs 0, and slots with registry
     * weights 1.5 and 2.0 give 3.5.
     */
    private double getTotalWeight(ItemStack stack)
    {
        double total = 0;

        IInventory inventory = ItemStackInventory.get(stack);
        for(int i = 0; i < inventory.func_70302_i_(); i++)
        {
            ItemStack inSlot = inventory.func_70301_a(i);

            if(inSlot != null)
            {
                total += ItemDataRegistry.getItemWeight(inSlot);
            }
        }

        return total;
    }
}
