// Stand-in for Minecraft 1.7.10's Item (the host): only what this project calls.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import cpw.mods.fml.common.registry.GameData;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IIcon;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

/** An item type. Ids and names live in FML's GameData item registry; the defaults below do nothing special. */
public class Item {
    /** itemRand */
    protected static Random field_77697_d = new Random();
    /** itemIcon */
    protected IIcon field_77791_bV;

    private int maxStackSize = 64;
    private int maxDamage;
    private boolean hasSubtypes, full3D;
    private String unlocalizedName, iconString;
    private final Map<String, Integer> harvestLevels = new HashMap<String, Integer>();

    /** getIdFromItem: -1 when not registered */
    public static int func_150891_b(Item item) {
        return GameData.getItemRegistry().func_148757_b(item);
    }

    /** getItemFromBlock: the item registered under the block's id, null if none */
    public static Item func_150898_a(Block block) {
        return GameData.getItemRegistry().func_148754_a(GameData.getBlockRegistry().func_148757_b(block));
    }

    /** setUnlocalizedName */
    public Item func_77655_b(String name) {
        unlocalizedName = name;
        return this;
    }

    /** setTextureName */
    public Item func_111206_d(String name) {
        iconString = name;
        return this;
    }

    /** setCreativeTab */
    public Item func_77637_a(CreativeTabs tab) {
        return this;
    }

    /** setMaxStackSize */
    public Item func_77625_d(int size) {
        maxStackSize = size;
        return this;
    }

    /** setHasSubtypes */
    public Item func_77627_a(boolean subtypes) {
        hasSubtypes = subtypes;
        return this;
    }

    /** getHasSubtypes */
    public boolean func_77614_k() {
        return hasSubtypes;
    }

    /** setMaxDamage */
    public Item func_77656_e(int damage) {
        maxDamage = damage;
        return this;
    }

    /** getMaxDamage */
    public int func_77612_l() {
        return maxDamage;
    }

    /** setFull3D */
    public Item func_77664_n() {
        full3D = true;
        return this;
    }

    /** isFull3D */
    public boolean func_77662_d() {
        return full3D;
    }

    public Item setNoRepair() {
        return this;
    }

    public void setHarvestLevel(String toolClass, int level) {
        if (level < 0) harvestLevels.remove(toolClass);
        else harvestLevels.put(toolClass, level);
    }

    /** What setHarvestLevel stored for the tool class, -1 if none. */
    public int getHarvestLevel(ItemStack stack, String toolClass) {
        Integer level = harvestLevels.get(toolClass);
        return level == null ? -1 : level;
    }

    public int getItemStackLimit(ItemStack stack) {
        return maxStackSize;
    }

    /** getUnlocalizedName */
    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    /** getUnlocalizedName(stack) */
    public String func_77667_c(ItemStack stack) {
        return func_77658_a();
    }

    /** getItemStackDisplayName: the translation of the unlocalized name + ".name" */
    public String func_77653_i(ItemStack stack) {
        return StatCollector.func_74838_a(func_77667_c(stack) + ".name").trim();
    }

    /** getMetadata: the block metadata an item damage places */
    public int func_77647_b(int damage) {
        return 0;
    }

    /** getSubItems */
    public void func_150895_a(Item item, CreativeTabs tab, List list) {
        list.add(new ItemStack(item, 1, 0));
    }

    /** addInformation (tooltip lines) */
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
    }

    /** onItemRightClick */
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    /** onItemUse (on a block face) */
    public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** onEaten: when the use duration has run out */
    public ItemStack func_77654_b(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    /** getMaxItemUseDuration */
    public int func_77626_a(ItemStack stack) {
        return 0;
    }

    /** getItemUseAction */
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.none;
    }

    /** onPlayerStoppedUsing */
    public void func_77615_a(ItemStack stack, World world, EntityPlayer player, int timeLeft) {
    }

    /** hitEntity */
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        return false;
    }

    /** onBlockDestroyed */
    public boolean func_150894_a(ItemStack stack, World world, Block block, int x, int y, int z, EntityLivingBase entity) {
        return false;
    }

    /** canHarvestBlock */
    public boolean func_150897_b(Block block) {
        return false;
    }

    /** getStrVsBlock (dig speed) */
    public float func_150893_a(ItemStack stack, Block block) {
        return 1.0F;
    }

    /** Forge: true to take over breaking the block. */
    public boolean onBlockStartBreak(ItemStack stack, int x, int y, int z, EntityPlayer player) {
        return false;
    }

    /** Forge: called each tick for the item lying in the world; true skips the rest of its update. */
    public boolean onEntityItemUpdate(EntityItem entityItem) {
        return false;
    }

    /** Forge: whether the stack may go in the armor slot (0 helmet .. 3 boots). */
    public boolean isValidArmor(ItemStack stack, int armorType, Entity entity) {
        return false;
    }

    /** getItemEnchantability */
    public int func_77619_b() {
        return 0;
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }

    /** getIsRepairable */
    public boolean func_82789_a(ItemStack stack, ItemStack material) {
        return false;
    }

    /** registerIcons: the texture name's icon, if one was set */
    public void func_94581_a(IIconRegister register) {
        if (iconString != null) field_77791_bV = register.func_94245_a(iconString);
    }

    /** getIconFromDamage */
    public IIcon func_77617_a(int damage) {
        return field_77791_bV;
    }

    /** requiresMultipleRenderPasses */
    public boolean func_77623_v() {
        return false;
    }

    /** getIconFromDamageForRenderPass */
    public IIcon func_77618_c(int damage, int pass) {
        return func_77617_a(damage);
    }

    /** Forge: the icon for the stack and render pass. */
    public IIcon getIcon(ItemStack stack, int pass) {
        return func_77618_c(stack.func_77960_j(), pass);
    }

    /** Forge: how many passes render the item. */
    public int getRenderPasses(int metadata) {
        return func_77623_v() ? 2 : 1;
    }

    /** getColorFromItemStack: white (untinted) */
    public int func_82790_a(ItemStack stack, int pass) {
        return 0xFFFFFF;
    }

    /** A tool material; Forge's EnumHelper adds new ones through create. */
    public static final class ToolMaterial {
        public static final ToolMaterial STONE = new ToolMaterial("STONE", 1, 131, 4.0F, 1.0F, 5);
        public static final ToolMaterial IRON = new ToolMaterial("IRON", 2, 250, 6.0F, 2.0F, 14);

        private final String name;
        private final int harvestLevel, maxUses, enchantability;
        final float efficiency;

        private ToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability) {
            this.name = name;
            this.harvestLevel = harvestLevel;
            this.maxUses = maxUses;
            this.efficiency = efficiency;
            this.enchantability = enchantability;
        }

        public static ToolMaterial create(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability) {
            return new ToolMaterial(name, harvestLevel, maxUses, efficiency, damage, enchantability);
        }

        /** getMaxUses */
        public int func_77997_a() {
            return maxUses;
        }

        /** getHarvestLevel */
        public int func_77996_d() {
            return harvestLevel;
        }

        /** getEnchantability */
        public int func_77995_e() {
            return enchantability;
        }

        public String name() {
            return name;
        }

        public String toString() {
            return name;
        }
    }
}
