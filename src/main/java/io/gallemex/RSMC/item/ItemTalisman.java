/*
 * Defines a talisman item with one variant per rune material, drawn as a base icon plus a color
 * icon tinted with that rune's material color. Using it looks up the nearest rune altar of the
 * matching variant in saved world data and tells the player in chat which way it lies. A timestamp
 * kept in the player's entity data under "lastTalisman" throttles repeated lookups. The timestamp
 * is set only after a successful find.
 */
package io.gallemex.RSMC.item;

import com.teltavel.guffcore.utility.NumberUtils;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.world.WorldDataManager;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class ItemTalisman extends ItemBase
{
    private IIcon talismanBase;
    private IIcon talismanColor;

    public ItemTalisman()
    {
        super("itemTalisman", CreativeTab.tabMagic);

        // One variant per RUNE material, in registry order; each variant's damage value is later
        // mapped back to the material name through idNameMap for both tinting and the altar
        // search.
        for(Material entry : MaterialRegistry.getEntries(EnumMaterial.RUNE))
            addTalisman(entry);

        func_77625_d(1);
    }

    private void addTalisman(Material entry)
    {
        // Every variant shares weight 0.3 and the same two-line description.
        addItem(entry.getName(), 0.3, new String[]{"A talisman to find", "Runecrafting altars"});
    }

    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister iconRegister)
    {
        this.talismanBase = iconRegister.func_94245_a("rsmc:partTalismanBase");
        this.talismanColor = iconRegister.func_94245_a("rsmc:partTalismanColor");
    }

    public IIcon func_77618_c(int meta, int pass)
    {
        // Pass 0 draws the base part and any other pass draws the color part, which func_82790_a
        // tints.
        return pass == 0 ? this.talismanBase : this.talismanColor;
    }

    public int func_82790_a(ItemStack stack, int pass)
    {
        // Pass 0 stays white; other passes look up the rune by the stack's damage value and use
        // its material color.
        return pass == 0 ? Colors.COLOR_WHITE : MaterialRegistry.getEntry(EnumMaterial.RUNE, idNameMap.get(stack.func_77960_j())).getMaterialColor();
    }

    public boolean func_77623_v()
    {
        return true;
    }

    /**
     * Messages are built once and the same instances are sent on every use.
     */
    private static final ChatComponentText ALTAR_FOUND = new ChatComponentText("The talisman surges with energy!");

    private static final ChatComponentText ALTAR_NOT_FOUND = new ChatComponentText("No altars could be located. It's possible that none exist!");

    private static final ChatComponentText ALREADY_LINKED = new ChatComponentText("This talisman is already tethered!");

    private static final ChatComponentText NOT_LINKED = new ChatComponentText("There is no magic in the talisman...");

    private static final ChatComponentText WRONG_TYPE = new ChatComponentText("The talisman doesn't respond...");

    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
    {
       if(!world.field_72995_K)
       {
           // The cooldown is written only after an altar is found, so a failed search can be
           // retried at once.
           if(player.getEntityData().func_74763_f("lastTalisman") < System.currentTimeMillis())
           {
               // The altar block for this talisman's rune supplies the metadata that restricts the
               // search to altars of the same kind.
               int meta = BlockLibrary.blockRuneAltar.getBlock(idNameMap.get(stack.func_77960_j())).func_77960_j();

               // Player coordinates are truncated to int before the search.
               NBTTagCompound tile = WorldDataManager.getClosest((int)player.field_70165_t, (int)player.field_70163_u, (int)player.field_70161_v, BlockLibrary.blockRuneAltar, meta);

               if(tile != null)
               {
                   int x = tile.func_74762_e("xCoord");
                   int z = tile.func_74762_e("zCoord");

                   // Only x and z are compared, so height difference never changes the reported
                   // direction; a "Center" result is reported as having reached the altar.
                   String dir = NumberUtils.getDirectionTo(player.field_70165_t, player.field_70161_v, x, z, 25);

                   player.func_145747_a(dir.equals("Center") ? ALTAR_FOUND : new ChatComponentText("The talisman pulls to the " + dir));

                   // Blocks the next lookup for 5000 ms from now.
                   player.getEntityData().func_74772_a("lastTalisman", System.currentTimeMillis() + 5000);
               }
               else
                   player.func_145747_a(ALTAR_NOT_FOUND);
           }
       }

        return stack;
    }
}
