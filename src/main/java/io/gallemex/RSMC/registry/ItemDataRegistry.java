package io.gallemex.RSMC.registry;

import io.gallemex.RSMC.skill.item.IItemWeight;
import io.gallemex.RSMC.skill.item.ILeveledItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Weight (kg, per item) and tooltip lines per item and damage value. Items without subtypes are
 * keyed at damage 0, so a worn tool keeps its weight.
 */
public class ItemDataRegistry {
	private static final Map<Item, Map<Integer, Double>> weights = new HashMap<Item, Map<Integer, Double>>();
	private static final Map<Item, Map<Integer, List<String>>> infos = new HashMap<Item, Map<Integer, List<String>>>();

	private static int meta(ItemStack stack) {
		return stack.func_77973_b().func_77614_k() ? stack.func_77960_j() : 0;
	}

	private static <V> void put(Map<Item, Map<Integer, V>> map, ItemStack stack, V value) {
		Map<Integer, V> byMeta = map.get(stack.func_77973_b());
		if (byMeta == null) {
			byMeta = new HashMap<Integer, V>();
			map.put(stack.func_77973_b(), byMeta);
		}
		byMeta.put(meta(stack), value);
	}

	private static <V> V get(Map<Item, Map<Integer, V>> map, ItemStack stack) {
		Map<Integer, V> byMeta = map.get(stack.func_77973_b());
		return byMeta == null ? null : byMeta.get(meta(stack));
	}

	public static void registerItemWeight(ItemStack stack, double weight) {
		put(weights, stack, weight);
	}

	public static void registerItemInfo(ItemStack stack, String... info) {
		put(infos, stack, Arrays.asList(info));
	}

	/** The weight of one item of the stack, whatever its size; 0 when unknown. */
	public static double getItemWeight(ItemStack stack) {
		if (stack.func_77973_b() instanceof IItemWeight)
			return ((IItemWeight) stack.func_77973_b()).getItemWeight(stack);
		Double weight = get(weights, stack);
		return weight == null ? 0 : weight;
	}

	public static double getItemWeight(ItemStack stack, int amount) {
		return getItemWeight(stack) * amount;
	}

	/** Null when the item has no registered info. */
	public static List<String> getItemInfo(ItemStack stack) {
		return get(infos, stack);
	}

	public static ILeveledItem getLeveledItemData(ItemStack stack) {
		return stack.func_77973_b() instanceof ILeveledItem ? (ILeveledItem) stack.func_77973_b() : null;
	}
}
