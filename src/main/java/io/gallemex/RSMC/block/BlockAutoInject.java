/*
 * Lets one block hold several named variants, each keyed by a metadata id handed out in
 * registration order, and ties breaking to a player skill. addBlock fills three maps that the
 * hardness, creative-list and lookup methods read back. When a player mines, the strength check
 * refuses a variant above the player's skill level. Harvesting then picks silk touch, a custom
 * first harvest or normal drops, and sends each stack through dropItem. Last, it awards skill XP
 * on the server. Subclasses supply the skill, the required level and the XP per metadata.
 */
package io.gallemex.RSMC.block;

import com.teltavel.guffcore.utility.InventoryUtils;

import cpw.mods.fml.common.registry.GameRegistry;

import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.skill.Skill;
import io.gallemex.RSMC.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * Base class for blocks that use autoinjection of items.
 * This class allows multiple objects in one block id, and provides standard implements for harvesting and naming.
 */
public abstract class BlockAutoInject extends Block {

    /**
     * Maps a variant name to its template stack. Its size is the next id to hand out, so names
     * must be distinct or ids collide.
     */
    public HashMap<String, ItemStack> nameStackMap = new HashMap<String, ItemStack>();
    /**
     * Maps a metadata id to its variant name. It is filled 0, 1, 2 and so on in registration
     * order, and getSubItems and the hardness lookup rely on that order.
     */
    public HashMap<Integer, String> idNameMap = new HashMap<Integer, String>();
    protected HashMap<String, Float> nameHardnessMap = new HashMap<String, Float>();

    /**
     * The creative-tab list is built on first request and then reused, so variants added later do
     * not appear in it.
     */
    private List<ItemStack> mSubItems;

    /**
     * Registers the block under the name with the given item class and sets a blast resistance of
     * 10000, which subclasses may lower.
     */
    public BlockAutoInject(Material material, Class<? extends ItemBlock> itemClass, String name) {
        super(material);
        GameRegistry.registerBlock(this, itemClass, name);
        this.func_149663_c(name);
        this.func_149752_b(10000.0f);
    }

    public BlockAutoInject(Material material, Class<? extends ItemBlock> itemClass, String name, CreativeTabs tab) {
        this(material, itemClass, name);
        this.func_149647_a(tab);
    }

    public BlockAutoInject(Material material, String name) {
        super(material);
        GameRegistry.registerBlock(this, name);
        this.func_149663_c(name);
        this.func_149752_b(10000.0f);
    }

    public BlockAutoInject(Material material, String name, CreativeTabs tab) {
        this(material, name);
        this.func_149647_a(tab);
    }

    /**
     * The id is the current variant count, so the first three calls get metadata 0, 1 and 2. The
     * returned stack carries that id as its damage value.
     */
    public ItemStack addBlock(String name, float hardness) {
        int id = nameStackMap.size();
        idNameMap.put(id, name);
        ItemStack blockStack = new ItemStack(this, 1, id);
        nameStackMap.put(name, blockStack);
        nameHardnessMap.put(name, hardness);
        return blockStack;
    }

    /**
     * getBlock lowercases the name, so the description only attaches to a variant whose name was
     * registered in lowercase.
     */
    public void addBlock(String name, float hardness, String... desc) {
        addBlock(name, hardness);
        ItemDataRegistry.registerItemInfo(getBlock(name), desc);
    }

    public void addBlock(String name, float hardness,double weight, String... desc) {
        addBlock(name, hardness, desc);
        ItemDataRegistry.registerItemWeight(getBlock(name),weight );
    }

    public boolean func_149700_E() {
        return false;
    }

    @Override
    public float func_149737_a(EntityPlayer player, World world, int x, int y, int z) {
        int metadata = world.func_72805_g(x, y, z);
        Skill skill = this.getSkillToLevel(player, metadata);
        int requiredLevel = getRequiredLevel(metadata, skill);
        // A null skill means there is no level gate. When the level is too low, the block is set
        // again with its own metadata and flag 2 so clients get the unchanged state, and -1 keeps
        // mining from progressing.
        if (skill != null && skill.getEffectiveLevel() < requiredLevel) {
            world.func_147465_d(x, y, z, this, metadata, 2);

            //Queue a chat message telling the player their skill level is too low
            skill.queueTooLowSkillChatMessage(requiredLevel);
            return -1.0f;
        }

        return ForgeHooks.blockStrength(this, player, world, x, y, z);
    }

    @Override
    public void func_149636_a(World world, EntityPlayer player, int x, int y, int z, int metadata) {
        // Silk touch drops a stack of this metadata variant, after the harvesting event may edit
        // the list. This branch runs on both sides and skips the stats and exhaustion below.
        if ((this.canSilkHarvest(world, player, x, y, z, metadata) && EnchantmentHelper.func_77502_d(player))) {
            ArrayList<ItemStack> items = new ArrayList<ItemStack>();
            ItemStack itemstack = this.func_149644_j(metadata);

            if (itemstack != null)//SilkTouch drops the block.
                items.add(itemstack);

            ForgeEventFactory.fireBlockHarvesting(items, world, this, x, y, z, metadata, 0, 1.0f, true, player);
            for (ItemStack is : items)
                dropItem(player, is, world, x, y, z);

        } else {
            int fortune = EnchantmentHelper.func_77517_e(player);
            if (!world.field_72995_K) {
                // harvestFirst gets first say. Only when it returns null does the normal path
                // record the mine statistic, add exhaustion and ask getDrops, passing the player
                // so subclasses can scale drops by skill.
                List<ItemStack> items = harvestFirst(world, player, x, y, z, metadata);
                if (items == null) {
                    player.func_71064_a(StatList.field_75934_C[func_149682_b(this)], 1);
                    player.func_71020_j(0.025F);
                    items = getDrops(player, world, x, y, z, metadata, fortune);
                }
                if (items != null) {
                    for (ItemStack item : items) {
                        if (item != null) {
                            dropItem(player, item, world, x, y, z);
                        }
                    }
                }
            }
        }

        // XP is granted on the server after either branch, even when nothing dropped.
        Skill skill = getSkillToLevel(player, metadata);
        if (skill != null && !world.field_72995_K) {
            skill.addXP(getXpGainOnHarvest(metadata, skill));
        }
    }

    /**
     * With item injection on, stacks go into the player's inventory; otherwise they spawn in the
     * world at the block.
     */
    private void dropItem(EntityPlayer player, ItemStack item, World world, int x, int y, int z) {
        if (Config.injectItems)
            InventoryUtils.addPlayerItem(player, item, true);
        else
            this.func_149642_a(world, x, y, z, item);
    }

    /**
     * Get the list of ItemStacks that would result from harvesting this block
     */
    public ArrayList<ItemStack> getDrops(EntityPlayer player, World world, int x, int y, int z, int metadata, int fortune) {
        return getDrops(world, x, y, z, metadata, fortune);
    }

    /**
     * Used mostly for silk-touch harvesting, but could be useful to return one of the sub types for normal harvest
     */
    public int func_149692_a(int metadata) {
        // Dropped items keep the block's metadata, so each variant drops its own subtype.
        return metadata;
    }

    /**
     * A secondary way of harvesting this block. Returning null falls back to the normal drops.
     */
    public List<ItemStack> harvestFirst(World world, EntityPlayer player, int x, int y, int z, int metadata) {
        return null;
    }


    public abstract int getRequiredLevel(int metadata, Skill skill);

    public abstract Skill getSkillToLevel(EntityPlayer player, int meta);

    /**
     * Return XP that is received for harvesting THIS block
     * If harvesting this block should not give exp, return 0
     */
    public abstract double getXpGainOnHarvest(int metadata, Skill skill);


    /**
     * Lookups lowercase the key and return a copy, so callers can change the stack without
     * touching the stored template. An unknown name gives null.
     */
    public ItemStack getBlock(String name) {
        name = name.toLowerCase();
        ItemStack ret = nameStackMap.get(name);

        return ret == null ? null : ret.func_77946_l();
    }

    public ItemStack getBlock(String name, int amt) {
        ItemStack stack = getBlock(name);
        if (stack == null) {
            return null;
        } else {
            stack.field_77994_a = amt;
            return stack;
        }
    }

    @Override
    public float func_149712_f(World world, int x, int y, int z) {
        // With two or more variants, the per-variant hardness from addBlock applies. With one
        // variant, the block-wide hardness wins: one variant registered at 0.3 with hardness set
        // to 2 reports 2.
        if (nameHardnessMap.size() > 1) {
            return nameHardnessMap.get(idNameMap.get(world.func_72805_g(x, y, z)));
        } else
            return field_149782_v;
    }

    public void func_149666_a(Item item, CreativeTabs tabs, List list) {
        if (mSubItems == null)

            mSubItems = this.getSubItems();

        list.addAll(mSubItems);
    }

    public List<ItemStack> getSubItems() {
        List<ItemStack> ret = new ArrayList<ItemStack>();

        // A block with no variants lists one plain stack. Otherwise ids are walked from 0 up to
        // the variant count.
        if (this.idNameMap.isEmpty())
            ret.add(new ItemStack(this));
        else
            for (int i = 0; i < this.idNameMap.size(); i++)
                ret.add(getBlock(idNameMap.get(i)));

        return ret;
    }

}
