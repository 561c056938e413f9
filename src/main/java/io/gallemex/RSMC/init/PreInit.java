/*
 * Fills the mod's static registries at startup: guide pages for every skill, combat stats per
 * entity class, pickpocket and slayer handlers, construction blocks, villager ids, shops, and item
 * swaps in loot chests. Guide rows come from the MaterialRegistry, ItemLibrary and BlockLibrary
 * name maps, with levels and experience passed through LevelHelper, so the guides follow whatever
 * those registries hold. loadGuides reads ConstructionRegistry.getAllData(), which loadSkills
 * fills, so construction rows appear only for blocks registered before loadGuides runs.
 * loadOverrides rewrites chest contents through getReplacement and ReplacementRegistry, and can
 * remove a warm biome entry when Config.disableVanillaTreeGen is set.
 */
package io.gallemex.RSMC.init;

import com.teltavel.guffcore.main.GuffCoreItems;

import cpw.mods.fml.common.registry.VillagerRegistry;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.item.EnumFishing;
import io.gallemex.RSMC.item.ItemFish;
import io.gallemex.RSMC.item.ItemLiquid;
import io.gallemex.RSMC.item.ItemPotion;
import io.gallemex.RSMC.pattern.Pattern;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.registry.PatternRegistry;
import io.gallemex.RSMC.registry.ReplacementRegistry;
import io.gallemex.RSMC.skill.CombatRegistry;
import io.gallemex.RSMC.skill.ConstructionRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.BasicGuide;
import io.gallemex.RSMC.skill.guide.Guide;
import io.gallemex.RSMC.skill.guide.IconGuide;
import io.gallemex.RSMC.skill.guide.NamedItemGuide;
import io.gallemex.RSMC.skill.guide.PlantedItemGuide;
import io.gallemex.RSMC.skill.herblore.Ingredient;
import io.gallemex.RSMC.skill.herblore.IngredientRegistry;
import io.gallemex.RSMC.skill.herblore.PotionEffect;
import io.gallemex.RSMC.skill.shops.ShopHandlerChef;
import io.gallemex.RSMC.skill.shops.ShopHandlerFish;
import io.gallemex.RSMC.skill.shops.ShopHandlerGeneralStore;
import io.gallemex.RSMC.skill.shops.ShopHandlerLibrarian;
import io.gallemex.RSMC.skill.shops.ShopHandlerMagic;
import io.gallemex.RSMC.skill.shops.ShopHandlerMasterFarmer;
import io.gallemex.RSMC.skill.shops.ShopHandlerSmithing;
import io.gallemex.RSMC.skill.shops.ShopHandlerWeapons;
import io.gallemex.RSMC.skill.shops.ShopRegistry;
import io.gallemex.RSMC.skill.slayer.SlayerDataCaveSpider;
import io.gallemex.RSMC.skill.slayer.SlayerDataChicken;
import io.gallemex.RSMC.skill.slayer.SlayerDataCow;
import io.gallemex.RSMC.skill.slayer.SlayerDataCreeper;
import io.gallemex.RSMC.skill.slayer.SlayerDataEnderman;
import io.gallemex.RSMC.skill.slayer.SlayerDataGhast;
import io.gallemex.RSMC.skill.slayer.SlayerDataGolem;
import io.gallemex.RSMC.skill.slayer.SlayerDataPig;
import io.gallemex.RSMC.skill.slayer.SlayerDataPigman;
import io.gallemex.RSMC.skill.slayer.SlayerDataSlime;
import io.gallemex.RSMC.skill.slayer.SlayerDataSpider;
import io.gallemex.RSMC.skill.slayer.SlayerDataZombies;
import io.gallemex.RSMC.skill.slayer.SlayerRegistry;
import io.gallemex.RSMC.skill.thieving.ThievingEnderman;
import io.gallemex.RSMC.skill.thieving.ThievingRegistry;
import io.gallemex.RSMC.skill.thieving.ThievingVillager;
import io.gallemex.RSMC.util.Config;
import io.gallemex.RSMC.util.LevelHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.monster.EntityCaveSpider;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.WeightedRandomChestContent;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.BiomeManager;
import net.minecraftforge.common.ChestGenHooks;
import net.minecraftforge.common.ForgeHooks;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;

public class PreInit {
    
    /**
     * Private, so the class is used only through its static loader methods.
     */
    private PreInit() {}
    
    /**
     * Adds an IconGuide to the skill's own guide, titled with the skill's display name and using
     * the skill as its icon. Each string is passed on as a separate line of text, which is why
     * callers split their sentences into short pieces.
     */
    private static void addOverview(SkillBase skill, String... strings) {
        skill.getSkillGuide().addGuideObject(new IconGuide(skill.getDisplayName(), skill, strings));
    }
    
    /**
     * Builds every skill guide page in one pass. The one-argument addGuideObject takes no category
     * name, while the two-argument form files the entry under the given name, such as "Equipment"
     * or "Ore". The material-driven loops walk registry entries, so a material added to
     * MaterialRegistry gets its guide rows here with no further edits. Most entries take
     * ItemStacks from ItemLibrary and BlockLibrary, so those items and blocks must already exist
     * when this runs.
     */
    public static void loadGuides() {
        // One introductory page per skill. Hunter and summoning get only a placeholder line.
        addOverview(SkillBase.strength, "Strength allows you to hit", "harder with melee attacks");
        addOverview(SkillBase.constitution, "Constitution determines how", "much health you have");
        addOverview(SkillBase.magic, "Magic determines which spells", "you can cast and how", "much damage they deal");
        addOverview(SkillBase.agility, "Agility determines how well you move", "and how quickly stamina regenerates");
        addOverview(SkillBase.attack, "Attack improves your chances", "to land melee attacks");
        addOverview(SkillBase.construction, "Construction determines which", "blocks you can build with");
        addOverview(SkillBase.cooking, "Cooking determines what food", "you can cook and decreases", "the chance to burn it");
        addOverview(SkillBase.crafting, "Crafting determines what", "items you may craft");
        addOverview(SkillBase.defence, "Defence determines what armor", "you may wear and decreases", "your chance of being hit");
        addOverview(SkillBase.farming, "Farming affects your ability to grow", "valuable produce from seeds");
        addOverview(SkillBase.firemaking, "Firemaking determines what", "logs you may burn");
        addOverview(SkillBase.fishing, "Fishing determines what fish", "you may catch and how", "quickly you catch them.", "Different fish are found in different biomes");
        addOverview(SkillBase.fletching, "Fletching determines what items", "you may make from lumber");
        addOverview(SkillBase.herblore, "Herblore determines which", "herbs and liquids you", "use to brew potions");
        addOverview(SkillBase.hunter, "Coming soon!");
        addOverview(SkillBase.mining, "Mining determines which", "rocks you can mine and", "how fast you mine them");
        addOverview(SkillBase.prayer, "Prayer determines which", "prayers you can use to", "assist you in combat");
        addOverview(SkillBase.ranged, "Ranged determines which", "distance weapons you can use", "and how much damage you deal");
        addOverview(SkillBase.runecrafting, "Runecrafting determines which", "runes you can craft and", "how many can be crafted");
        addOverview(SkillBase.slayer, "Slayer determines which", "creatures you can harm");
        addOverview(SkillBase.smithing, "Smithing determines which", "metal items you can craft");
        addOverview(SkillBase.summoning, "Coming soon!");
        addOverview(SkillBase.thieving, "Thieving determines which", "items you can steal and", "how many can be stolen");
        addOverview(SkillBase.woodcutting, "Woodcutting determines which", "trees you can cut and how", "fast they can be cut");
        
        // A single Guide instance is added to Attack, Strength and Defence, so all three pages
        // hold the same object, and any change to it shows on each of them.
        Guide combatModeGuide = new IconGuide("Combat Modes", SkillBase.attack, "Different combat modes control your", "attack style. Combat modes can be", "switched by sneak + right click", "while holding a weapon.");
        SkillBase.attack.getSkillGuide().addGuideObject(combatModeGuide);
        SkillBase.strength.getSkillGuide().addGuideObject(combatModeGuide);
        SkillBase.defence.getSkillGuide().addGuideObject(combatModeGuide);
        
        Guide sprint = new IconGuide("Sprinting", SkillBase.agility, "Sprinting allows you to run faster", "Gain more experience for longer sprints", "More weight decreases stamina faster");
        Guide jump = new IconGuide("Jumping", SkillBase.agility, "Gain more experience for further jumps", "Gain more experience for jumping up");
        // Unlike the sprint and jump entries, this one takes an ItemStack of a vanilla block as
        // its icon rather than a skill. All three are filed under the "Movement" category.
        Guide climb = new IconGuide("Climbing", new ItemStack(Blocks.field_150468_ap), "Climbing allows movement on ladders and vines", "Gain more experience for climbing up", "Gain less experience for climb down or horizontally");
        SkillBase.agility.getSkillGuide().addGuideObject("Movement", sprint);
        SkillBase.agility.getSkillGuide().addGuideObject("Movement", jump);
        SkillBase.agility.getSkillGuide().addGuideObject("Movement", climb);
        
        Guide superJump = new IconGuide("Superjump", SkillBase.agility, "Hold the primary ability key", "to increase jump height");
        Guide autoStep = new IconGuide("Autostep", SkillBase.agility, "Toggle the secondary ability", "key to step higher", "Requires level 30");
        SkillBase.agility.getSkillGuide().addGuideObject("Abilities", superJump);
        SkillBase.agility.getSkillGuide().addGuideObject("Abilities", autoStep);
        
        
        // Builds a potion stack only to serve as the icon of the disease entry below.
        // ItemPotion.makePotion combines liquid 0, herb 0 and the ingredient that
        // IngredientRegistry maps to the plant-cure effect.
        ItemStack liquid = ItemLibrary.itemLiquid.getItem(0);
        ItemStack ingr = IngredientRegistry.getIngredient(PotionEffect.potionEffectPlantCure);
        ItemStack plantCure = ItemPotion.makePotion(liquid, ItemLibrary.itemHerb.getItem(0), ingr, 4);
        
        IconGuide planting = new IconGuide("Planting", SkillBase.farming, "Plant plots must be maintained at", "all times, or they will die");
        IconGuide disease = new IconGuide("Diseased Plants", plantCure, "Plants may become diseased while growing.", "Sneak & use plant cure on them", "to reverse the disease.");
        SkillBase.farming.getSkillGuide().addGuideObject(planting);
        SkillBase.farming.getSkillGuide().addGuideObject(disease);
        
        IconGuide herblore = new IconGuide("Potionmaking", ItemLibrary.itemLiquid.getItem(1), "Place and fill a crucible with ingredients.", "Light a fire under the crucible to boil");
        IconGuide crucible = new IconGuide("Potion Crucible", new ItemStack(BlockLibrary.blockPotionCrucible), "Crucible recipe can be found under", "the 'Crafting' Skill Guide");
        IconGuide vialFill = new IconGuide("Filling Vials", ItemLibrary.itemLiquid.getItem(0), "Use an empty vial on a", "water source to fill it");
        SkillBase.herblore.getSkillGuide().addGuideObject(herblore);
        SkillBase.herblore.getSkillGuide().addGuideObject(crucible);
        SkillBase.herblore.getSkillGuide().addGuideObject(vialFill);
        
        
        // The chisel and hammer entries point players to the right-click crafting screens. The
        // hammer icon is the same stone hammer stack that the smithing "Hammers" tab uses later.
        IconGuide chisel = new IconGuide("Chisel", new ItemStack(ItemLibrary.itemChisel), "Majority of items are", "crafted using a chisel.", "Right click a chisel to open", "it's crafting interface.");
        IconGuide hammerGuide = new IconGuide("Hammer", ItemLibrary.getMetalItemStack("stone", "hammer"), "Right click a hammer to open", "it's crafting interface.");
        SkillBase.crafting.getSkillGuide().addGuideObject(chisel);
        SkillBase.crafting.getSkillGuide().addGuideObject(hammerGuide);
        
        SkillBase.prayer.getSkillGuide().addGuideObject("Prayers", new IconGuide("Coming Soon!", SkillBase.prayer, "Prayers are not currently available"));
        
        SkillBase.magic.getSkillGuide().addGuideObject("Equipment", new NamedItemGuide(10, new ItemStack(ItemLibrary.itemPouchRune), "Put in the last inventory\nslot. Holds extra runes"));
        SkillBase.magic.getSkillGuide().addGuideObject("Equipment", new NamedItemGuide(0, new ItemStack(ItemLibrary.itemSpellbook), "Use this to bind spells to staves"));
        
        // The text embeds colour codes: WHITE highlights "Crafting", and RESET returns to the
        // normal colour for the rest of the line.
        Guide smelterGuide = new IconGuide("Smelter", new ItemStack(BlockLibrary.blockSmelter), "Used to refine ores into bars.", "Find the recipe in the " + EnumChatFormatting.WHITE + "Crafting" + EnumChatFormatting.RESET + " 'Utility' skill guide");
        Guide anvilGuide = new IconGuide("Anvil", new ItemStack(BlockLibrary.blockAnvil), "Used to shape malleable metal bars.", "Find the recipe in the " + EnumChatFormatting.WHITE + "Crafting" + EnumChatFormatting.RESET + " 'Utility' skill guide");
        SkillBase.smithing.getSkillGuide().addGuideObject(smelterGuide);
        SkillBase.smithing.getSkillGuide().addGuideObject(anvilGuide);
        
        Guide fletchingGuide = new IconGuide("How To Fletch", new ItemStack(ItemLibrary.itemKnife), "To fletch an item, find the recipe.", "Then, build the item in the world.", "Lastly, right click with a knife.");
        SkillBase.fletching.getSkillGuide().addGuideObject(fletchingGuide);
        Guide farmingGuide = new IconGuide("How To Farm", new ItemStack(BlockLibrary.blockCompost), "Find the plot layout for that plant.", "Build the plot in the world", "leaving a hole in the middle.", "Drop the seed in the hole.", "Place a compost in the hole.");
        SkillBase.farming.getSkillGuide().addGuideObject(farmingGuide);
        Guide prayerGuide = new IconGuide("Burying Bones", new ItemStack(ItemLibrary.itemBones), "Dig a hole in the middle of", "a 3x3 square of dirt/grass/sand.", "Drop bones in the hole.", "Place a dirt/grass/sand block in the hole.");
        SkillBase.prayer.getSkillGuide().addGuideObject(prayerGuide);
        
        // Sacrifices
        for(String bones : ItemLibrary.itemBones.nameStackMap.keySet()) {
            double exp = ItemLibrary.itemBones.nameExpMap.get(bones);
            ItemStack stack = ItemLibrary.itemBones.getItem(bones);
            String expMsg = "Grants " + EnumChatFormatting.WHITE + exp + EnumChatFormatting.RESET + " experience";
            // The title drops underscores and then capitalizes: a key such as "big_bones" becomes
            // "bigbones" and then "Bigbones". The double exp is concatenated with Java's default
            // formatting, so 4.5 shows as "4.5" and 15 as "15.0".
            Guide object = new BasicGuide(WordUtils.capitalize(bones.replace("_", "")), 0, stack, "Dig a hole in soft", "ground, drop these in", "and cover them with ground", expMsg);
            SkillBase.prayer.getSkillGuide().addGuideObject("Sacrifices", object);
        }
        // Ashes use the same naming and experience lookup as bones, but their text has a single
        // instruction line before the experience line.
        for(String ashes : ItemLibrary.itemAshes.nameStackMap.keySet()) {
            double exp = ItemLibrary.itemAshes.nameExpMap.get(ashes);
            ItemStack stack = ItemLibrary.itemAshes.getItem(ashes);
            String expMsg = "Grants " + EnumChatFormatting.WHITE + exp + EnumChatFormatting.RESET + " experience";
            Guide object = new BasicGuide(WordUtils.capitalize(ashes.replace("_", "")), 0, stack, "Scatter these in the air", expMsg);
            SkillBase.prayer.getSkillGuide().addGuideObject("Sacrifices", object);
        }
        
        // A fixed explanatory entry under "Basic", built with the smithing skill as its icon.
        SkillBase.smithing.getSkillGuide().addGuideObject("Basic", new IconGuide("Scrap Metal", SkillBase.smithing, "To smelt scrap metal requires mass", "equivalent to the metal bar.", "To smelt bronze scrap, 2.2kg", "is required. Scrap can be combined", "using a chisel."));
        
        // Added by hand at level 0 with a fixed one-hit text. The metal hammers below take their
        // hit counts from LevelHelper.getAnvilHits instead.
        Guide stoneHammer = new BasicGuide("Stone", 0, ItemLibrary.getMetalItemStack("stone", "hammer"), "Able to use stone hammers", "Counts for " + EnumChatFormatting.WHITE + "1" + EnumChatFormatting.RESET + " hit");
        SkillBase.smithing.getSkillGuide().addGuideObject("Hammers", stoneHammer);
        
        
        // Candidate pickaxes in the order they are tried for each ore: two vanilla pickaxes first,
        // then one per METAL entry, appended in registry order inside the next loop. The ore loop
        // stops at the first pickaxe that can harvest, so this order decides which pickaxe is
        // named as the minimum.
        List<ItemStack> pickaxes = new ArrayList<>();
        pickaxes.add(new ItemStack(Items.field_151039_o));
        pickaxes.add(new ItemStack(Items.field_151050_s));
        
        // For each metal, the Attack and Defence rows use the metal's own level, while the tool
        // rows (pickaxe, spade, hatchet, hammer) use level + 1. For a metal at level 10, the sword
        // and chest rows show 10 and the tool rows show 11.
        for (Material entry : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
            String metalName = entry.getName();
            int level = entry.getLevel();
            
            pickaxes.add(ItemLibrary.getMetalItemStack(metalName, "pickaxe"));
            
            // setVerb gives each row its action word; here "wield", and "wear" for the Defence row
            // below.
            Guide attack = new BasicGuide(WordUtils.capitalize(metalName), level, ItemLibrary.getMetalItemStack(metalName, "sword"), "Able to wield " + metalName + " equipment");
            attack.setVerb("wield");
            SkillBase.attack.getSkillGuide().addGuideObject("Equipment", attack);
            Guide defence = new BasicGuide(WordUtils.capitalize(metalName), level, ItemLibrary.getMetalItemStack(metalName, "chest"), "Able to wear " + metalName + " equipment");
            defence.setVerb("wear");
            SkillBase.defence.getSkillGuide().addGuideObject("Equipment", defence);
            // The %s in the text is left unformatted here and passed to NamedItemGuide as is. With
            // the trailing s, the filled-in item name reads as a plural.
            Guide pickaxe = new NamedItemGuide(level + 1, ItemLibrary.getMetalItemStack(metalName, "pickaxe"), "Able to use %ss");
            SkillBase.mining.getSkillGuide().addGuideObject("Pickaxes", pickaxe);
            Guide spade = new NamedItemGuide(level + 1, ItemLibrary.getMetalItemStack(metalName, "spade"), "Able to use %ss");
            SkillBase.mining.getSkillGuide().addGuideObject("Spades", spade);
            Guide hatchet = new NamedItemGuide(level + 1, ItemLibrary.getMetalItemStack(metalName, "hatchet"), "Able to use %ss");
            SkillBase.woodcutting.getSkillGuide().addGuideObject("Hatchets", hatchet);
            
            // LevelHelper.getAnvilHits turns the metal's level into the hit count shown. An s is
            // appended only when hits is above 1, so the text reads "1 hit" but "3 hits".
            int hits = LevelHelper.getAnvilHits(level);
            Guide hammer = new BasicGuide(WordUtils.capitalize(metalName) + " hammer", level + 1, ItemLibrary.getMetalItemStack(metalName, "hammer"), "Able to use " + metalName + " hammers", "Counts for " + EnumChatFormatting.WHITE + hits + EnumChatFormatting.RESET + " hit" + (hits > 1 ? "s" : ""));
            SkillBase.smithing.getSkillGuide().addGuideObject("Hammers", hammer);
        }
        
        // One "Ore" row per ORE entry. It is built on the ore block stack taken from
        // BlockLibrary.blockOre and carries the registry's experience value.
        for (Material oreEntry : MaterialRegistry.getEntries(EnumMaterial.ORE)) {
            String name = oreEntry.getName();
            int level = oreEntry.getLevel();
            ItemStack oreBlock = BlockLibrary.blockOre.getBlock(name);
            
            // Walks the pickaxes list in order and keeps the first one for which
            // ForgeHooks.canToolHarvestBlock accepts blockOre with this stack's func_77960_j()
            // value. Because the vanilla picks come first, an ore that either vanilla pick can
            // harvest names that vanilla pick.
            ItemStack lowestPick = null;
            for(ItemStack pickaxe : pickaxes) {
                boolean canPickHarvest = ForgeHooks.canToolHarvestBlock(BlockLibrary.blockOre, oreBlock.func_77960_j(), pickaxe);
                if (canPickHarvest) {
                    lowestPick = pickaxe;
                    break;
                }
            }
            // Two lines of text: the %ss pattern for the ore name, then the chosen pickaxe's
            // func_82833_r() text in white, with RESET before "or better".
            String description = "Able to mine %ss";
            description += "\nHarvest with " + EnumChatFormatting.WHITE + lowestPick.func_82833_r() + EnumChatFormatting.RESET + " or better";
            
            Guide ore = new NamedItemGuide(level, oreBlock, oreEntry.getExp(), description);
            ore.setVerb("mine");
            SkillBase.mining.getSkillGuide().addGuideObject("Ore", ore);
        }
        // Each lumber entry gives two rows at the same level. The woodcutting row is built on
        // getBlock(name, 3). The firemaking row is built on getBlock(name), and its experience is
        // derived from the woodcutting value by LevelHelper.getFiremakingExp.
        for (Material logEntry : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
            String name = logEntry.getName();
            int level = logEntry.getLevel();
            
            double wcXp = logEntry.getExp();
            Guide log = new NamedItemGuide(level, BlockLibrary.blockLog.getBlock(name, 3), wcXp, "Able to chop %ss");
            log.setVerb("chop");
            SkillBase.woodcutting.getSkillGuide().addGuideObject("Logs", log);
            
            double fmXp = LevelHelper.getFiremakingExp(logEntry.getExp());
            Guide fire = new NamedItemGuide(level, BlockLibrary.blockLog.getBlock(name), fmXp, "Able to burn %ss");
            fire.setVerb("burn");
            SkillBase.firemaking.getSkillGuide().addGuideObject("Logs", fire);
            
        }
        for (Material gemEntry : MaterialRegistry.getEntries(EnumMaterial.GEM)) {
            String name = gemEntry.getName();
            int level = gemEntry.getLevel();
            
            double cuXp = LevelHelper.getConstructionExp(gemEntry.getExp());
        }
        
        // One row per block that ConstructionRegistry holds, which loadSkills fills. The category
        // stored with each block, such as "Planks" or "Metal", becomes the tab the row is filed
        // under.
        for (ConstructionRegistry.ConstructionData data : ConstructionRegistry.getAllData()) {
            ItemStack stack = data.getStack();
            int level = data.getLevel();
            double exp = data.getExp();
            // getNail returns the lowest-level nail whose smithing level is at least this block's
            // level. When no nail qualifies, the block's func_77977_a() text is printed to
            // standard output and the block is left out of the guide.
            ItemStack nails = getNail(level);
            if(nails == null) {
                System.out.println("Could not find valid nails for " + stack.func_77977_a());
                continue;
            }
            // Three lines: the %s pattern, the hit count stored with the block, and the minimum
            // nail's func_82833_r() text.
            Guide guide = new NamedItemGuide(level, stack, exp, "Able to build with %s\nRequires " + data.getHits() + " hits\nRequires " + nails.func_82833_r() + " or better");
            guide.setVerb("build with");
            SkillBase.construction.getSkillGuide().addGuideObject(data.getCategory(), guide);
        }
        
        // Each rune gives a base "Runes" row, a series of "Multiples" rows and one "Talismans"
        // row.
        for (Material runeEntry : MaterialRegistry.getEntries(EnumMaterial.RUNE)) {
            String name = runeEntry.getName();
            int level = runeEntry.getLevel();
            
            // LevelHelper.getMultipleLevel gives the spacing in levels between each extra rune per
            // craft. The loop below advances by this step, so it needs to be positive for the loop
            // to move.
            int mult = LevelHelper.getMultipleLevel(level);
            double rcXp = runeEntry.getExp();
            Guide rune = new NamedItemGuide(level, ItemLibrary.itemRune.getItem(name), rcXp, "Able to craft %ss");
            rune.setVerb("craft");
            SkillBase.runecrafting.getSkillGuide().addGuideObject("Runes", rune);
            
            
            // Rows sit at every multiple of mult up to SkillBase.MAX_LEVEL, with numMultiple =
            // multLevel / mult + 1. For mult = 11, the rows are at 11, 22 and 33 and read "craft
            // 2x", "craft 3x" and "craft 4x", continuing until the next step would pass MAX_LEVEL.
            for (int multLevel = mult; multLevel <= SkillBase.MAX_LEVEL; multLevel += mult) {
                // Each row takes its own stack from func_77946_l(), and field_77994_a on that
                // stack is set to numMultiple so the icon matches the "craft Nx" verb.
                ItemStack multipleStack = ItemLibrary.itemRune.getItem(name).func_77946_l();
                int numMultiple = multLevel/mult + 1;
                multipleStack.field_77994_a = numMultiple;
                Guide multiple = new NamedItemGuide(multLevel, multipleStack, "Able to craft more %ss");
                multiple.setVerb("craft " + numMultiple + "x");
                SkillBase.runecrafting.getSkillGuide().addGuideObject("Multiples", multiple);
            }
            
            
            ItemStack talisman = ItemLibrary.itemTalisman.getItem(name);
            // The essence cost is four times one more than the truncated rune id. Rune id 0 needs
            // 4 essence, and rune id 2 needs (2 + 1) * 4 = 12.
            int ess = ((int) LevelHelper.getRuneId(level) + 1) * 4;
            // getLog picks the lowest log whose level is at least the rune's. When there is none,
            // the message is printed and continue skips only the talisman row, because the base
            // and multiple rows for this rune were already added.
            ItemStack log = getLog(level);
            if(log == null) {
                System.out.println("Could not find valid log for " + talisman.func_77977_a());
                continue;
            }
            // Talisman experience comes from LevelHelper.getTalismanExp applied to the rune's
            // crafting experience. The text gives the essence count and the minimum log fire.
            Guide taliGuide = new NamedItemGuide(level, talisman, LevelHelper.getTalismanExp(rcXp), "Place a log, drop the rune\non top, and light it\nRequires " + EnumChatFormatting.WHITE + ess + EnumChatFormatting.RESET + " Essence\nRequires a " + log.func_82833_r() + " fire or better");
            SkillBase.runecrafting.getSkillGuide().addGuideObject("Talismans", taliGuide);
        }
        
        // Collects, for each biome name, the white-coloured names of the fish found there. It is
        // filled during the fish loop and turned into the "Biomes" tab afterwards.
        Map<String, List<String>> fishBiomeMap = new HashMap<>();
        for (String fish : ItemLibrary.itemFish.nameStackMap.keySet()) {
            ItemFish.FishData data = ItemLibrary.itemFish.nameDataMap.get(fish);
            int level = data.level;
            double exp = data.experience;
            ItemStack fishStack = ItemLibrary.itemFish.getItem(fish);
            // A list is created the first time a fish names a biome. put runs on every pass, which
            // stores a new list in the map and simply re-stores an existing one.
            for(String biome : data.biomes) {
                List<String> fishInBiome = fishBiomeMap.get(biome);
                if(fishInBiome == null) {
                    fishInBiome = new ArrayList<>();
                }
                fishInBiome.add(EnumChatFormatting.WHITE + fishStack.func_82833_r());
                fishBiomeMap.put(biome, fishInBiome);
            }
            // The rod stack is looked up by the method's enum name in lower case, so every fishing
            // method used by a fish needs a rod registered under that lowercase name.
            ItemStack fishingRod = ItemLibrary.itemFishingRod.getItem(data.method.toString().toLowerCase());
            String description = "Catch using " + EnumChatFormatting.WHITE + fishingRod.func_82833_r();
            description += "\nBiomes: " + EnumChatFormatting.WHITE + StringUtils.join(data.biomes, ", ");
            // The bait line is added only when the method reports a bait. Methods without one show
            // only the rod and the biomes.
            if(data.method.getBait() != null) {
                description += "\nBait: " + EnumChatFormatting.WHITE + data.method.getBait().func_82833_r();
            }
            Guide fishGuide = new NamedItemGuide(level, fishStack, exp, description);
            fishGuide.setVerb("catch");
            SkillBase.fishing.getSkillGuide().addGuideObject("Fish", fishGuide);
            
            int noBurn = LevelHelper.getNoBurnLevel(level);
            // The cooking row reuses the fish's level, and its experience comes from
            // LevelHelper.getCookingExp applied to the catch experience. It is built on itemFood's
            // stack stored under the same fish name, so every fish needs a matching food item.
            double cookingExp = LevelHelper.getCookingExp(exp);
            Guide cookGuide = new NamedItemGuide(level, ItemLibrary.itemFood.getItem(fish), cookingExp, "Able to cook these");
            cookGuide.setVerb("cook");
            SkillBase.cooking.getSkillGuide().addGuideObject("Meat", cookGuide);
        }
        
        // One "Biomes" entry per collected biome. ArrayUtils.addAll builds its result with the
        // component type of the first array, String, so the cast to String[] holds. The lines read
        // "Contains:" followed by each fish name.
        for(String biome : fishBiomeMap.keySet()) {
            String[] description = {"Contains:"};
            description = (String[]) ArrayUtils.addAll(description, fishBiomeMap.get(biome).toArray());
            Guide biomeGuide = new IconGuide(biome, SkillBase.fishing, description);
            SkillBase.fishing.getSkillGuide().addGuideObject("Biomes", biomeGuide);
        }
        
        // One "Methods" row per EnumFishing constant, whether or not any fish uses it. This
        // NamedItemGuide constructor is given no level.
        for(EnumFishing enumFishing : EnumFishing.values()) {
            ItemStack fishingRod = ItemLibrary.itemFishingRod.getItem(enumFishing.toString().toLowerCase());
            String desc = "Use this to catch fish.";
            if(enumFishing.getBait() != null) {
                desc += "\nUse " + EnumChatFormatting.WHITE + enumFishing.getBait().func_82833_r() + EnumChatFormatting.RESET + " as bait";
            }
            Guide fishingMethod = new NamedItemGuide(fishingRod, desc);
            SkillBase.fishing.getSkillGuide().addGuideObject("Methods", fishingMethod);
        }
        
        // Each lumber entry gives a shortbow and a longbow row for Ranged, both at the lumber's
        // level. The bow items come from ItemLibrary.getBow under the lumber name.
        for(Material material : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
            Item shortbow = ItemLibrary.getBow(material.getName(), "shortbow");
            Guide guide1 = new NamedItemGuide(material.getLevel(), new ItemStack(shortbow), "Able to use %s");
            SkillBase.ranged.getSkillGuide().addGuideObject("Shortbows", guide1);
            
            Item longbow = ItemLibrary.getBow(material.getName(), "longbow");
            Guide guide2 = new NamedItemGuide(material.getLevel(), new ItemStack(longbow), "Able to use %s");
            SkillBase.ranged.getSkillGuide().addGuideObject("Longbows", guide2);
        }
        
        // Tree rows come from the seed names. Each name must also be a LUMBER entry in
        // MaterialRegistry, because the material's experience and level are read without a null
        // check. Trees pass 0.0 as harvest experience, whereas herbs, bushes, fruit and crops pass
        // LevelHelper.getHarvestExp(plantExp).
        for (String treeName : ItemLibrary.itemTreeSeed.nameStackMap.keySet()) {
            Material material = MaterialRegistry.getEntry(EnumMaterial.LUMBER, treeName);
            ItemStack log = BlockLibrary.blockLog.getBlock(treeName);
            // Every plant of one type shares the single plot Pattern that PatternRegistry stores
            // for that EnumMaterial type.
            Pattern treePlotPattern = PatternRegistry.getPattern(EnumMaterial.LUMBER);
            ItemStack seed = ItemLibrary.itemTreeSeed.getItem(treeName);
            double plantExp = material.getExp();
            double checkExp = LevelHelper.getTreeExp(plantExp);
            Guide treeGuide = new PlantedItemGuide(material.getLevel(), log, seed, treePlotPattern, plantExp, checkExp, 0.0, "Able to grow %s in a plot\nDrop seed in middle, fill hole with compost");
            treeGuide.setVerb("grow");
            SkillBase.farming.getSkillGuide().addGuideObject("Trees", treeGuide);
        }
        // Herb rows are built on the grimy herb item, with the seed and material looked up under
        // the same name. The check experience comes from getHerbExp rather than getTreeExp.
        for (String herbName : ItemLibrary.itemHerbGrimy.nameStackMap.keySet()) {
            Material material = MaterialRegistry.getEntry(EnumMaterial.HERB, herbName);
            ItemStack herb = ItemLibrary.itemHerbGrimy.getItem(herbName);
            Pattern herbPlotPattern = PatternRegistry.getPattern(EnumMaterial.HERB);
            ItemStack seed = ItemLibrary.itemHerbSeed.getItem(herbName);
            double plantExp = material.getExp();
            double checkExp = LevelHelper.getHerbExp(plantExp);
            double harvestExp = LevelHelper.getHarvestExp(plantExp);
            Guide herbGuide = new PlantedItemGuide(material.getLevel(), herb, seed, herbPlotPattern, plantExp, checkExp, harvestExp, "Able to grow %s in a plot\nDrop seed in middle, fill hole with compost");
            herbGuide.setVerb("grow");
            SkillBase.farming.getSkillGuide().addGuideObject("Herbs", herbGuide);
        }
        
        // Bush names come from the bush leaves block map, and each needs a BUSH material, a berry
        // and a bush seed under the same name.
        for (String bushName : BlockLibrary.blockBushLeaves.nameStackMap.keySet()) {
            Material material = MaterialRegistry.getEntry(EnumMaterial.BUSH, bushName);
            ItemStack berry = ItemLibrary.itemBerry.getItem(bushName);
            Pattern bushPlotPattern = PatternRegistry.getPattern(EnumMaterial.BUSH);
            ItemStack seed = ItemLibrary.itemBushSeed.getItem(bushName);
            double plantExp = material.getExp();
            double checkExp = LevelHelper.getBushExp(plantExp);
            double harvestExp = LevelHelper.getHarvestExp(plantExp);
            Guide bushGuide = new PlantedItemGuide(material.getLevel(), berry, seed, bushPlotPattern, plantExp, checkExp, harvestExp, "Able to grow %s in a plot\nDrop seed in middle, fill hole with compost");
            bushGuide.setVerb("grow");
            SkillBase.farming.getSkillGuide().addGuideObject("Bushes", bushGuide);
        }
        
        // Fruit names come from the fruit tree leaves block map. Each one needs a FRUIT material
        // and a fruit seed under the same name.
        for (String fruitName : BlockLibrary.blockFruitTreeLeaves.nameStackMap.keySet()) {
            Material material = MaterialRegistry.getEntry(EnumMaterial.FRUIT, fruitName);
            ItemStack fruit = ItemLibrary.itemFruit.getItem(fruitName);
            Pattern fruitPlotPattern = PatternRegistry.getPattern(EnumMaterial.FRUIT);
            ItemStack seed = ItemLibrary.itemFruitSeed.getItem(fruitName);
            double plantExp = material.getExp();
            double checkExp = LevelHelper.getFruitExp(plantExp);
            double harvestExp = LevelHelper.getHarvestExp(plantExp);
            Guide fruitGuide = new PlantedItemGuide(material.getLevel(), fruit, seed, fruitPlotPattern, plantExp, checkExp, harvestExp, "Able to grow %s in a plot\nDrop seed in middle, fill hole with compost");
            fruitGuide.setVerb("grow");
            SkillBase.farming.getSkillGuide().addGuideObject("Fruit", fruitGuide);
        }
        // Crop names come from itemCrop, and each needs a CROP material and a crop seed under the
        // same name.
        for (String cropName : ItemLibrary.itemCrop.nameStackMap.keySet()) {
            Material material = MaterialRegistry.getEntry(EnumMaterial.CROP, cropName);
            ItemStack crop = ItemLibrary.itemCrop.getItem(cropName);
            Pattern cropPlotPattern = PatternRegistry.getPattern(EnumMaterial.CROP);
            ItemStack seed = ItemLibrary.itemCropSeed.getItem(cropName);
            double plantExp = material.getExp();
            double checkExp = LevelHelper.getCropExp(plantExp);
            double harvestExp = LevelHelper.getHarvestExp(plantExp);
            Guide cropGuide = new PlantedItemGuide(material.getLevel(), crop, seed, cropPlotPattern, plantExp, checkExp, harvestExp, "Able to grow %s in a plot\nDrop seed in middle, fill hole with compost");
            cropGuide.setVerb("grow");
            SkillBase.farming.getSkillGuide().addGuideObject("Crops", cropGuide);
        }
        
        
        // Walks compost bin ids from 0 up to size() - 1 and looks up each name by id, so the ids
        // are expected to run without gaps from 0. The bin's level comes from the LUMBER entry
        // with the same name.
        for (int i = 0; i < BlockLibrary.blockCompostBin.idNameMap.size(); i++) {
            String name = BlockLibrary.blockCompostBin.idNameMap.get(i);
            ItemStack stack = BlockLibrary.blockCompostBin.getBlock(name);
            Material mat = MaterialRegistry.getEntry(EnumMaterial.LUMBER, name);
            // The compost that a bin produces is the compost block whose id equals the bin stack's
            // func_77960_j() value, so bin and compost ids line up one to one.
            ItemStack output = BlockLibrary.blockCompost.getBlock(BlockLibrary.blockCompost.idNameMap.get(stack.func_77960_j()));
            SkillBase.farming.getSkillGuide().addGuideObject("Compost", new NamedItemGuide(mat.getLevel(), stack, "Put organic material inside to\nmake " + EnumChatFormatting.WHITE + output.func_82833_r()));
        }
        
        // Each herb gives two Herblore rows at its own level. Cleaning the grimy herb grants the
        // raw material experience, while using the clean herb shows LevelHelper.getPotionExp of
        // that value.
        for (Material herb : MaterialRegistry.getEntries(EnumMaterial.HERB)) {
            String name = herb.getName();
            int level = herb.getLevel();
            double xp = herb.getExp();
            Guide herbGuide = new NamedItemGuide(level, ItemLibrary.itemHerbGrimy.getItem(name), xp, "Able to clean %s");
            herbGuide.setVerb("clean");
            SkillBase.herblore.getSkillGuide().addGuideObject("Cleaning", herbGuide);
            double use = LevelHelper.getPotionExp(xp);
            Guide useGuide = new NamedItemGuide(level, ItemLibrary.itemHerb.getItem(name), use, "Able to use %s");
            SkillBase.herblore.getSkillGuide().addGuideObject("Herbs", useGuide);
        }
    
        ItemLiquid itemLiquid = ItemLibrary.itemLiquid;
        // One "Liquids" row per liquid. The level is read from the item's Herblore requirement, so
        // every liquid needs a Herblore entry in getLevelReqs. The experience is getPotionExp of
        // the liquid's own value.
        for(String liquidName : itemLiquid.nameStackMap.keySet()) {
            ItemStack liquidStack = itemLiquid.nameStackMap.get(liquidName);
            int level = itemLiquid.getLevelReqs(liquidStack).get(SkillBase.herblore).getLevel();
            double xp = LevelHelper.getPotionExp(itemLiquid.getExp(liquidStack));
            String description = "A vial of liquid for making potions.";
    
            
            // A FRUIT material exists only when a fruit shares this liquid's name. In that case
            // the text gains instructions naming the fruit. Other liquids keep only the one-line
            // description.
            Material fruitMaterial = MaterialRegistry.getEntry(EnumMaterial.FRUIT, liquidName);
            if(fruitMaterial != null) {
                String fruitName = ItemLibrary.itemFruit.getItem(fruitMaterial.getName()).func_82833_r();
                description += "\nRight click a " + EnumChatFormatting.WHITE + fruitName;
                description += EnumChatFormatting.RESET + "\nwith a vial of water in\nyour inventory to make";
            }
            
            
            
            Guide liquidGuide = new NamedItemGuide(level, liquidStack, xp, description);
            SkillBase.herblore.getSkillGuide().addGuideObject("Liquids", liquidGuide);
        }
    
        // One "Ingredients" entry per registered ingredient. It is titled with the ingredient
        // stack's func_82833_r() text and names the potion effect it makes.
        for(Ingredient ingredient : IngredientRegistry.getIngredientsList()) {
            ItemStack ingredientStack = ingredient.getIngredient();
            String effect = ingredient.getPotionEffect().getDisplayName();
            
            Guide liquidGuide = new IconGuide(ingredientStack.func_82833_r(), ingredientStack, "An ingredient used to", "make " + EnumChatFormatting.WHITE + effect + EnumChatFormatting.RESET + " potions");
            SkillBase.herblore.getSkillGuide().addGuideObject("Ingredients", liquidGuide);
        }
    
    
        // Fixed Slayer rows with hand-set levels and vanilla item icons, all filed under
        // "Monsters" with the verb "kill".
        Guide caveSpider = new BasicGuide("Cave Spider", 5, new ItemStack(Items.field_151007_F), "Able to kill cave spiders");
        Guide creeper = new BasicGuide("Creeper", 5, new ItemStack(Items.field_151016_H), "Able to kill creepers");
        Guide enderman = new BasicGuide("Enderman", 30, new ItemStack(Items.field_151079_bi), "Able to kill endermen", "Must wear a pumpkin");
        Guide ghast = new BasicGuide("Ghast", 25, new ItemStack(Items.field_151073_bk), "Able to kill ghasts");
        // The golem row sits at Slayer level 1, and its second text line states the extra Attack
        // requirement.
        Guide golem = new BasicGuide("Iron Golem", 1, new ItemStack(Blocks.field_150328_O), "Able to kill iron golems", "Also requires 20 Attack");
        Guide pigman = new BasicGuide("Zombie Pigman", 15, new ItemStack(Items.field_151078_bh), "Able to kill zombie pigmen");
        Guide slime = new BasicGuide("Slime", 17, new ItemStack(Items.field_151123_aH), "Able to kill slimes");
    
        caveSpider.setVerb("kill");
        creeper.setVerb("kill");
        enderman.setVerb("kill");
        ghast.setVerb("kill");
        golem.setVerb("kill");
        pigman.setVerb("kill");
        slime.setVerb("kill");
        SkillBase.slayer.getSkillGuide().addGuideObject("Monsters", caveSpider);
        SkillBase.slayer.getSkillGuide().addGuideObject("Monsters", creeper);
        SkillBase.slayer.getSkillGuide().addGuideObject("Monsters", enderman);
        SkillBase.slayer.getSkillGuide().addGuideObject("Monsters", ghast);
        SkillBase.slayer.getSkillGuide().addGuideObject("Monsters", golem);
        SkillBase.slayer.getSkillGuide().addGuideObject("Monsters", pigman);
        SkillBase.slayer.getSkillGuide().addGuideObject("Monsters", slime);
        
        
        
        // Pickpocket rows for villager types, spaced every 10 levels from 0 to 90. Each one has a
        // hand-picked item icon and the verb "pickpocket".
        Guide farmer = new BasicGuide("Farmer", 0, ItemLibrary.itemCropSeed.getItem(0), "Able to pickpocket farmers");
        Guide librarian = new BasicGuide("Librarian", 10, new ItemStack(ItemLibrary.itemStaffBasic), "Able to pickpocket librarians");
        Guide banker = new BasicGuide("Banker", 20, new ItemStack(GuffCoreItems.itemToken), "Able to pickpocket bankers");
        Guide blacksmith = new BasicGuide("Armorsmith", 30, ItemLibrary.getMetalItemStack("steel", "helmet"), "Able to pickpocket armorsmiths");
        Guide butcher = new BasicGuide("Weaponsmith", 40, ItemLibrary.getMetalItemStack("steel", "sword"), "Able to pickpocket weaponsmiths");
        Guide wizard = new BasicGuide("Wizard", 50, new ItemStack(ItemLibrary.itemEssence), "Able to pickpocket wizards");
        Guide fisherman = new BasicGuide("Fisherman", 60, ItemLibrary.itemFish.getItem("shrimp"), "Able to pickpocket fishermen");
        Guide chef = new BasicGuide("Chef", 70, ItemLibrary.itemFood.getItem("shrimp"), "Able to pickpocket chefs");
        Guide masterFarmer = new BasicGuide("Master Farmer", 80, ItemLibrary.itemTreeSeed.getItem("magic"), "Able to pickpocket master farmers");
        Guide slayer = new BasicGuide("Slayer Master", 90, ItemLibrary.getMetalItemStack("dragon", "scimitar"), "Able to pickpocket slayer masters");
        
        Guide players = new BasicGuide("Players", 80, new ItemStack(ItemLibrary.itemArmorThiefHelmet), "Able to pickpocket other players");
        // The Enderman pickpocket row sits at level 35, between the villager tiers.
        Guide stealEnderman = new BasicGuide("Enderman", 35, new ItemStack(Items.field_151061_bv), "Able to pickpocket endermen");
        
        farmer.setVerb("pickpocket");
        librarian.setVerb("pickpocket");
        banker.setVerb("pickpocket");
        blacksmith.setVerb("pickpocket");
        butcher.setVerb("pickpocket");
        wizard.setVerb("pickpocket");
        fisherman.setVerb("pickpocket");
        chef.setVerb("pickpocket");
        masterFarmer.setVerb("pickpocket");
        slayer.setVerb("pickpocket");
        players.setVerb("pickpocket");
        stealEnderman.setVerb("pickpocket");
        
        SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", farmer);
        SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", librarian);
        SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", banker);
        SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", blacksmith);
        SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", butcher);
        SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", wizard);
        SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", fisherman);
        SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", chef);
        SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", masterFarmer);
        SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", slayer);
        SkillBase.thieving.getSkillGuide().addGuideObject("Pickpocket", stealEnderman);
        
        
    }
    
    /**
     * Returns the log block with the smallest LUMBER level that is still at least level, or null
     * when none qualifies. With logs at levels 1, 15 and 30, a request for 20 returns the level-30
     * log and a request for 31 returns null.
     */
    private static ItemStack getLog(int level) {
        ItemStack ret = null;
        int lowestLevel = -1;
    
    
        for(String logName : BlockLibrary.blockLog.idNameMap.values()) {
            int logLevel = MaterialRegistry.getEntry(EnumMaterial.LUMBER, logName).getLevel();
            // The ret == null check accepts the first qualifying log whatever lowestLevel holds.
            // After that, only a strictly lower qualifying level replaces it, so ties keep the log
            // met first.
            if(logLevel >= level && (ret == null || logLevel < lowestLevel)) {
                ret = BlockLibrary.blockLog.getBlock(logName);
                lowestLevel = logLevel;
            }
        }
        return ret;
    }
    
    /**
     * Same search as getLog, but over nails. A nail's level is the smithing level that
     * LevelHelper.getSmithingLevel derives from its metal's registry level, and the lowest nail
     * level that is still at least the requested level wins.
     */
    private static ItemStack getNail(int level) {
        ItemStack ret = null;
        int lowestLevel = -1;
    
    
        for(ItemStack nail : ItemLibrary.itemNails.nameStackMap.values()) {
            String material = ItemLibrary.itemNails.getItemMaterialName(nail);
            // The metal name comes from itemNails.getItemMaterialName. Each nail's metal must be a
            // METAL entry, because its level is read without a null check.
            int nailLevel = LevelHelper.getSmithingLevel(MaterialRegistry.getEntry(EnumMaterial.METAL, material).getLevel());
            if(nailLevel >= level && (ret == null || nailLevel < lowestLevel)) {
                ret = nail;
                lowestLevel = nailLevel;
            }
        }
        return ret;
    }
    
    /**
     * Registers combat stats keyed by entity class. Every CombatStats gets an array of eight ints
     * in the same positional order, which CombatRegistry.CombatStats reads.
     */
    public static void loadCombat() {
        CombatRegistry.addCombatStats(EntitySkeleton.class, new CombatRegistry.CombatStats(new int[] {11, 22, 11, 1, 1, 1, 55, 1}));
        CombatRegistry.addCombatStats(EntityZombie.class, new CombatRegistry.CombatStats(new int[] {9, 13, 8, 1, 1, 1, 42, 1}));
        CombatRegistry.addCombatStats(EntitySpider.class, new CombatRegistry.CombatStats(new int[] {1, 1, 1, 1, 1, 1, 5, 1}));
        CombatRegistry.addCombatStats(EntityPig.class, new CombatRegistry.CombatStats(new int[] {2, 2, 2, 1, 1, 1, 15, 1}));
        CombatRegistry.addCombatStats(EntityCow.class, new CombatRegistry.CombatStats(new int[] {3, 3, 3, 1, 1, 1, 15, 1}));
        CombatRegistry.addCombatStats(EntityChicken.class, new CombatRegistry.CombatStats(new int[] {1, 1, 1, 1, 1, 1, 5, 1}));
        CombatRegistry.addCombatStats(EntitySheep.class, new CombatRegistry.CombatStats(new int[] {1, 1, 1, 1, 1, 1, 10, 1}));
        CombatRegistry.addCombatStats(EntityCreeper.class, new CombatRegistry.CombatStats(new int[] {1, 20, 30, 1, 1, 1, 8, 1}));
        CombatRegistry.addCombatStats(EntityHorse.class, new CombatRegistry.CombatStats(new int[] {1, 15, 11, 1, 1, 1, 55, 1}));
        CombatRegistry.addCombatStats(EntityCaveSpider.class, new CombatRegistry.CombatStats(new int[] {1, 30, 33, 1, 33, 1, 60, 1}));
        CombatRegistry.addCombatStats(EntityIronGolem.class, new CombatRegistry.CombatStats(new int[] {10, 50, 30, 1, 1, 1, 70, 1}));
        CombatRegistry.addCombatStats(EntitySlime.class, new CombatRegistry.CombatStats(new int[] {1, 19, 19, 1, 19, 1, 50, 1}));
        CombatRegistry.addCombatStats(EntitySquid.class, new CombatRegistry.CombatStats(new int[] {1, 1, 1, 1, 1, 1, 5, 1}));
        
        
        CombatRegistry.addCombatStats(EntityEnderman.class, new CombatRegistry.CombatStats(new int[] {50, 10, 20, 1, 1, 1, 35, 1}));
        CombatRegistry.addCombatStats(EntityWitch.class, new CombatRegistry.CombatStats(new int[] {1, 1, 10, 20, 1, 1, 12, 1}));
        CombatRegistry.addCombatStats(EntityVillager.class, new CombatRegistry.CombatStats(new int[] {1, 1, 1, 1, 1, 1, 5, 1}));
        
    }
    
    /**
     * Registers the pickpocket handlers, the slayer data for each mob class, and every block that
     * counts for Construction. loadGuides later reads these construction entries through
     * ConstructionRegistry.getAllData(), so this must run before it.
     */
    public static void loadSkills() {
        // Pickpocketing is keyed by entity class, and only villagers and endermen get handlers
        // here.
        ThievingRegistry.registerPickpocketHandler(EntityVillager.class, new ThievingVillager());
        ThievingRegistry.registerPickpocketHandler(EntityEnderman.class, new ThievingEnderman());
    
        RSMC.logger.info("loading slayer data");
        // Each slayer data object is stored under the exact entity class it describes.
        SlayerRegistry.addSlayerData(EntityZombie.class, new SlayerDataZombies());
        SlayerRegistry.addSlayerData(EntityCreeper.class, new SlayerDataCreeper());
        SlayerRegistry.addSlayerData(EntityChicken.class, new SlayerDataChicken());
        SlayerRegistry.addSlayerData(EntityCow.class, new SlayerDataCow());
        SlayerRegistry.addSlayerData(EntityPig.class, new SlayerDataPig());
        SlayerRegistry.addSlayerData(EntityPigZombie.class, new SlayerDataPigman());
        SlayerRegistry.addSlayerData(EntityGhast.class, new SlayerDataGhast());
        
        SlayerRegistry.addSlayerData(EntityEnderman.class, new SlayerDataEnderman());
        SlayerRegistry.addSlayerData(EntitySpider.class, new SlayerDataSpider());
        SlayerRegistry.addSlayerData(EntityCaveSpider.class, new SlayerDataCaveSpider());
        SlayerRegistry.addSlayerData(EntitySlime.class, new SlayerDataSlime());
        SlayerRegistry.addSlayerData(EntityIronGolem.class, new SlayerDataGolem());
        
        // Vanilla blocks are registered through the four-argument overload with three hand-set
        // numbers and no category string. Materials added below use the six-argument form with an
        // explicit category.
        ConstructionRegistry.registerConstructionBlock(Blocks.field_150417_aV, 25, 15, 2);
        ConstructionRegistry.registerConstructionBlock(Blocks.field_150422_aJ, 40, 15, 2);
        ConstructionRegistry.registerConstructionBlock(Blocks.field_150396_be, 80, 20, 3);
        ConstructionRegistry.registerConstructionBlock(Blocks.field_150342_X, 90, 30, 4);
        ConstructionRegistry.registerConstructionBlock(Blocks.field_150336_V, 140, 20, 3);
        ConstructionRegistry.registerConstructionBlock(Blocks.field_150486_ae, 25, 0, 1);
        ConstructionRegistry.registerConstructionBlock(Blocks.field_150341_Y, 150, 0, 1);
    
        ConstructionRegistry.registerConstructionBlock(Blocks.field_150347_e, 15, 0, 1);
        ConstructionRegistry.registerConstructionBlock(Blocks.field_150410_aZ, 20, 5, 1);
    
    
        ConstructionRegistry.registerConstructionBlock(Blocks.field_150426_aN, 100, 25, 3);
        ConstructionRegistry.registerConstructionBlock(Blocks.field_150411_aY, 140, 20, 3);
        ConstructionRegistry.registerConstructionBlock(Blocks.field_150343_Z, 150, 40, 5);
        
        ConstructionRegistry.registerConstructionBlock(Blocks.field_150322_A, 15, 5, 1);
    
        ConstructionRegistry.registerConstructionBlock(Blocks.field_150377_bs, 500, 50, 6);
        
        
        
        // Each lumber gives plank, compost bin, stairs, slab and fence blocks at the lumber's
        // level and hit count. Stairs, slabs and fences scale the plank experience: with plank
        // experience 20, stairs grant 15, slabs 10 and fences 30.
        for (Material lumber : MaterialRegistry.getEntries(EnumMaterial.LUMBER)) {
            int meta = BlockLibrary.blockPlanks.getBlock(lumber.getName()).func_77960_j();
            double exp = LevelHelper.getConstructionExp(lumber.getExp());
            int level = lumber.getLevel();
            int hits = LevelHelper.getConstructionHits(level);
            
            ConstructionRegistry.registerConstructionBlock(BlockLibrary.blockPlanks, meta, exp, level, hits, "Planks");
            // The compost bin reuses the plank's func_77960_j() value, so bin and plank values
            // must match for each lumber name.
            ConstructionRegistry.registerConstructionBlock(BlockLibrary.blockCompostBin, meta, exp, level, hits, "Compost Bins");
            
            ConstructionRegistry.registerConstructionBlock(BlockLibrary.getStairs(lumber.getName()), exp * 0.75, level, hits, "Stairs");
            ConstructionRegistry.registerConstructionBlock(BlockLibrary.getSlab(lumber.getName()), exp * 0.5, level, hits, "Slabs");
            ConstructionRegistry.registerConstructionBlock(BlockLibrary.getFence(lumber.getName()), exp * 1.5, level, hits, "Fences");
        }
        // One "Metal" storage block per metal, with experience from getConstructionExp and hits
        // from getConstructionHits at the metal's level.
        for (Material metal : MaterialRegistry.getEntries(EnumMaterial.METAL)) {
            int meta = BlockLibrary.blockStorageMetal.getBlock(metal.getName()).func_77960_j();
            double exp = LevelHelper.getConstructionExp(metal.getExp());
            int level = metal.getLevel();
            int hits = LevelHelper.getConstructionHits(level);
            ConstructionRegistry.registerConstructionBlock(BlockLibrary.blockStorageMetal, meta, exp, level, hits, "Metal");
        }
        
        // The cut and uncut gem blocks are both registered with the cut block's func_77960_j()
        // value, so the two blocks must share values for each gem name.
        for (Material gem : MaterialRegistry.getEntries(EnumMaterial.GEM)) {
            int meta = BlockLibrary.blockStorageCut.getBlock(gem.getName()).func_77960_j();
            double exp = LevelHelper.getConstructionExp(gem.getExp());
            int level = gem.getLevel();
            int hits = LevelHelper.getConstructionHits(level);
            ConstructionRegistry.registerConstructionBlock(BlockLibrary.blockStorageCut, meta, exp, level, hits, "Gems");
            ConstructionRegistry.registerConstructionBlock(BlockLibrary.blockStorageUncut, meta, exp, level, hits, "Gems");
        }
    }
    
    /**
     * Registers villager ids 0 through 9 with Forge's VillagerRegistry.
     */
    public static void loadVillagerData() {
        RSMC.logger.info("loading villager data");
        VillagerRegistry.instance().registerVillagerId(0);
        VillagerRegistry.instance().registerVillagerId(1);
        VillagerRegistry.instance().registerVillagerId(2);
        VillagerRegistry.instance().registerVillagerId(3);
        VillagerRegistry.instance().registerVillagerId(4);
        VillagerRegistry.instance().registerVillagerId(5);
        VillagerRegistry.instance().registerVillagerId(6);
        VillagerRegistry.instance().registerVillagerId(7);
        VillagerRegistry.instance().registerVillagerId(8);
        VillagerRegistry.instance().registerVillagerId(9);
    }
    
    /**
     * Ties shop handlers to villager ids. Ids 2 and 9, which loadVillagerData also registers, get
     * no shop here. The calls do not follow id order.
     */
    public static void loadShops() {
        RSMC.logger.info("loading shop data");
        
        ShopRegistry.registerShop(0, new ShopHandlerGeneralStore());
        ShopRegistry.registerShop(1, new ShopHandlerLibrarian());
        ShopRegistry.registerShop(7, new ShopHandlerChef());
        ShopRegistry.registerShop(6, new ShopHandlerFish());
        ShopRegistry.registerShop(3, new ShopHandlerSmithing());
        
        
        ShopRegistry.registerShop(4, new ShopHandlerWeapons());
        ShopRegistry.registerShop(5, new ShopHandlerMagic());
        ShopRegistry.registerShop(8, new ShopHandlerMasterFarmer());
    }
    
    /**
     * Swaps items in vanilla loot tables through getReplacement: first the named ChestGenHooks
     * categories, then the nether fortress chest array read by reflection. When the config flag is
     * set, it finally removes a warm-biome entry.
     */
    public static void loadOverrides() {
        RSMC.logger.info("overriding chest gen loot");
        ArrayList<String> chestGenCategories = new ArrayList<>();
        chestGenCategories.add("mineshaftCorridor");
        chestGenCategories.add("pyramidDesertyChest");
        chestGenCategories.add("pyramidJungleChest");
        chestGenCategories.add("pyramidJungleDispenser");
        chestGenCategories.add("strongholdCorridor");
        chestGenCategories.add("strongholdLibrary");
        chestGenCategories.add("strongholdCrossing");
        chestGenCategories.add("villageBlacksmith");
        chestGenCategories.add("bonusChest");
        chestGenCategories.add("dungeonChest");
        
        // For each category, getItems returns its weighted entries, and each entry's field_76297_b
        // stack is overwritten with whatever getReplacement returns for it.
        for (String category : chestGenCategories) {
            ChestGenHooks chestGenHooks = ChestGenHooks.getInfo(category);
            WeightedRandomChestContent[] possibleItems = chestGenHooks.getItems(new Random());
            for (WeightedRandomChestContent possibleItem : possibleItems) {
                possibleItem.field_76297_b = getReplacement(possibleItem);
            }
        }
        
        try {
            // The nested class name uses '$' as Class.forName requires. setAccessible lets the
            // reflective read go ahead whatever access modifier the field has.
            Class<?> aClass = Class.forName("net.minecraft.world.gen.structure.StructureNetherBridgePieces$Piece");
            Field field = aClass.getDeclaredField("field_111019_a");
            field.setAccessible(true);

            // get(null) reads a static field, and its entries are rewritten in place by the same
            // replacement lookup as the chest categories.
            WeightedRandomChestContent[] oldChestContent = (WeightedRandomChestContent[]) field.get(null);

            for (WeightedRandomChestContent weightedContent : oldChestContent) {
                weightedContent.field_76297_b = getReplacement(weightedContent);
            }
        } catch (ClassNotFoundException|NoSuchFieldException|IllegalAccessException e) {
            e.printStackTrace();
        }
        
        if(Config.disableVanillaTreeGen) {
            BiomeManager.BiomeEntry forest = null;
            // Scans the WARM biome entries and keeps the first whose biome is
            // BiomeGenBase.field_150585_R. Later matches are ignored because forest is already
            // set.
            for(BiomeManager.BiomeEntry entry : BiomeManager.getBiomes(BiomeManager.BiomeType.WARM)) {
                if(entry.biome == BiomeGenBase.field_150585_R && forest == null) {
                    forest = entry;
                }
            }
            
            BiomeManager.removeBiome(BiomeManager.BiomeType.WARM, forest);
        }
    }
    
    /**
     * Returns the stack an entry should hold. A match in ReplacementRegistry.values swaps the item
     * but keeps the original count and func_77960_j() value. A match only in valuesWithMeta
     * returns the stored stack as is. Otherwise the entry's own stack comes back unchanged.
     */
    private static ItemStack getReplacement(WeightedRandomChestContent possibleItem) {
        ItemStack stack = possibleItem.field_76297_b;
        Item item = stack.func_77973_b();
        // values is checked first, so an item present in both maps takes the item-only swap.
        if (ReplacementRegistry.values.containsKey(item)) {
            Item replacementItem = ReplacementRegistry.values.get(item);
            int replacementMeta = stack.func_77960_j();
            return new ItemStack(replacementItem, stack.field_77994_a, replacementMeta);
        } else if (ReplacementRegistry.valuesWithMeta.containsKey(item)) {
            return ReplacementRegistry.valuesWithMeta.get(item);
        }
        return stack;
    }
}
