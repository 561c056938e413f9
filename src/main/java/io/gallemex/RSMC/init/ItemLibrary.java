/*
 * Builds and stores the mod's item set, from tool and armor materials to smithing, crafting,
 * magic, ranged, food, farming, pouch and construction items. Static initialisation creates the
 * named tool and armor materials and records them by name, and loadLibrary then creates the items
 * in a fixed order. Metal tools, staves and bows go into two-key StackMaps so other code can fetch
 * them by material and item type. Each load step also registers weights, info text, item types,
 * potion ingredients and, on the client side, renderers. The nested ItemContainer and ItemHammer
 * classes are GUI-opening tool items used for the chisel and the hammers.
 */
package io.gallemex.RSMC.init;

import com.teltavel.guffcore.utility.StackMap;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.handlers.GuiHandler;
import io.gallemex.RSMC.item.ItemArrow;
import io.gallemex.RSMC.item.ItemArrowhead;
import io.gallemex.RSMC.item.ItemAshes;
import io.gallemex.RSMC.item.ItemBanknote;
import io.gallemex.RSMC.item.ItemBar;
import io.gallemex.RSMC.item.ItemBase;
import io.gallemex.RSMC.item.ItemBerry;
import io.gallemex.RSMC.item.ItemBirdNest;
import io.gallemex.RSMC.item.ItemBones;
import io.gallemex.RSMC.item.ItemBow;
import io.gallemex.RSMC.item.ItemBurntFood;
import io.gallemex.RSMC.item.ItemCookedFood;
import io.gallemex.RSMC.item.ItemCrop;
import io.gallemex.RSMC.item.ItemEmptyVial;
import io.gallemex.RSMC.item.ItemEssence;
import io.gallemex.RSMC.item.ItemExpLamp;
import io.gallemex.RSMC.item.ItemFish;
import io.gallemex.RSMC.item.ItemFishingRod;
import io.gallemex.RSMC.item.ItemFruit;
import io.gallemex.RSMC.item.ItemGem;
import io.gallemex.RSMC.item.ItemGemUncut;
import io.gallemex.RSMC.item.ItemHatchetLayered;
import io.gallemex.RSMC.item.ItemHerb;
import io.gallemex.RSMC.item.ItemHerbGrimy;
import io.gallemex.RSMC.item.ItemHoeLayered;
import io.gallemex.RSMC.item.ItemJewelry;
import io.gallemex.RSMC.item.ItemKnife;
import io.gallemex.RSMC.item.ItemLiquid;
import io.gallemex.RSMC.item.ItemMeleeArmor;
import io.gallemex.RSMC.item.ItemMetalLinks;
import io.gallemex.RSMC.item.ItemMould;
import io.gallemex.RSMC.item.ItemNails;
import io.gallemex.RSMC.item.ItemOrb;
import io.gallemex.RSMC.item.ItemOre;
import io.gallemex.RSMC.item.ItemPickaxeLayered;
import io.gallemex.RSMC.item.ItemPotion;
import io.gallemex.RSMC.item.ItemRune;
import io.gallemex.RSMC.item.ItemScimitarLayered;
import io.gallemex.RSMC.item.ItemScrapMetal;
import io.gallemex.RSMC.item.ItemSeed;
import io.gallemex.RSMC.item.ItemShovelLayered;
import io.gallemex.RSMC.item.ItemSpellbook;
import io.gallemex.RSMC.item.ItemStaff;
import io.gallemex.RSMC.item.ItemSwordLayered;
import io.gallemex.RSMC.item.ItemTalisman;
import io.gallemex.RSMC.item.ItemThiefArmor;
import io.gallemex.RSMC.item.ItemToolBase;
import io.gallemex.RSMC.item.ItemUnstrungBow;
import io.gallemex.RSMC.item.ItemWeaponBase;
import io.gallemex.RSMC.item.SpecialContainerItem;
import io.gallemex.RSMC.item.models.ItemModelOre;
import io.gallemex.RSMC.item.models.ItemModelTool;
import io.gallemex.RSMC.item.models.ItemModelWeapon;
import io.gallemex.RSMC.item.models.RenderBanknote;
import io.gallemex.RSMC.item.pouch.ItemPouchCoin;
import io.gallemex.RSMC.item.pouch.ItemPouchConstruction;
import io.gallemex.RSMC.item.pouch.ItemPouchCrafting;
import io.gallemex.RSMC.item.pouch.ItemPouchFarming;
import io.gallemex.RSMC.item.pouch.ItemPouchFishing;
import io.gallemex.RSMC.item.pouch.ItemPouchFletching;
import io.gallemex.RSMC.item.pouch.ItemPouchFood;
import io.gallemex.RSMC.item.pouch.ItemPouchHerblore;
import io.gallemex.RSMC.item.pouch.ItemPouchLumber;
import io.gallemex.RSMC.item.pouch.ItemPouchMelee;
import io.gallemex.RSMC.item.pouch.ItemPouchMining;
import io.gallemex.RSMC.item.pouch.ItemPouchRanged;
import io.gallemex.RSMC.item.pouch.ItemPouchRune;
import io.gallemex.RSMC.item.pouch.ItemPouchRunecrafting;
import io.gallemex.RSMC.item.pouch.ItemPouchSkill;
import io.gallemex.RSMC.item.pouch.ItemPouchSmithing;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.ItemDataRegistry;
import io.gallemex.RSMC.registry.ItemType;
import io.gallemex.RSMC.registry.ItemTypeDictionary;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.SkillLevelReqs;
import io.gallemex.RSMC.skill.herblore.Ingredient;
import io.gallemex.RSMC.skill.herblore.IngredientRegistry;
import io.gallemex.RSMC.skill.herblore.PotionEffect;
import io.gallemex.RSMC.skill.item.EnumItemType;
import io.gallemex.RSMC.skill.item.ILeveledItem;
import io.gallemex.RSMC.util.Colors;
import io.gallemex.RSMC.util.LevelHelper;

import java.awt.Color;
import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.Item.ToolMaterial;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemArmor.ArmorMaterial;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.util.EnumHelper;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Holds only static state: the material maps, the public item fields and the lookup maps are all
 * filled during class initialisation or by loadLibrary, so the item fields stay null until
 * loadLibrary has run.
 */
public class ItemLibrary {
    // Maps name to tool material
    private static HashMap<String, Item.ToolMaterial> toolMaterials = new HashMap<>();
    // Maps name to armor material
    private static HashMap<String, ItemArmor.ArmorMaterial> armorMaterials = new HashMap<>();

    /**
     * These initialisers call addArmorMaterial, which writes into armorMaterials, so the two maps
     * must stay declared above them; otherwise the maps would still be null here and class
     * initialisation would fail with a NullPointerException.
     */
    public static ArmorMaterial ARMOR_BRONZE = addArmorMaterial("bronze", 6, new int[]{1, 3, 2, 1}, 1);
    public static ArmorMaterial ARMOR_IRON = addArmorMaterial("iron", 10, new int[]{2, 4, 3, 2}, 3);
    public static ArmorMaterial ARMOR_SILVER = addArmorMaterial("silver", 3, new int[]{1, 3, 2, 1}, 20);
    public static ArmorMaterial ARMOR_STEEL = addArmorMaterial("steel", 15, new int[]{3, 5, 4, 3}, 5);
    public static ArmorMaterial ARMOR_BLACK = addArmorMaterial("black", 18, new int[]{3, 6, 5, 3}, 6);
    public static ArmorMaterial ARMOR_GOLD = addArmorMaterial("gold", 5, new int[]{3, 5, 4, 3}, 30);
    public static ArmorMaterial ARMOR_MITHRIL = addArmorMaterial("mithril", 21, new int[]{4, 6, 5, 4}, 7);
    public static ArmorMaterial ARMOR_ADAMANT = addArmorMaterial("adamant", 28, new int[]{5, 7, 6, 5}, 9);
    public static ArmorMaterial ARMOR_RUNE = addArmorMaterial("rune", 36, new int[]{6, 8, 7, 6}, 11);
    public static ArmorMaterial ARMOR_DRAGON = addArmorMaterial("dragon", -1, new int[]{7, 9, 8, 7}, 13);
    public static ArmorMaterial ARMOR_BARROWS = addArmorMaterial("barrows", 55, new int[]{8, 10, 9, 8}, 15);
    /**
     * Made through EnumHelper directly rather than addArmorMaterial, so it is not put in
     * armorMaterials and getArmorMaterial("THIEF") returns null; the thief armor pieces use this
     * field instead.
     */
    public static ArmorMaterial ARMOR_THIEF = EnumHelper.addArmorMaterial("THIEF", 15, new int[]{3, 5, 4, 3}, 0);

    /**
     * The names here must match the METAL material names in MaterialRegistry, because loadHammers
     * and loadTools look materials up with entry.getName(); a metal without a matching tool
     * material gets null.
     */
    public static ToolMaterial TOOL_BRONZE = addToolMaterial("bronze", 1, 150, 5.0f, 1, 0);
    public static ToolMaterial TOOL_IRON = addToolMaterial("iron", 2, 250, 6.0f, 2, 1);
    public static ToolMaterial TOOL_SILVER = addToolMaterial("silver", 1, 75, 3.0f, 0, 20);
    public static ToolMaterial TOOL_STEEL = addToolMaterial("steel", 3, 500, 7.0f, 3, 2);
    public static ToolMaterial TOOL_BLACK = addToolMaterial("black", 3, 600, 8.0f, 3, 3);
    public static ToolMaterial TOOL_GOLD = addToolMaterial("gold", 1, 100, 4.0f, 0, 40);
    public static ToolMaterial TOOL_MITHRIL = addToolMaterial("mithril", 4, 1400, 10.0f, 5, 4);
    public static ToolMaterial TOOL_ADAMANT = addToolMaterial("adamant", 5, 1800, 11.0f, 6, 5);
    public static ToolMaterial TOOL_RUNE = addToolMaterial("rune", 6, 4500, 14.0f, 7, 6);
    public static ToolMaterial TOOL_DRAGON = addToolMaterial("dragon", 7, -1, 16.0f, 8, 7);
    public static ToolMaterial TOOL_BARROWS = addToolMaterial("barrows", 8, 6570, 18.0f, 9, 8);

    /**
     * These fields are assigned in loadLibrary and its helpers, so reading them before that call
     * yields null.
     */
    public static ItemBase itemArrow;
    public static ItemBase itemArrowhead;
    public static ItemBase itemBar;
    public static Item itemBanknote;
    public static ItemBones itemBones;
    public static ItemAshes itemAshes;
    public static ItemBase itemExpLamp;
    public static ItemFish itemFish;
    public static ItemCookedFood itemFood;
    public static ItemBase itemBurnt;
    public static ItemBase itemGem;
    public static ItemBase itemGemUncut;
    public static ItemBase itemChisel;
    public static ItemBase itemKnife;
    public static ItemBase itemOre;
    public static ItemBase itemJewelry;
    public static ItemMould itemMould;
    public static ItemBase itemWoolBall;
    public static ItemBase itemMetalLinks;
    public static ItemBase itemArrowShaft;
    public static ItemBase itemShortbowUnstrung;
    public static ItemBase itemLongbowUnstrung;
    public static ItemBase itemOrb;
    public static ItemBase itemTalisman;
    public static ItemBase itemSpellbook;
    public static ItemBase itemEssence;
    public static ItemBase itemRune;
    public static ItemBase itemScrapMetal;
    public static ItemBase itemFishingRod;
    public static Item itemArmorThiefHelmet;
    public static Item itemArmorThiefChest;
    public static Item itemArmorThiefLegs;
    public static Item itemArmorThiefBoots;
    public static Item itemStaffBasic;
    public static Item itemStaffAir;
    public static Item itemStaffWater;
    public static Item itemStaffEarth;
    public static Item itemStaffFire;
    public static Item itemBowstring;
    public static ItemSeed itemTreeSeed;
    public static ItemSeed itemFruitSeed;
    public static ItemSeed itemBushSeed;
    public static ItemSeed itemCropSeed;
    public static ItemSeed itemHerbSeed;
    public static ItemBirdNest itemSeedBirdNest;
    public static ItemBase itemEmptyBirdNest;
    public static ItemHerb itemHerb;
    public static ItemHerbGrimy itemHerbGrimy;
    public static ItemBerry itemBerry;
    public static ItemFruit itemFruit;
    public static ItemCrop itemCrop;
    public static ItemEmptyVial itemVial;
    public static ItemLiquid itemLiquid;
    public static ItemPotion itemPotion;
    public static ItemPouchCoin itemPouchCoin;
    public static ItemPouchSkill itemPouchRune;
    public static ItemPouchSkill itemPouchMining;
    public static ItemPouchSkill itemPouchSmithing;
    public static ItemPouchSkill itemPouchWoodcutting;
    public static ItemPouchSkill itemPouchFletching;
    public static ItemPouchSkill itemPouchCrafting;
    public static ItemPouchSkill itemPouchRunecrafting;
    public static ItemPouchSkill itemPouchFarming;
    public static ItemPouchSkill itemPouchHerblore;
    public static ItemPouchSkill itemPouchFishing;
    public static ItemPouchSkill itemPouchFood;
    public static ItemPouchSkill itemPouchConstruction;
    public static ItemPouchSkill itemPouchMelee;
    public static ItemPouchSkill itemPouchRanged;
    public static ItemNails itemNails;

    // The enchantability argument is not applied; every material is registered with 0
    public static ToolMaterial addToolMaterial(String name, int harvest, int durability, float efficiency, int damage, int enchantability) {
        ToolMaterial ret = EnumHelper.addToolMaterial(name, harvest, durability, efficiency, damage, 0);
        // Recording by name is what lets the load loops find a material from a MaterialRegistry
        // entry name; a second call with the same name replaces the earlier map entry.
        toolMaterials.put(name, ret);
        return ret;
    }

    /**
     * Like addToolMaterial, this passes 0 as the enchantability to EnumHelper and keeps the result
     * in armorMaterials under the given name.
     */
    public static ArmorMaterial addArmorMaterial(String name, int durability, int[] reductions, int enchantability) {
        ArmorMaterial ret = EnumHelper.addArmorMaterial(name, durability, reductions, 0);
        armorMaterials.put(name, ret);
        return ret;
    }

    /**
     * Returns null for a name that was never registered, and both lookups match names
     * case-sensitively.
     */
    public static ToolMaterial getToolMaterial(String name) {
        return toolMaterials.get(name);
    }

    public static ArmorMaterial getArmorMaterial(String name) {
        return armorMaterials.get(name);
    }

    /**
     * Each map is keyed first by material name and then by item type, for example ("bronze",
     * "sword") or ("air", "staff"); they are filled only during loadLibrary.
     */
    private static StackMap<String, String, Item> metalItems = new StackMap<>();
    private static StackMap<String, String, Item> staves = new StackMap<>();
    private static StackMap<String, String, Item> bows = new StackMap<>();

    /**
     * Every staff is stored under the fixed type "staff" and also tagged with ItemType.staff, so
     * getStaff only needs the material name.
     */
    private static void addStaff(String material, Item staff) {
        staves.put(material, "staff", staff);
        ItemTypeDictionary.registerItemTypes(staff, ItemType.staff);
    }

    /**
     * The type is "shortbow" or "longbow" from loadRangingItems, and the material is the wood
     * name, so a lookup is getBow(woodName, "shortbow").
     */
    private static void addBow(String material, String type, ItemBow bow) {
        bows.put(material, type, bow);
        ItemTypeDictionary.registerItemTypes(bow, ItemType.bow);
    }

    /**
     * The basic staff is stored under "log", so getStaff("log") returns it, while rune staves use
     * their element name.
     */
    public static Item getStaff(String material) {
        return getItem(material, "staff", staves);
    }

    public static Item getBow(String material, String type) {
        return getItem(material, type, bows);
    }

    /**
     * Only the load methods call this; a later put under the same metal and type keys replaces the
     * earlier item.
     */
    private static void addMetalItem(String metal, String itemType, Item item) {
        metalItems.put(metal, itemType, item);
    }

    /**
     * Goes through getItem, so swapped arguments still find the item, with a logged warning.
     */
    public static Item getMetalItem(String metal, String itemType) {
        return getItem(metal, itemType, metalItems);
    }

    /**
     * Tries (category, itemType) first and then the reversed pair, which lets callers pass the two
     * keys in either order; null is returned only when neither order has an entry.
     */
    private static Item getItem(String category, String itemType, StackMap<String, String, Item> map) {
        if (map.get(category, itemType) == null) {
            if (map.get(itemType, category) == null) {
                return null;
            } else {
                // The warning is logged on every lookup that needed the reversed order, not only
                // the first.
                RSMC.logger.warn(String.format("===%s and %s are swapped!===", category, itemType));
                return map.get(itemType, category);
            }
        } else {
            return map.get(category, itemType);
        }
    }

    /**
     * Returns null rather than an empty collection for a metal that has no items, so callers must
     * check before iterating.
     */
    public static Collection<Item> allForMetal(String metal) {
        if (metalItems.get(metal) == null) {
            return null;
        } else {
            return metalItems.get(metal).values();
        }
    }

    /**
     * The arguments reach getMetalItem as (name, metal); because getItem tries both key orders the
     * item is still found, with the swap warning logged.
     */
    public static ItemStack getMetalItemStack(String name, String metal) {
        if (getMetalItem(name, metal) == null) {
            return null;
        } else {
            return new ItemStack(getMetalItem(name, metal));
        }
    }

    /**
     * The order matters: smithing items come first and rely on the materials built during static
     * initialisation, and loadFarmingItems creates itemBerry, itemCrop and itemFruit before its
     * own ingredient calls use them.
     */
    public static void loadLibrary() {
        loadSmithingItems();
        loadCraftingItems();
        loadMagicItems();
        loadRangingItems();
        loadFoodItems();
        loadFarmingItems();
        itemBanknote = new ItemBanknote();
        // Renderers exist only on the client, so the banknote renderer is registered only when the
        // effective side is CLIENT; a dedicated server skips this.
        if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT) {
            MinecraftForgeClient.registerItemRenderer(itemBanknote, new RenderBanknote());
        }
        loadPouches();
        loadConstructionItems();
    }

    /**
     * Creates the ore, bar, link and scrap items, then the metal hammers, tools and armor, which
     * all read the METAL entries of MaterialRegistry.
     */
    private static void loadSmithingItems() {
        itemOre = new ItemOre();
        itemBar = new ItemBar();
        itemMetalLinks = new ItemMetalLinks();
        itemScrapMetal = new ItemScrapMetal();

        // Same client-only guard as in loadLibrary, written with isClient(); ore, bar and scrap
        // metal each get their own ItemModelOre.
        if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
            MinecraftForgeClient.registerItemRenderer(itemOre, new ItemModelOre("ore", 2.0f, "Ore_Rocks", "Ore_Metal"));
            MinecraftForgeClient.registerItemRenderer(itemBar, new ItemModelOre("bar", 8.0f, "Bar"));
            MinecraftForgeClient.registerItemRenderer(itemScrapMetal, new ItemModelOre("itemScrapMetal", 4.0f));
        }

        // These three loops need a registered tool or armor material for every METAL entry name,
        // since each resolves the material with getToolMaterial or getArmorMaterial.
        loadHammers();
        loadTools();
        loadArmor();
    }

    /**
     * Creates unstrung bows, arrowheads, arrows and bowstrings, then one short bow and one long
     * bow per lumber material, then the knife, arrow shafts and thief armor.
     */
    private static void loadRangingItems() {
        itemShortbowUnstrung = new ItemUnstrungBow("itemShortbowUnstrung");
        itemLongbowUnstrung = new ItemUnstrungBow("itemLongbowUnstrung");
        itemArrowhead = new ItemArrowhead();
        itemArrow = new ItemArrow();
        itemBowstring = new ItemBase("itemBowstring", CreativeTab.tabCrafting);

        for (Material wood : MaterialRegistry.sortedLevelEntries(EnumMaterial.LUMBER, false)) {
            // The fifth constructor argument grows in steps of 150 with the lumber id from the
            // wood level, so a wood whose LevelHelper.getLumberId is 3 gives 450; each bow's
            // registered weight is the wood's mass.
            ItemBow shortBow = new ItemBow(wood, (long) 30, 10, 10, 150 * (int) LevelHelper.getLumberId(wood.getLevel()), "itemShortbow" + WordUtils.capitalize(wood.getName()));
            ItemDataRegistry.registerItemWeight(new ItemStack(shortBow), wood.getMass());
            addBow(wood.getName(), "shortbow", shortBow);
        }

        // A second pass over the same sorted lumber list adds long bows, so every wood ends up
        // with both a "shortbow" and a "longbow" entry in bows.
        for (Material wood : MaterialRegistry.sortedLevelEntries(EnumMaterial.LUMBER, false)) {
            ItemBow longBow = new ItemBow(wood, (long) 30, 10, 10, 150 * (int) LevelHelper.getLumberId(wood.getLevel()), "itemLongbow" + WordUtils.capitalize(wood.getName()));
            ItemDataRegistry.registerItemWeight(new ItemStack(longBow), wood.getMass());
            addBow(wood.getName(), "longbow", longBow);

        }

        itemKnife = new ItemKnife();

        // Info and weight are both keyed by a fresh ItemStack of the knife.
        ItemDataRegistry.registerItemInfo(new ItemStack(itemKnife), "Used for Fletching logs.");
        ItemDataRegistry.registerItemWeight(new ItemStack(itemKnife), 0.4);

        itemArrowShaft = new ItemBase("itemArrowShaft", CreativeTab.tabLumber);
        // The arrow shaft is a single sub-item named "arrowshaft" with weight 0.0 and two info
        // lines.
        itemArrowShaft.addItem("arrowshaft", 0.0, "Arrowshafts for", "Fletching arrows");

        // The final argument runs 0 to 3 for helmet, chest, legs and boots, and it matches the
        // ItemType each piece is registered with below.
        itemArmorThiefHelmet = new ItemThiefArmor("itemArmorThiefHelmet", ItemLibrary.ARMOR_THIEF, 0);
        itemArmorThiefChest = new ItemThiefArmor("itemArmorThiefChest", ItemLibrary.ARMOR_THIEF, 1);
        itemArmorThiefLegs = new ItemThiefArmor("itemArmorThiefLegs", ItemLibrary.ARMOR_THIEF, 2);
        itemArmorThiefBoots = new ItemThiefArmor("itemArmorThiefBoots", ItemLibrary.ARMOR_THIEF, 3);
        // These calls pass the type first and the item second, the reverse of the single-item
        // calls elsewhere in this class.
        ItemTypeDictionary.registerItemTypes(ItemType.headgear, itemArmorThiefHelmet);
        ItemTypeDictionary.registerItemTypes(ItemType.bodywear, itemArmorThiefChest);
        ItemTypeDictionary.registerItemTypes(ItemType.legwear, itemArmorThiefLegs);
        ItemTypeDictionary.registerItemTypes(ItemType.footwear, itemArmorThiefBoots);
    }

    /**
     * Creates gems, jewelry, orbs, wool and moulds, plus the chisel, which uses the
     * two-type-argument ItemContainer constructor and so keeps hasContainerItem true.
     */
    private static void loadCraftingItems() {
        itemGem = new ItemGem();
        itemGemUncut = new ItemGemUncut();
        itemJewelry = new ItemJewelry();
        // The chisel opens the crafting GUI on use and takes its settings from the vanilla IRON
        // tool material.
        itemChisel = new ItemContainer(GuiHandler.craftingGuiID, ToolMaterial.IRON, "itemChisel", CreativeTab.tabCrafting);
        itemOrb = new ItemOrb();
        itemWoolBall = new ItemBase("itemWoolBall", CreativeTab.tabCrafting);
        // Wool has one sub-item, "white", with weight 0.0.
        itemWoolBall.addItem("white", 0.0, "Used to string amulets");
        itemMould = new ItemMould();
        ItemDataRegistry.registerItemInfo(new ItemStack(itemChisel), "Various uses for Crafting.");
        ItemDataRegistry.registerItemWeight(new ItemStack(itemChisel), 0.4);
    }

    /**
     * Runes are created before the staves because each elemental staff is given
     * itemRune.getItem(element) as a constructor argument.
     */
    private static void loadMagicItems() {
        itemEssence = new ItemEssence();
        itemTalisman = new ItemTalisman();
        itemRune = new ItemRune();
        itemSpellbook = new ItemSpellbook();
        itemSpellbook.addItem("basic", 0.5, "A spellbook for", "binding Magic spells");
        // The basic staff uses the short constructor with no color, element or rune, and it weighs
        // 2.0 against 2.2 for the elemental staves.
        itemStaffBasic = new ItemStaff(6, 3);
        ItemDataRegistry.registerItemWeight(new ItemStack(itemStaffBasic), 2.0);
        addStaff("log", itemStaffBasic);
        // The two numbers differ per staff (6, 3 for air and water, 9, 5 for earth, 11, 6 for
        // fire) and are passed to ItemStaff as they stand.
        itemStaffAir = new ItemStaff(Colors.COLOR_AIR, 6, 3, "air", itemRune.getItem("air"));
        ItemDataRegistry.registerItemWeight(new ItemStack(itemStaffAir), 2.2);
        addStaff("air", itemStaffAir);
        itemStaffWater = new ItemStaff(Colors.COLOR_WATER, 6, 3, "water", itemRune.getItem("water"));
        ItemDataRegistry.registerItemWeight(new ItemStack(itemStaffWater), 2.2);
        addStaff("water", itemStaffWater);
        itemStaffEarth = new ItemStaff(Colors.COLOR_EARTH, 9, 5, "earth", itemRune.getItem("earth"));
        ItemDataRegistry.registerItemWeight(new ItemStack(itemStaffEarth), 2.2);
        addStaff("earth", itemStaffEarth);
        itemStaffFire = new ItemStaff(Colors.COLOR_FIRE, 11, 6, "fire", itemRune.getItem("fire"));
        ItemDataRegistry.registerItemWeight(new ItemStack(itemStaffFire), 2.2);
        addStaff("fire", itemStaffFire);
        // Bones, ashes and the experience lamp are created here with no extra registration.
        itemBones = new ItemBones();
        itemAshes = new ItemAshes();
        itemExpLamp = new ItemExpLamp();
    }

    /**
     * Raw fish are tagged rawFood and cooked food cookedFood; burnt food and the fishing rod get
     * no item type.
     */
    private static void loadFoodItems() {
        itemFish = new ItemFish();
        ItemTypeDictionary.registerItemTypes(itemFish, ItemType.rawFood);
        itemFood = new ItemCookedFood();
        ItemTypeDictionary.registerItemTypes(itemFood, ItemType.cookedFood);
        itemBurnt = new ItemBurntFood();
        itemFishingRod = new ItemFishingRod();
    }

    /**
     * Adds the stone hammer first, under the metal key "stone" with level 0 and 1 hit, then one
     * hammer per METAL entry.
     */
    private static void loadHammers() {
        // The stone hammer uses vanilla STONE and a fixed grey (144, 144, 144), since stone has no
        // MaterialRegistry entry to give it a color.
        ItemBase stone = new ItemHammer(ToolMaterial.STONE, new Color(144, 144, 144).getRGB(), 0, 1, "Stone");
        ItemDataRegistry.registerItemInfo(new ItemStack(stone), "A basic hammer used", "for Smithing items");
        ItemDataRegistry.registerItemWeight(new ItemStack(stone), 0.9);
        addMetalItem("stone", "hammer", stone);
        ItemTypeDictionary.registerItemTypes(stone, ItemType.hammer);

        // getEntries is used without sorting, so hammer creation follows the registry's own order.
        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
            String metalName = entry.getName();
            // A null result here fails inside the ItemContainer constructor, so every METAL name
            // needs a matching addToolMaterial call.
            ToolMaterial toolMaterial = getToolMaterial(metalName);
            int color = entry.getMaterialColor();
            // The hit count comes from LevelHelper.getAnvilHits for the metal level, and
            // ItemHammer.getHitAdvance raises any value below 1 to 1.
            int hits = LevelHelper.getAnvilHits(entry.getLevel());
            double weight = entry.getMass() * 0.9;
            // The level passed is entry level + 1, which becomes both the Smithing and the
            // Construction requirement, so a level 0 metal needs level 1.
            ItemHammer hammer = new ItemHammer(toolMaterial, color, entry.getLevel() + 1, hits, WordUtils.capitalize(metalName));
            ItemStack hammerStack = new ItemStack(hammer);
            ItemDataRegistry.registerItemInfo(hammerStack, "A metal hammer for", "Smithing items.");
            // The weight is 3.0 × 0.9 × mass = 2.7 × mass, so a metal of mass 2.0 gives a hammer
            // of 5.4.
            ItemDataRegistry.registerItemWeight(hammerStack, 3.0 * weight);
            addMetalItem(metalName, "hammer", hammer);
            ItemTypeDictionary.registerItemTypes(hammer, ItemType.hammer);
        }
    }

    /**
     * Builds six items per metal (spade, hatchet, pickaxe, sword, scimitar, hoe) from stats
     * derived from the metal level, then registers weights, lookup keys, item types and client
     * renderers.
     */
    private static void loadTools() {
        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
            String metal = entry.getName();
            ToolMaterial material = getToolMaterial(metal);
            int color = entry.getMaterialColor();
            double weight = entry.getMass() * 0.9;
            int level = entry.getLevel();
            // level / 10 is integer division, so id rises only every ten levels: levels 0–9 give
            // 1.0, 10–19 give 2.0 and 25 gives 3.0.
            double id = (double) (level / 10) + 1;
            // With id 3.0 these give att 30 and str 21; with id 1.0 they give 10 and 7.
            int att = (int) Math.floor(10.0 * id);
            int str = (int) Math.floor(7.0 * id);
            // Worked values: id 1.0 gives floor(1.1) = 1, id 2.0 gives floor(2.1) = 2 and id 3.0
            // gives floor(3.3) = 3, so a level 25 sword gets 3 × 61 = 183 and a pickaxe 3 × 29 =
            // 87.
            int damageMultiplier = (int) Math.floor(0.1 * id * id + 0.7 * id + 0.3);
            ItemToolBase spade = new ItemShovelLayered(material, color, level, att, str, level + 1, damageMultiplier * 28, metal);
            ItemToolBase hatchet = new ItemHatchetLayered(material, color, level, att, str, level + 1, damageMultiplier * 30, metal);
            ItemToolBase pickaxe = new ItemPickaxeLayered(material, color, level, att, str, level + 1, damageMultiplier * 29, metal);
            ItemWeaponBase sword = new ItemSwordLayered(material, color, level, att, str, damageMultiplier * 61, metal);
            ItemWeaponBase scimitar = new ItemScimitarLayered(material, color, level, str, att, damageMultiplier * 48, metal);
            ItemToolBase hoe = new ItemHoeLayered(material, color, level, att, str, level + 1, damageMultiplier * 25, metal);
            spade.setHarvestLevel("shovel", material.func_77996_d());
            hatchet.setHarvestLevel("hatchet", material.func_77996_d());
            pickaxe.setHarvestLevel("pickaxe", material.func_77996_d());
            sword.setHarvestLevel("sword", material.func_77996_d());
            scimitar.setHarvestLevel("sword", material.func_77996_d());
            hoe.setHarvestLevel("hoe", material.func_77996_d());

            // Weights share the base of 0.9 × mass: spade ×1, hatchet and pickaxe ×3, sword,
            // scimitar and hoe ×2.
            ItemDataRegistry.registerItemWeight(new ItemStack(spade), weight);
            ItemDataRegistry.registerItemWeight(new ItemStack(hatchet), weight * 3.0);
            ItemDataRegistry.registerItemWeight(new ItemStack(pickaxe), weight * 3.0);
            ItemDataRegistry.registerItemWeight(new ItemStack(sword), weight * 2.0);
            ItemDataRegistry.registerItemWeight(new ItemStack(scimitar), weight * 2.0);
            ItemDataRegistry.registerItemWeight(new ItemStack(hoe), weight * 2.0);

            // These keys ("spade", "pickaxe" and so on) are the item types callers pass to
            // getMetalItem; getStarterItems relies on "sword", "pickaxe" and "hatchet".
            addMetalItem(metal, "spade", spade);
            addMetalItem(metal, "hatchet", hatchet);
            addMetalItem(metal, "pickaxe", pickaxe);
            addMetalItem(metal, "sword", sword);
            addMetalItem(metal, "scimitar", scimitar);
            addMetalItem(metal, "hoe", hoe);

            ItemTypeDictionary.registerItemTypes(spade, ItemType.spade);
            ItemTypeDictionary.registerItemTypes(hatchet, ItemType.hatchet);
            ItemTypeDictionary.registerItemTypes(pickaxe, ItemType.pickaxe);
            ItemTypeDictionary.registerItemTypes(sword, ItemType.sword);
            ItemTypeDictionary.registerItemTypes(scimitar, ItemType.scimitar);
            ItemTypeDictionary.registerItemTypes(hoe, ItemType.hoe);
            // Only five of the six items get a custom renderer here; the hoe gets none.
            if (FMLCommonHandler.instance().getEffectiveSide() == Side.CLIENT) {
                MinecraftForgeClient.registerItemRenderer(spade, new ItemModelTool("shovel"));
                MinecraftForgeClient.registerItemRenderer(hatchet, new ItemModelTool("hatchet"));
                MinecraftForgeClient.registerItemRenderer(pickaxe, new ItemModelTool("pickaxe"));
                MinecraftForgeClient.registerItemRenderer(sword, new ItemModelWeapon("sword"));
                MinecraftForgeClient.registerItemRenderer(scimitar, new ItemModelWeapon("scimitar"));
            }
        }
    }

    /**
     * For each metal, creates one ItemMeleeArmor for every index of ItemMeleeArmor.armorNames and
     * stores it under the piece's armorName.
     */
    private static void loadArmor() {
        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
            String metalName = entry.getName();
            ArmorMaterial material = getArmorMaterial(metalName);
            int color = entry.getMaterialColor();
            int level = entry.getLevel();
            double weight = entry.getMass() * 0.9;
            for (int i = 0; i < ItemMeleeArmor.armorNames.length; i++) {
                // Unlike loadTools this divides by 10.0, so id changes with every level: level 25
                // gives 3.5 and level 0 gives 1.0.
                double id = level / 10.0 + 1.0;
                // For id 3.5 the rating is floor(3 × (12.25 − 3.5 + 10)) = floor(56.25) = 56; for
                // id 1.0 it is 30.
                int rating = (int) Math.floor(3.0 * (id * id - id + 10.0));
                ItemMeleeArmor armorPiece = new ItemMeleeArmor(material, i, color, level, metalName, rating);
                int armorCategory = armorPiece.getArmorCategory();
                // Category 0 weighs ×5, 4 ×6, 1 and 5 ×8, 2 and 6 ×7, and anything else, category
                // 3 included, ×4, each times 0.9 × mass.
                double mult = ((armorCategory == 0) ? 5.0 :
                        ((armorCategory == 4) ? 6.0 :
                                ((armorCategory == 1 || armorCategory == 5) ? 8.0 :
                                        ((armorCategory == 2 || armorCategory == 6) ? 7.0 : 4.0))));
                ItemStack armorStack = new ItemStack(armorPiece);
                ItemDataRegistry.registerItemWeight(armorStack, weight * mult);
                // The lookup key is the piece's armorName, so getMetalItem(metal, armorName) finds
                // it.
                addMetalItem(metalName, armorPiece.armorName, armorPiece);
                // Categories 0 and 4 are headgear, 1 and 5 bodywear, 2 and 6 legwear and 3
                // footwear; any other category gets no item type.
                if (armorCategory == 0 || armorCategory == 4) {
                    ItemTypeDictionary.registerItemTypes(armorPiece, ItemType.headgear);
                }
                if (armorCategory == 1 || armorCategory == 5) {
                    ItemTypeDictionary.registerItemTypes(armorPiece, ItemType.bodywear);
                }
                if (armorCategory == 2 || armorCategory == 6) {
                    ItemTypeDictionary.registerItemTypes(armorPiece, ItemType.legwear);
                }
                if (armorCategory == 3) {
                    ItemTypeDictionary.registerItemTypes(armorPiece, ItemType.footwear);
                }
            }
        }
    }

    /**
     * Tags vanilla items and blocks as organic, then creates the seeds, bird nests, herbs,
     * berries, fruit, crops, vials, liquids and potions, and finally registers potion ingredients.
     */
    private static void loadFarmingItems() {
        ItemTypeDictionary.registerItemTypes(ItemType.organic,
                Items.field_151034_e, Items.field_151025_P, Items.field_151015_O, Items.field_151172_bF, Items.field_151174_bG, Items.field_151127_ba,
                Item.func_150898_a(Blocks.field_150423_aK), Item.func_150898_a(Blocks.field_150436_aH), Item.func_150898_a(Blocks.field_150328_O),
                Item.func_150898_a(Blocks.field_150327_N), Item.func_150898_a(Blocks.field_150338_P), Item.func_150898_a(Blocks.field_150337_Q));
        // Each seed gets whatever BlockLibrary holds in its farming block field when this runs,
        // along with the matching material category.
        itemTreeSeed = new ItemSeed("itemTreeSeed", EnumMaterial.LUMBER, BlockLibrary.blockFarmingTree);
        itemHerbSeed = new ItemSeed("itemHerbSeed", EnumMaterial.HERB, BlockLibrary.blockFarmingHerb);
        itemBushSeed = new ItemSeed("itemBushSeed", EnumMaterial.BUSH, BlockLibrary.blockFarmingBush);
        itemFruitSeed = new ItemSeed("itemFruitSeed", EnumMaterial.FRUIT, BlockLibrary.blockFarmingFruit);
        itemCropSeed = new ItemSeed("itemCropSeed", EnumMaterial.CROP, BlockLibrary.blockFarmingCrop);
        // All five seeds share the seed type in one call; the bird nest is created just after and
        // is not tagged as a seed.
        ItemTypeDictionary.registerItemTypes(ItemType.seed, itemTreeSeed, itemFruitSeed, itemBushSeed, itemCropSeed, itemHerbSeed);
        itemSeedBirdNest = new ItemBirdNest("itemBirdNest");
        // The empty nest is a plain ItemBase, and its info, weight and ingredient registrations
        // all use the nest stack built below.
        itemEmptyBirdNest = new ItemBase("itemEmptyBirdNest");
        itemEmptyBirdNest.func_77637_a(CreativeTab.tabFarming);
        ItemStack nest = new ItemStack(itemEmptyBirdNest);
        ItemDataRegistry.registerItemWeight(nest, 0.2);
        ItemDataRegistry.registerItemInfo(nest, "An empty bird nest");
        itemHerbGrimy = new ItemHerbGrimy();
        itemHerb = new ItemHerb();
        itemBerry = new ItemBerry();
        itemFruit = new ItemFruit();
        itemCrop = new ItemCrop();
        // Grimy herbs are left out of the organic tag; only the cleaned herbs, berries, fruit and
        // crops get it.
        ItemTypeDictionary.registerItemTypes(ItemType.organic, itemHerb, itemBerry, itemFruit, itemCrop);
        itemVial = new ItemEmptyVial();
        ItemStack stack = new ItemStack(itemVial);
        ItemDataRegistry.registerItemWeight(stack, 0.1);
        ItemDataRegistry.registerItemInfo(stack, "A vial for storing liquids");
        itemLiquid = new ItemLiquid();
        itemPotion = new ItemPotion();
        // These calls must come after itemBerry, itemCrop and itemFruit are created, because each
        // helper reads a sub-item stack from them.
        registerBerryIngredient("redberry", PotionEffect.potionEffectRestoreHealth);
        registerBerryIngredient("cadavaberry", PotionEffect.potionEffectMining);
        registerBerryIngredient("raspberry", PotionEffect.potionEffectRestoreSummoning);
        registerBerryIngredient("dwellberry", PotionEffect.potionEffectConstruction);
        registerBerryIngredient("blueberry", PotionEffect.potionEffectMagic);
        registerBerryIngredient("jangerberry", PotionEffect.potionEffectRunecrafting);
        registerBerryIngredient("blackberry", PotionEffect.potionEffectThieving);
        registerBerryIngredient("whiteberry", PotionEffect.potionEffectDefence);
        registerBerryIngredient("poisonivy", PotionEffect.potionEffectHunter);
        registerCropIngredient("onion", PotionEffect.potionEffectPlantCure);
        registerCropIngredient("cabbage", PotionEffect.potionEffectWoodcutting);
        registerCropIngredient("tomato", PotionEffect.potionEffectSmithing);
        registerCropIngredient("sweetcorn", PotionEffect.potionEffectFiremaking);
        registerCropIngredient("limpwurt", PotionEffect.potionEffectStrength);
        registerCropIngredient("strawberry", PotionEffect.potionEffectRestoreStamina);
        registerCropIngredient("flax", PotionEffect.potionEffectCrafting);
        registerCropIngredient("snapegrass", PotionEffect.potionEffectRestorePrayer);
        registerFruitIngredient("cherry", PotionEffect.potionEffectAttack);
        registerFruitIngredient("apple", PotionEffect.potionEffectCooking);
        registerFruitIngredient("banana", PotionEffect.potionEffectRanged);
        registerFruitIngredient("orange", PotionEffect.potionEffectFletching);
        registerFruitIngredient("curry", PotionEffect.potionEffectFarming);
        registerFruitIngredient("papaya", PotionEffect.potionEffectAgility);
        registerFruitIngredient("coconut", PotionEffect.potionEffectSlayer);
        registerFruitIngredient("pineapple", PotionEffect.potionEffectFishing);
        // The empty nest is an ingredient with its own fixed COLOR_NEST, because it has no
        // MaterialRegistry entry to read a color from.
        IngredientRegistry.registerIngredient(nest, new Ingredient(PotionEffect.potionEffectGrowPlant, Colors.COLOR_NEST, 0, 0, nest));
        // The logged count is the whole registry size, so it also includes any ingredients
        // registered outside this class.
        RSMC.logger.info(String.format("Registered %d ingredients", IngredientRegistry.getIngredientsList().size()));
    }

    /**
     * The coin pouch takes only a size and a name, while each skill pouch also takes two further
     * numbers, 10 and 10 for all of them.
     */
    private static void loadPouches() {
        itemPouchCoin = new ItemPouchCoin(9, "itemPouchCoin");
        itemPouchRune = new ItemPouchRune(36, "itemPouchRune", 10, 10);
        itemPouchMining = new ItemPouchMining(9, "itemPouchMining", 10, 10);
        itemPouchSmithing = new ItemPouchSmithing(9, "itemPouchSmithing", 10, 10);
        // The woodcutting field holds an ItemPouchLumber registered under the name
        // "itemPouchLumber".
        itemPouchWoodcutting = new ItemPouchLumber(18, "itemPouchLumber", 10, 10);
        itemPouchFletching = new ItemPouchFletching(18, "itemPouchFletching", 10, 10);
        itemPouchCrafting = new ItemPouchCrafting(18, "itemPouchCrafting", 10, 10);
        itemPouchRunecrafting = new ItemPouchRunecrafting(9, "itemPouchRunecrafting", 10, 10);
        itemPouchFarming = new ItemPouchFarming(36, "itemPouchFarming", 10, 10);
        itemPouchHerblore = new ItemPouchHerblore(18, "itemPouchHerblore", 10, 10);
        itemPouchFishing = new ItemPouchFishing(9, "itemPouchFishing", 10, 10);
        itemPouchFood = new ItemPouchFood(9, "itemPouchFood", 10, 10);
        itemPouchConstruction = new ItemPouchConstruction(18, "itemPouchConstruction", 10, 10);
        itemPouchMelee = new ItemPouchMelee(36, "itemPouchMelee", 10, 10);
        itemPouchRanged = new ItemPouchRanged(36, "itemPouchRanged", 10, 10);
    }

    private static void loadConstructionItems() {
        itemNails = new ItemNails();
    }

    /**
     * The name must exist both as a BUSH material and as a berry sub-item; a missing material
     * makes getMaterialColor throw a NullPointerException.
     */
    private static void registerBerryIngredient(String name, PotionEffect effect) {
        Material material = MaterialRegistry.getEntry(EnumMaterial.BUSH, name);
        ItemStack stack = itemBerry.getItem(name);
        int color = material.getMaterialColor();
        // The ingredient keeps the same stack that is used as its registry key, and its color
        // comes from the material.
        IngredientRegistry.registerIngredient(stack, new Ingredient(effect, color, 0, 0, stack));
    }

    /**
     * Same as the berry helper, but the material comes from CROP and the stack from itemCrop.
     */
    private static void registerCropIngredient(String name, PotionEffect effect) {
        Material material = MaterialRegistry.getEntry(EnumMaterial.CROP, name);
        ItemStack stack = itemCrop.getItem(name);
        int color = material.getMaterialColor();
        IngredientRegistry.registerIngredient(stack, new Ingredient(effect, color, 0, 0, stack));

    }

    /**
     * Same again for FRUIT materials and itemFruit sub-items.
     */
    private static void registerFruitIngredient(String name, PotionEffect effect) {
        Material material = MaterialRegistry.getEntry(EnumMaterial.FRUIT, name);
        ItemStack stack = itemFruit.getItem(name);
        int color = material.getMaterialColor();
        IngredientRegistry.registerIngredient(stack, new Ingredient(effect, color, 0, 0, stack));
    }

    /**
     * Any entry can be null if loadLibrary has not run or bronze or stone items were never
     * registered, so callers should allow for null entries.
     */
    public static Item[] getStarterItems() {
        return new Item[]{
                ItemLibrary.getMetalItem("bronze", "sword"),
                ItemLibrary.getMetalItem("bronze", "pickaxe"),
                ItemLibrary.getMetalItem("bronze", "hatchet"),
                ItemLibrary.getMetalItem("stone", "hammer"),
                ItemLibrary.itemChisel,
                Items.field_151033_d, Items.field_151133_ar
        };
    }

    /**
     * A single-item tool that opens a GUI on use and can give back a copy of itself through
     * getSpecialContainerItemStack.
     */
    public static class ItemContainer extends ItemBase implements SpecialContainerItem {

        /**
         * Any value of -1 or lower makes use do nothing besides returning the stack.
         */
        public final int guiID;
        /**
         * False makes getSpecialContainerItemStack always return null; hammers pass false and the
         * chisel passes true.
         */
        private boolean hasContainerItem;

        /**
         * The short form always sets hasContainerItem to true.
         */
        public ItemContainer(int gui, ToolMaterial material, String name, CreativeTabs tab) {
            this(true, gui, material, name, tab);
        }

        /**
         * The item settings come from the given ToolMaterial, so a null material throws here.
         */
        public ItemContainer(boolean hasContainer, int gui, ToolMaterial material, String name, CreativeTabs tab) {
            super(name, tab);
            hasContainerItem = hasContainer;
            guiID = gui;
            func_77625_d(1);
            func_77656_e(material.func_77997_a());
        }

        @Override
        public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
            // The GUI is opened at the player's position cast to int, which rounds toward zero:
            // −3.7 becomes −3, not −4.
            if (guiID > -1) {
                player.openGui(RSMC.instance, guiID, world, (int) player.field_70165_t, (int) player.field_70163_u, (int) player.field_70161_v);
            }
            return stack;
        }

        /**
         * Works on a copy, so the caller's stack is never changed.
         */
        @Override
        public ItemStack getSpecialContainerItemStack(ItemStack stack) {
            ItemStack ret = stack.func_77946_l();

            // With hasContainerItem false the copy is discarded and null is returned.
            if (!this.hasContainerItem) {
                return null;
            }

            // The copy gets one application of func_96631_a only while func_77960_j is at most
            // func_77958_k; a stack already above that limit comes back copied but unchanged.
            int dmg = ret.func_77960_j();
            if (dmg <= ret.func_77958_k()) {
                ret.func_96631_a(1, new Random());

                // If the single step pushed the value past the limit, for example from 250 to 251
                // with a limit of 250, null is returned, so the container is used up.
                if (ret.func_77960_j() > ret.func_77958_k()) {
                    return null;
                }
            }
            return ret;
        }
    }

    /**
     * A leveled hammer that opens the crafting GUI but never gives a container back, since it
     * passes false to ItemContainer, and is drawn in two tinted icon passes.
     */
    public static class ItemHammer extends ItemLibrary.ItemContainer implements ILeveledItem {

        /**
         * The RGB tint that func_82790_a returns for every render pass except pass 0.
         */
        public int color;
        /**
         * The value getHitAdvance returns for this hammer, raised to 1 if lower.
         */
        public int hitAmount;
        private IIcon base;
        private IIcon head;

        /**
         * The level argument is stored as both the Smithing and the Construction requirement.
         */
        public ItemHammer(ToolMaterial mat, int color, int level, int hits, String name) {
            super(false, GuiHandler.craftingGuiID, mat, "itemHammer" + name, CreativeTab.tabSmithing);
            this.hitAmount = hits;
            this.color = color;
            // mSkillLevelReqs is declared lower down, but field initialisers run before this
            // constructor body, so it is already set when put is called.
            int smithingLevelReq = level;
            mSkillLevelReqs.put(SkillBase.smithing, smithingLevelReq);
            mSkillLevelReqs.put(SkillBase.construction, smithingLevelReq);
        }

        /**
         * Reads hitAmount from the stack's own item when that item is a hammer, so a stone hammer
         * stack gives 1; any other item also gives 1.
         */
        public int getHitAdvance(ItemStack stack) {
            int ret = 1;

            if (stack.func_77973_b() instanceof ItemHammer) {
                ret = ((ItemHammer) stack.func_77973_b()).hitAmount;
            }
            // This clamp keeps the result at 1 or more: a hammer built with 0 or −2 hits still
            // advances by 1.
            return ret < 1 ? 1 : ret;
        }

        @Override
        public String toString() {
            return "Hammer:" + this.func_77658_a();
        }

        /**
         * Pass 0 gets white (0xFFFFFF), which leaves the base icon untinted, and every other pass
         * gets the material color, matching getIcon's base and head split.
         */
        @Override
        @SideOnly(Side.CLIENT)
        public int func_82790_a(ItemStack stack, int pass) {
            return pass == 0 ? 0xFFFFFF : this.color;
        }

        public boolean func_77623_v() {
            return true;
        }

        /**
         * Loads two icons, base and head, that getIcon picks by render pass; they stay null on the
         * server.
         */
        @Override
        @SideOnly(Side.CLIENT)
        public void func_94581_a(IIconRegister register) {
            this.base = register.func_94245_a("rsmc:partHammerBase");
            this.head = register.func_94245_a("rsmc:partHammerHead");
        }

        public boolean func_77662_d() {
            return true;
        }

        /**
         * Pass 0 gives the base icon and every other pass the head icon, so the head is the part
         * drawn in the material color.
         */
        @Override
        @SideOnly(Side.CLIENT)
        public IIcon getIcon(ItemStack stack, int pass) {
            return pass == 0 ? this.base : this.head;
        }

        /**
         * Shared by all stacks of this hammer, so getLevelReqs hands out the same object every
         * time.
         */
        private SkillLevelReqs mSkillLevelReqs = new SkillLevelReqs();

        /**
         * Hammers give no experience bonus in any skill.
         */
        @Override
        public double getExperienceBonus(SkillBase skill, ItemStack item) {
            return 0.0;
        }

        /**
         * Every hammer stack reports ONEHANDED, whatever its material.
         */
        @Override
        public EnumItemType getItemType(ItemStack item) {
            return EnumItemType.ONEHANDED;
        }

        /**
         * Returns the stored object itself, so a change made by a caller affects every stack of
         * this hammer.
         */
        @Override
        public SkillLevelReqs getLevelReqs(ItemStack itemStack) {
            return mSkillLevelReqs;
        }

        /**
         * Hammers add no stat bonus to any skill.
         */
        @Override
        public int getStatBonus(SkillBase skill, ItemStack item) {
            return 0;
        }
    }
}
