/*
 * loadLibrary builds every block into public static fields that the rest of the mod reads. The
 * stairs, slabs and fences depend on lumber, so they sit in private maps keyed by material name
 * and are reached through getStairs, getSlab and getFence. Order matters in two places: the ore is
 * built before the empty ore, and the planks before the stair, slab and fence loop. Compost is a
 * private subclass whose subtypes follow the LUMBER list and which needs no skill to break.
 */
package io.gallemex.RSMC.init;

import io.gallemex.RSMC.block.BlockAutoInject;
import io.gallemex.RSMC.block.BlockBushLeaves;
import io.gallemex.RSMC.block.BlockCompostBin;
import io.gallemex.RSMC.block.BlockCrop;
import io.gallemex.RSMC.block.BlockEmptyOre;
import io.gallemex.RSMC.block.BlockFarmingBush;
import io.gallemex.RSMC.block.BlockFarmingCrop;
import io.gallemex.RSMC.block.BlockFarmingFruit;
import io.gallemex.RSMC.block.BlockFarmingHerb;
import io.gallemex.RSMC.block.BlockFarmingTree;
import io.gallemex.RSMC.block.BlockFenceAccess;
import io.gallemex.RSMC.block.BlockFiremaking;
import io.gallemex.RSMC.block.BlockFlax;
import io.gallemex.RSMC.block.BlockFruitTreeLeaves;
import io.gallemex.RSMC.block.BlockGemStorage;
import io.gallemex.RSMC.block.BlockHerb;
import io.gallemex.RSMC.block.BlockLeaves;
import io.gallemex.RSMC.block.BlockLog;
import io.gallemex.RSMC.block.BlockOre;
import io.gallemex.RSMC.block.BlockPlanks;
import io.gallemex.RSMC.block.BlockPotionCrucible;
import io.gallemex.RSMC.block.BlockRuneAltar;
import io.gallemex.RSMC.block.BlockSapling;
import io.gallemex.RSMC.block.BlockSlabAccess;
import io.gallemex.RSMC.block.BlockSmelter;
import io.gallemex.RSMC.block.BlockSmithingAnvil;
import io.gallemex.RSMC.block.BlockStairsAccess;
import io.gallemex.RSMC.block.BlockStorage;
import io.gallemex.RSMC.block.ItemBlockCompost;
import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.Skill;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IIcon;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Every block of the mod. Constructing a block registers it, so loadLibrary runs once, after
 * MaterialLibrary and before ItemLibrary.
 */
public class BlockLibrary {
    /**
     * All of these fields are null until loadLibrary assigns them.
     */
    public static BlockOre blockOre;
    public static BlockEmptyOre blockEmptyOre;
    /** Given out by the client proxy for the empty-ore renderer. */
    public static int emptyOreRenderId;

    /**
     * The storage blocks take their subtypes from a material group, so MaterialLibrary must
     * already have loaded that group.
     */
    public static BlockStorage blockStorageMetal;
    public static BlockGemStorage blockStorageCut;
    public static BlockGemStorage blockStorageUncut;
    public static BlockSmelter blockSmelter;
    public static BlockSmithingAnvil blockAnvil;

    public static BlockLog blockLog;
    /**
     * A second log block built with true. DefaultCraftingLibrary gives both log blocks the same
     * plank and charcoal recipes.
     */
    public static BlockLog blockLogGenerated;
    public static BlockPlanks blockPlanks;
    public static BlockLeaves blockLeaves;
    public static BlockSapling blockSapling;
    public static BlockFiremaking blockCampfire;
    /**
     * Keyed by the lumber name from Material.getName. A name not in the LUMBER list returns null
     * from the getters below.
     */
    private static final Map<String, Block> stairs = new HashMap<String, Block>();
    private static final Map<String, Block> slabs = new HashMap<String, Block>();
    private static final Map<String, Block> fences = new HashMap<String, Block>();

    public static BlockRuneAltar blockRuneAltar;
    public static BlockFlax blockFlax;
    public static BlockPotionCrucible blockPotionCrucible;

    /** One compost per lumber: a bin of meta N makes compost N. */
    public static BlockAutoInject blockCompost;
    public static BlockCompostBin blockCompostBin;
    public static BlockFarmingTree blockFarmingTree;
    public static BlockFarmingHerb blockFarmingHerb;
    public static BlockFarmingBush blockFarmingBush;
    public static BlockFarmingFruit blockFarmingFruit;
    public static BlockFarmingCrop blockFarmingCrop;
    public static BlockHerb blockHerb;
    public static BlockCrop blockCrop;
    public static BlockBushLeaves blockBushLeaves;
    public static BlockFruitTreeLeaves blockFruitTreeLeaves;

    /**
     * Runs once, because each constructor registers its block.
     */
    public static void loadLibrary() {
        // BlockEmptyOre sizes its icons from blockOre, so the ore comes first.
        blockOre = new BlockOre();
        blockEmptyOre = new BlockEmptyOre();
        // Metal storage renders in the solid pass; cut gems use the translucent pass.
        blockStorageMetal = new BlockStorage(EnumMaterial.METAL, "blockStorageMetal", BlockStorage.RENDER_PASS_SOLID);
        // Cut and uncut gems list the GEM materials in the same meta order.
        blockStorageCut = new BlockGemStorage(EnumMaterial.GEM, "blockStorageCut", BlockStorage.RENDER_PASS_TRANS, "rsmc:block_gem_cut");
        blockStorageUncut = new BlockGemStorage(EnumMaterial.GEM, "blockStorageUncut", BlockStorage.RENDER_PASS_SOLID, "rsmc:block_gem_uncut");
        blockSmelter = new BlockSmelter();
        blockAnvil = new BlockSmithingAnvil();

        blockLog = new BlockLog(false);
        blockLogGenerated = new BlockLog(true);
        blockPlanks = new BlockPlanks();
        blockLeaves = new BlockLeaves();
        blockSapling = new BlockSapling();
        blockCampfire = new BlockFiremaking();
        // Builds one stair, slab and fence block per lumber, each given its lumber's plank meta,
        // which is why blockPlanks is built first.
        for (Material lumber : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
            String name = lumber.getName();
            String suffix = WordUtils.capitalize(name);
            // The meta is read from the planks' own stack rather than taken from the loop index,
            // so each shape always matches its plank subtype.
            int meta = blockPlanks.getBlock(name).func_77960_j();
            // Names are the shape plus the capitalised lumber. For example, "oak" gives
            // blockStairsOak, blockSlabOak and blockFenceOak.
            stairs.put(name, new BlockStairsAccess(blockPlanks, meta, lumber, "blockStairs" + suffix));
            slabs.put(name, new BlockSlabAccess(blockPlanks, meta, lumber, "blockSlab" + suffix));
            fences.put(name, new BlockFenceAccess(blockPlanks, meta, lumber, "blockFence" + suffix));
        }

        blockRuneAltar = new BlockRuneAltar();
        blockFlax = new BlockFlax();
        blockPotionCrucible = new BlockPotionCrucible();

        // Compost's constructor walks the LUMBER list, so the materials must already be
        // registered.
        blockCompost = new Compost();
        blockCompostBin = new BlockCompostBin();
        blockFarmingTree = new BlockFarmingTree();
        blockFarmingHerb = new BlockFarmingHerb();
        blockFarmingBush = new BlockFarmingBush();
        blockFarmingFruit = new BlockFarmingFruit();
        blockFarmingCrop = new BlockFarmingCrop();
        blockHerb = new BlockHerb();
        blockCrop = new BlockCrop();
        blockBushLeaves = new BlockBushLeaves();
        blockFruitTreeLeaves = new BlockFruitTreeLeaves();
    }

    /**
     * These three getters return null for a lumber name that has no block of that shape.
     */
    public static Block getStairs(String lumber) {
        return stairs.get(lumber);
    }

    public static Block getSlab(String lumber) {
        return slabs.get(lumber);
    }

    public static Block getFence(String lumber) {
        return fences.get(lumber);
    }

    /** Plant food placed in the hole of a farming plot; no skill is needed to break it. */
    private static class Compost extends BlockAutoInject {
        /**
         * One icon per subtype, filled when the game registers icons.
         */
        private IIcon[] icons;

        Compost() {
            super(net.minecraft.block.material.Material.field_151578_c, ItemBlockCompost.class, "blockCompost", CreativeTab.tabFarming);
            // Each addBlock call adds one subtype in LUMBER order, so meta N is the Nth lumber.
            // For example, meta 0 is normal and meta 1 is oak.
            for (Material lumber : MaterialRegistry.getEntries(EnumMaterial.LUMBER))
                addBlock(lumber.getName(), 0.6F, 1.0, "Plant food for", "farming plots");
        }

        @Override
        public void func_149651_a(IIconRegister register) {
            // Sized from idNameMap, so every subtype added in the constructor gets a texture named
            // "rsmc:compost_" followed by idNameMap's entry for its index.
            icons = new IIcon[idNameMap.size()];
            for (int i = 0; i < icons.length; i++)
                icons[i] = register.func_94245_a("rsmc:compost_" + idNameMap.get(i));
        }

        @Override
        public IIcon func_149691_a(int side, int meta) {
            // A meta past the end of the array falls back to the first icon instead of throwing.
            return icons[meta < icons.length ? meta : 0];
        }

        @Override
        public int getRequiredLevel(int metadata, Skill skill) {
            // No level is needed for any skill. With no skill to level and zero experience,
            // breaking compost trains nothing.
            return 0;
        }

        @Override
        public Skill getSkillToLevel(EntityPlayer player, int meta) {
            return null;
        }

        @Override
        public double getXpGainOnHarvest(int metadata, Skill skill) {
            return 0;
        }
    }
}
