// Stand-in for Minecraft 1.7.10's Block (the host): only what this project calls.
package net.minecraft.block;

import cpw.mods.fml.common.registry.GameData;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * A kind of block. Ids and names live in FML's GameData block registry (filled by
 * GameRegistry.registerBlock and by Blocks for the vanilla ones).
 */
public class Block {
    public static class SoundType {
        private final String name;
        private final float volume, pitch;

        public SoundType(String name, float volume, float pitch) {
            this.name = name;
            this.volume = volume;
            this.pitch = pitch;
        }

        /** place sound */
        public String func_150496_b() {
            return "dig." + name;
        }

        public float func_150497_c() {
            return volume;
        }

        public float func_150494_d() {
            return pitch;
        }
    }

    public static final SoundType field_149769_e = new SoundType("stone", 1.0F, 1.0F);
    public static final SoundType field_149766_f = new SoundType("wood", 1.0F, 1.0F);
    public static final SoundType field_149779_h = new SoundType("grass", 1.0F, 1.0F);
    public static final SoundType field_149777_j = new SoundType("stone", 1.0F, 1.5F);
    /**
     * The game's anvil sound type overrides its sound names, giving a stone dig sound and an
     * anvil-landing place sound; here the place sound is the plain "dig.anvil".
     */
    public static final SoundType field_149788_p = new SoundType("anvil", 0.3F, 1.0F);

    protected final Material blockMaterial;
    protected float field_149782_v;
    protected float blockResistance;
    protected int lightValue;
    protected boolean tickRandomly;
    public SoundType field_149762_H = field_149769_e;
    protected String unlocalizedName = "tile.null";
    protected String textureName;
    protected IIcon blockIcon;
    protected float minX, minY, minZ, maxX = 1, maxY = 1, maxZ = 1;
    private final String[] harvestTool = new String[16];
    private final int[] harvestLevel = new int[16];

    public Block(Material material) {
        this.blockMaterial = material;
        java.util.Arrays.fill(harvestLevel, -1);
    }

    /** getIdFromBlock; -1 when not registered */
    public static int func_149682_b(Block block) {
        return GameData.getBlockRegistry().func_148757_b(block);
    }

    /** getBlockFromItem: the block registered under the item's id, else air */
    public static Block func_149634_a(Item item) {
        int id = item == null ? -1 : GameData.getItemRegistry().func_148757_b(item);
        Block block = id < 0 ? null : GameData.getBlockRegistry().func_148754_a(id);
        return block == null ? Blocks.field_150350_a : block;
    }

    // ---- setup ----

    public Block func_149663_c(String name) {
        unlocalizedName = "tile." + name;
        return this;
    }

    public String func_149739_a() {
        return unlocalizedName;
    }

    public Block func_149658_d(String texture) {
        textureName = texture;
        return this;
    }

    /**
     * Only stores the hardness; the game also raises the resistance to at least five times the
     * hardness.
     */
    public Block func_149711_c(float hardness) {
        field_149782_v = hardness;
        return this;
    }

    public Block func_149722_s() {
        return func_149711_c(-1.0F);
    }

    /**
     * Stored as given; the game multiplies the resistance by three.
     */
    public Block func_149752_b(float resistance) {
        blockResistance = resistance;
        return this;
    }

    public Block func_149672_a(SoundType sound) {
        field_149762_H = sound;
        return this;
    }

    /**
     * The tab is ignored; the game keeps it for the creative inventory.
     */
    public Block func_149647_a(CreativeTabs tab) {
        return this;
    }

    public Block func_149715_a(float light) {
        lightValue = (int) (15.0F * light);
        return this;
    }

    public Block func_149675_a(boolean randomly) {
        tickRandomly = randomly;
        return this;
    }

    /** getTickRandomly */
    public boolean func_149653_t() {
        return tickRandomly;
    }

    public void func_149676_a(float x1, float y1, float z1, float x2, float y2, float z2) {
        minX = x1;
        minY = y1;
        minZ = z1;
        maxX = x2;
        maxY = y2;
        maxZ = z2;
    }

    public void setHarvestLevel(String tool, int level) {
        for (int m = 0; m < 16; m++)
            setHarvestLevel(tool, level, m);
    }

    public void setHarvestLevel(String tool, int level, int meta) {
        harvestTool[meta] = tool;
        harvestLevel[meta] = level;
    }

    public String getHarvestTool(int meta) {
        return harvestTool[meta];
    }

    public int getHarvestLevel(int meta) {
        return harvestLevel[meta];
    }

    // ---- properties ----

    public Material func_149688_o() {
        return blockMaterial;
    }

    public float func_149712_f(World world, int x, int y, int z) {
        return field_149782_v;
    }

    /** dig strength per tick for the player; 0 or less means it cannot be dug */
    public float func_149737_a(EntityPlayer player, World world, int x, int y, int z) {
        return ForgeHooks.blockStrength(this, player, world, x, y, z);
    }

    public boolean canHarvestBlock(EntityPlayer player, int meta) {
        return ForgeHooks.canHarvestBlock(this, player, meta);
    }

    public int getLightValue(IBlockAccess world, int x, int y, int z) {
        return lightValue;
    }

    public boolean func_149662_c() {
        return true;
    }

    public boolean func_149686_d() {
        return true;
    }

    /**
     * The game instead requires an opaque material, a normal render and no redstone power output.
     */
    public boolean func_149721_r() {
        return func_149662_c() && func_149686_d();
    }

    public int func_149645_b() {
        return 0;
    }

    public int func_149701_w() {
        return 0;
    }

    public int func_149656_h() {
        return 0;
    }

    public int func_149741_i(int meta) {
        return 0xFFFFFF;
    }

    public int func_149720_d(IBlockAccess world, int x, int y, int z) {
        return 0xFFFFFF;
    }

    /**
     * Ignores the side and this block's bounds, which the game checks first so that a face inset
     * from the block's edge is drawn even beside an opaque block.
     */
    public boolean func_149646_a(IBlockAccess world, int x, int y, int z, int side) {
        return !world.func_147439_a(x, y, z).func_149662_c();
    }

    public AxisAlignedBB func_149668_a(World world, int x, int y, int z) {
        return AxisAlignedBB.func_72330_a(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
    }

    public void func_149719_a(IBlockAccess world, int x, int y, int z) {
    }

    /**
     * Only an empty spot allows placing here; Forge instead asks the block already there whether
     * it is replaceable, as tall grass is.
     */
    public boolean func_149742_c(World world, int x, int y, int z) {
        return world.func_147437_c(x, y, z);
    }

    public boolean func_149718_j(World world, int x, int y, int z) {
        return true;
    }

    public boolean canSustainLeaves(IBlockAccess world, int x, int y, int z) {
        return false;
    }

    public void beginLeavesDecay(World world, int x, int y, int z) {
    }

    public boolean isLeaves(IBlockAccess world, int x, int y, int z) {
        return false;
    }

    public boolean isWood(IBlockAccess world, int x, int y, int z) {
        return false;
    }

    public boolean isFlammable(IBlockAccess world, int x, int y, int z, ForgeDirection face) {
        return false;
    }

    public boolean hasTileEntity(int meta) {
        return false;
    }

    public TileEntity createTileEntity(World world, int meta) {
        return null;
    }

    // ---- icons and creative list ----

    public void func_149651_a(IIconRegister register) {
        blockIcon = register.func_94245_a(textureName);
    }

    public IIcon func_149691_a(int side, int meta) {
        return blockIcon;
    }

    public void func_149666_a(Item item, CreativeTabs tab, List list) {
        list.add(new ItemStack(item, 1, 0));
    }

    // ---- world hooks (defaults do nothing) ----

    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public void func_149699_a(World world, int x, int y, int z, EntityPlayer player) {
    }

    /** onBlockPlaced: the metadata the placed block gets */
    public int func_149660_a(World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ, int meta) {
        return meta;
    }

    public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
    }

    public void func_149726_b(World world, int x, int y, int z) {
    }

    public void func_149749_a(World world, int x, int y, int z, Block oldBlock, int oldMeta) {
    }

    public void func_149664_b(World world, int x, int y, int z, int meta) {
    }

    public void func_149695_a(World world, int x, int y, int z, Block neighbour) {
    }

    public void func_149674_a(World world, int x, int y, int z, Random random) {
    }

    public void func_149734_b(World world, int x, int y, int z, Random random) {
    }

    public void func_149670_a(World world, int x, int y, int z, Entity entity) {
    }

    /** Forge: the player takes the block away; true when it is gone */
    public boolean removedByPlayer(World world, EntityPlayer player, int x, int y, int z, boolean willHarvest) {
        return world.func_147468_f(x, y, z);
    }

    // ---- drops ----

    public Item func_149650_a(int meta, Random random, int fortune) {
        return Item.func_150898_a(this);
    }

    public int quantityDropped(int meta, int fortune, Random random) {
        return 1;
    }

    public int func_149692_a(int meta) {
        return 0;
    }

    public ArrayList<ItemStack> getDrops(World world, int x, int y, int z, int meta, int fortune) {
        ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
        int count = quantityDropped(meta, fortune, world.field_73012_v);
        for (int i = 0; i < count; i++) {
            Item item = func_149650_a(meta, world.field_73012_v, fortune);
            if (item != null)
                drops.add(new ItemStack(item, 1, func_149692_a(meta)));
        }
        return drops;
    }

    public boolean func_149700_E() {
        return func_149686_d();
    }

    public boolean canSilkHarvest(World world, EntityPlayer player, int x, int y, int z, int meta) {
        return func_149700_E() && !hasTileEntity(meta);
    }

    protected ItemStack func_149644_j(int meta) {
        // The metadata is kept whenever the block renders as a normal block; the game keeps it
        // only when the item has subtypes.
        Item item = Item.func_150898_a(this);
        return item == null ? null : new ItemStack(item, 1, func_149700_E() ? meta : 0);
    }

    /** harvestBlock: the block's drops for the player, spawned in the world */
    public void func_149636_a(World world, EntityPlayer player, int x, int y, int z, int meta) {
        // Unlike the game, no mining statistic is added and the player gets no exhaustion.
        if (canSilkHarvest(world, player, x, y, z, meta) && EnchantmentHelper.func_77502_d(player)) {
            ArrayList<ItemStack> items = new ArrayList<ItemStack>();
            ItemStack stack = func_149644_j(meta);
            if (stack != null)
                items.add(stack);
            ForgeEventFactory.fireBlockHarvesting(items, world, this, x, y, z, meta, 0, 1.0F, true, player);
            for (ItemStack s : items)
                func_149642_a(world, x, y, z, s);
        } else {
            dropAsItem(world, x, y, z, meta, EnchantmentHelper.func_77517_e(player), player);
        }
    }

    /** dropBlockAsItem */
    public void func_149697_b(World world, int x, int y, int z, int meta, int fortune) {
        dropAsItem(world, x, y, z, meta, fortune, null);
    }

    private void dropAsItem(World world, int x, int y, int z, int meta, int fortune, EntityPlayer player) {
        if (world.field_72995_K)
            return;
        ArrayList<ItemStack> items = getDrops(world, x, y, z, meta, fortune);
        float chance = ForgeEventFactory.fireBlockHarvesting(items, world, this, x, y, z, meta, fortune, 1.0F, false, player);
        for (ItemStack s : items)
            if (world.field_73012_v.nextFloat() <= chance)
                func_149642_a(world, x, y, z, s);
    }

    /** Spawns the stack as an item entity in the middle of the block. */
    public void func_149642_a(World world, int x, int y, int z, ItemStack stack) {
        // The game also checks the doTileDrops rule, puts the item at a random point near the
        // middle and delays its pickup; here it appears at the exact centre at once.
        if (!world.field_72995_K && stack != null)
            world.func_72838_d(new EntityItem(world, x + 0.5, y + 0.5, z + 0.5, stack));
    }
}
