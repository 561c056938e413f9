/*
 * Gives the thieving rules for villagers, with every value derived from the villager's
 * func_70946_n() number, written n below. Level, success chance, XP and failure damage are linear
 * in n. Loot, NPC text and icon are chosen by switching on n. Loot is usually a coin list from
 * CVCalculator, with rare item drops for some values of n. A villager literally named "Villager"
 * is shown under the ShopRegistry name for its n; any other villager is shown by its own name.
 */
package io.gallemex.RSMC.skill.thieving;

import com.teltavel.guffcore.utility.CVCalculator;
import com.teltavel.guffcore.utility.NumberUtils;
import com.teltavel.guffcore.utility.WeightedRandomFloat;
import com.teltavel.guffcore.utility.WeightedRandomObject;

import io.gallemex.RSMC.init.BlockLibrary;
import io.gallemex.RSMC.init.ItemLibrary;
import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.registry.EnumMaterial;
import io.gallemex.RSMC.registry.ItemType;
import io.gallemex.RSMC.registry.ItemTypeDictionary;
import io.gallemex.RSMC.registry.Material;
import io.gallemex.RSMC.registry.MaterialRegistry;
import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.shops.ShopRegistry;
import io.gallemex.RSMC.util.StringKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ThievingVillager implements IThieving<EntityVillager> {

    @Override
    public double getBasePickpocketChance(EntityPlayer player, EntityVillager entity) {

        // Falls by 0.01 per step of n: n = 0 gives 0.14 and n = 9 gives 0.05.
        return .15 - ((entity.func_70946_n() + 1) * .01);

    }

    @Override
    public int getLevel(EntityPlayer player, EntityVillager entity) {

        // n = 3 requires level 30.
        return entity.func_70946_n() * 10;

    }

    /**
     * Returns the thieving level at which the player reaches the highest success rate
     */
    @Override
    public int getLowFailLevel(EntityPlayer player, EntityVillager entity) {

        // Adds 25 to the requirement, so n = 3 gives 55; the handler passes this as the third
        // argument of its shifted-percentage calculation.
        return this.getLevel(player, entity) + 25;

    }

    @Override
    public double getExp(EntityPlayer player, EntityVillager entity) {

        // n = 3 gives 100 XP per loot round.
        return (entity.func_70946_n() + 1) * 25;

    }

    @Override
    public float getFailureDamage(EntityPlayer player, EntityVillager entity) {

        int profession = entity.func_70946_n();

        // n = 3 gives 40 damage on failure.
        return (profession + 1) * 10.0F;

    }

    @Override
    public List<ItemStack> getLoot(EntityPlayer player, EntityVillager entity) {

        // A new Random is created on each call; the handler calls this once per loot round.
        Random r = new Random();
        List<ItemStack> ret = new ArrayList<>();
        // Values of n without a case, and all coin fallbacks, return the CVCalculator list
        // directly instead of ret.
        switch (entity.func_70946_n()) {

            case 1:
                // The staff roll happens only after the spellbook roll fails, so the staff chance
                // is 24/25 * 1/50.
                if (r.nextInt(25) == 0) {

                    ret.add(new ItemStack(ItemLibrary.itemSpellbook));

                } else if (r.nextInt(50) == 0) {

                    List<Item> staves = ItemTypeDictionary.getItems(ItemType.staff);
                    Item staff = staves.get(r.nextInt(staves.size()));
                    ret.add(new ItemStack(staff));

                } else
                    return CVCalculator.getValueInCoins(10);
                break;

            case 3:
                // Inside this 1-in-50 drop, armor names are used one time in ten and tools
                // otherwise; iron is used one time in ten and bronze otherwise.
                if (r.nextInt(50) == 0) {

                    String[] names = r.nextInt(10) == 0 ? StringKeys.ARMOR : StringKeys.TOOLS;
                    String tier = r.nextInt(10) == 0 ? "iron" : "bronze";
                    int itemSelect = r.nextInt(names.length);
                    ItemStack stack = ItemLibrary.getMetalItemStack(names[itemSelect], tier);
                    ret.add(stack);

                } else
                    return CVCalculator.getValueInCoins(20);

                break;

            case 5:
                if (r.nextInt(50) == 0) {

                    ret.add(new ItemStack(ItemLibrary.itemPouchRune));

                } else if (r.nextInt(10) == 0) {

                    List<WeightedRandomObject<Material>> weightedList = MaterialRegistry.newWeightedList(EnumMaterial.RUNE);
                    Material m = WeightedRandomFloat.getRandomItem(r, weightedList).theObject;
                    String rune = m.getName();
                    // The rune count ranges from 1 to max; shifted values of 0 and 1 give max 1
                    // and 16.
                    int max = 1 + (int)(15.0F * NumberUtils.shiftedPercentage(
                            PlayerTracker.getPlayer(player).getSkillList().getSkill(SkillBase.thieving).getEffectiveLevel(), 50.0F, SkillBase.MAX_LEVEL));
                    int amt = r.nextInt(max) + 1;
                    ret.add(ItemLibrary.itemRune.getItem(rune, amt));

                } else
                    return CVCalculator.getValueInCoins(30);
                break;

            case 6:
                if (r.nextInt(20) == 0) {

                    // Picks metadata 0, 3, 6 and so on, below three times a third of the map size;
                    // the map needs at least 3 entries, because nextInt(0) throws.
                    int randomRawFish = ItemLibrary.itemFish.nameStackMap.size() / 3;
                    // With a 7-entry map, randomRawFish is 2, so rawPick is 0 or 3.
                    int rawPick = r.nextInt(randomRawFish) * 3;
                    ret.add(new ItemStack(ItemLibrary.itemFish, r.nextInt(2) + 1, rawPick));

                } else
                    return CVCalculator.getValueInCoins(35);
                break;

            case 7:
                if (r.nextInt(20) == 0) {

                    int randomCooked = ItemLibrary.itemFood.nameStackMap.size() / 3;
                    // Picks a metadata of the form 1 + 3k, raised by one a tenth of the time; one
                    // or two items are given.
                    int pick = 1 + r.nextInt(randomCooked) * 3;
                    if (r.nextInt(10) == 0)
                        pick++;
                    ret.add(new ItemStack(ItemLibrary.itemFood, r.nextInt(2) + 1, pick));

                } else
                    return CVCalculator.getValueInCoins(40);
                break;

            case 9:
                // The dragon scimitar drops once in 50000 attempts; otherwise 50 coins are given.
                if (r.nextInt(50000) == 0) {

                    ret.add(ItemLibrary.getMetalItemStack("scimitar", "dragon"));

                } else
                    return CVCalculator.getValueInCoins(50);
                break;

            default:
                // Covers n = 0, 2, 4 and 8 and anything else unlisted, e.g. n = 4 gives 50 coins.
                return CVCalculator.getValueInCoins(10 * (entity.func_70946_n() + 1));
        }

        return ret;

    }

    @Override
    public void onPickpocket(EntityPlayer player, EntityVillager entity) {}

    @Override
    public String getPickpocketName(EntityPlayer player, EntityVillager entity) {

        // Only the exact name "Villager" is swapped for the ShopRegistry name, so villagers with
        // any other name keep it.
        if ((entity.func_70005_c_().equals("Villager")))
            return ShopRegistry.getVillagerName(entity.func_70946_n());
        else
            return entity.func_70005_c_();

    }

    @Override
    public String getNPCText(EntityPlayer player, EntityVillager villager) {

        // Never returns null, so a failed attempt on a villager always sends a line of speech.
        switch (villager.func_70946_n()) {

            case 0: return "Get out of there!";
            case 1: return "Stay out of my pockets!";
            case 2: return "The Gods will smite you for that!";
            case 3: return "I oughta wring your neck for doing that!";
            case 4: return "It's not a good idea to pickpocket the man who uses a knife for a living!";
            case 5: return "I know spells that could end you, bud!";
            case 6: return "*The fisherman strikes you with a raw shark*";
            case 7: return "I'm going to stick you over a fire and roast you!";
            case 8: return "I'll put you in the ground, boy!";
            case 9: return "Believe it or not, it won't take much skill to slay you!";
            default: return "What do you think you're doing?";

        }

    }

    @Override
    public ItemStack getIcon(EntityVillager villager) {

        // Gives a per-n icon for n from 0 to 9, and a default block for anything else.
        switch (villager.func_70946_n()) {

            case 0: return new ItemStack(Items.field_151014_N);
            case 1: return new ItemStack(Items.field_151122_aG);
            case 2: return ItemLibrary.itemBones.getItem("bones");
            case 3: return ItemLibrary.getMetalItemStack("chest", "rune");
            case 4: return ItemLibrary.getMetalItemStack("scimitar", "rune");
            case 5: return new ItemStack(ItemLibrary.getStaff("air"));
            case 6: return ItemLibrary.itemFish.getItem("shark");
            case 7: return ItemLibrary.itemFood.getItem("shark");
            case 8: return BlockLibrary.blockSapling.getBlock("oak");
            case 9: return ItemLibrary.getMetalItemStack("sword", "dragon");
            default: return new ItemStack(Blocks.field_150335_W);

        }

    }
}
