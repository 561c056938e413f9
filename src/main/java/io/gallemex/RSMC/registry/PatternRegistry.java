package io.gallemex.RSMC.registry;

import io.gallemex.RSMC.pattern.Pattern;

import java.util.EnumMap;

/**
 * The plot pattern a plant of each kind needs around it.
 */
public class PatternRegistry {
	private static final EnumMap<EnumMaterial, Pattern> patterns = new EnumMap<EnumMaterial, Pattern>(EnumMaterial.class);

	public static void registerPattern(EnumMaterial type, Pattern pattern) {
		patterns.put(type, pattern);
	}

	public static Pattern getPattern(EnumMaterial type) {
		return patterns.get(type);
	}
}
