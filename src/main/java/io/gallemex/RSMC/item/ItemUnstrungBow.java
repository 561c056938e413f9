/*
 * Defines an unstrung bow with one variant per lumber material, tinted with that material's color.
 * Using it while the player carries a bowstring places the bowstring and bow in a two-slot
 * fletching inventory and asks the fletching recipe manager for a match. On a match it gives the
 * outputs, consumes one of each input and awards fletching XP. Otherwise it tells the player
 * whether the recipe doesn't exist or needs a higher Fletching level.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.InventoryUtils;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.inventory.InventoryCraftingItem;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.recipes.FletchingRecipeManager;
import io.gallemex.RSMC.recipes.ICraftingRecipe;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class ItemUnstrungBow extends ItemBase
{
    public ItemUnstrungBow(String name)
    {
        super(name, CreativeTab.tabLumber);

        // One variant per LUMBER material; each damage value maps back to its material name
        // through idNameMap.
        for(Material entry : MaterialRegistry.getEntries(EnumMaterial.LUMBER))
            addBow(entry.getName());
    }

    private void addBow(String name)
    {
        addItem(name, 1d, new String[]{"Used with a bowstring", "to Fletch bows"});
    }

    public int func_82790_a(ItemStack stack, int pass)
    {
        // The same material color is returned for every pass.
        return MaterialRegistry.getEntry(EnumMaterial.LUMBER, idNameMap.get(stack.func_77960_j())).getMaterialColor();
    }

    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
    {
        // Nothing happens while world.field_72995_K is set; the stack is returned unchanged.
        if(world.field_72995_K)
            return stack;

        ItemStack bowString = new ItemStack(ItemLibrary.itemBowstring);

        if(InventoryUtils.playerHasItem(player, bowString, true))
        {
            RSMCPlayer rsmcPlayer = PlayerTracker.getPlayer(player);
            // A throwaway crafting inventory; the bowstring goes in slot 0 and the bow in slot 1,
            // which is the layout the recipe lookup sees.
            InventoryCraftingItem inv = new InventoryCraftingItem(player, null);

            inv.func_70299_a(0, bowString);
            inv.func_70299_a(1, stack);

            ICraftingRecipe recipe = FletchingRecipeManager.getInstance().findMatchingRecipe(inv);

            if(recipe != null)
            {
                ItemStack[] output = recipe.getCraftingResult(inv);

                // Outputs are handed out before the inputs are consumed; a null result array
                // leaves the inventory untouched.
                if(output != null)
                {
                    for(ItemStack out : output)
                        InventoryUtils.addPlayerItem(player, out, true);

                    InventoryUtils.consumeInventoryItem(player.field_71071_by, bowString, true);
                    InventoryUtils.consumeInventoryItem(player.field_71071_by, stack, true);

                    if(!world.field_72995_K)
                        rsmcPlayer.getSkillList().getSkill(SkillBase.fletching).addXP(recipe.getExperienceValue(inv));

                    // Runs after all inventory changes so the player's container reflects them.
                    player.field_71069_bz.func_75142_b();
                }
            }
            else
            {
                // A second lookup, passing fletching and MAX_LEVEL, tells a recipe that doesn't
                // exist apart from one the player isn't allowed to make yet.
                ICraftingRecipe r = FletchingRecipeManager.getInstance().findMatchingRecipe(inv, SkillBase.fletching, SkillBase.MAX_LEVEL);

                if(r == null)
                {
                    if(!world.field_72995_K)
                        player.func_145747_a(INVALID_RECIPE);
                }
                else
                {
                    int req = FletchingRecipeManager.getInstance().getRecipeLevel(r);

                    // A message is sent only when the player's level is below the requirement; a
                    // found recipe whose level is met produces no message.
                    if(rsmcPlayer.getSkillList().getSkill(SkillBase.fletching).getEffectiveLevel() < req)
                        if(!world.field_72995_K)
                            player.func_145747_a(new ChatComponentText("You need a Fletching level of " + req + " to make this!"));
                }
            }
        }

        return stack;
    }

    /**
     * Built once and reused for every failed lookup.
     */
    private static final ChatComponentText INVALID_RECIPE = new ChatComponentText("Whatever you're trying to make doesn't exist.");
}
