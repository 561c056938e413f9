package io.gallemex.RSMC.registry;

import com.teltavel.guffcore.utility.WeightedRandomObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;

/**
 * Materials by kind, in registration order. A material's index in its list is the metadata of
 * the blocks and items made from it.
 */
public class MaterialRegistry {
	private static final EnumMap<EnumMaterial, List<Material>> entries = new EnumMap<EnumMaterial, List<Material>>(EnumMaterial.class);

	public static void register(EnumMaterial type, Material material) {
		getEntries(type).add(material);
	}

	public static List<Material> getEntries(EnumMaterial type) {
		List<Material> list = entries.get(type);
		if (list == null) {
			list = new ArrayList<Material>();
			entries.put(type, list);
		}
		return list;
	}

	/** Null when the kind has no material of that name. */
	public static Material getEntry(EnumMaterial type, String name) {
		for (Material material : getEntries(type))
			if (material.getName().equals(name))
				return material;
		return null;
	}

	/** A copy sorted by level, lowest first when ascending. */
	public static List<Material> sortedLevelEntries(EnumMaterial type, boolean ascending) {
		List<Material> sorted = new ArrayList<Material>(getEntries(type));
		Collections.sort(sorted, new Comparator<Material>() {
			@Override
			public int compare(Material a, Material b) {
				return Integer.compare(a.getLevel(), b.getLevel());
			}
		});
		if (!ascending)
			Collections.reverse(sorted);
		return sorted;
	}

	public static List<WeightedRandomObject<Material>> newWeightedList(EnumMaterial type) {
		List<WeightedRandomObject<Material>> list = new ArrayList<WeightedRandomObject<Material>>();
		for (Material material : getEntries(type))
			list.add(new WeightedRandomObject<Material>(material.getWeight(), material));
		return list;
	}
}
