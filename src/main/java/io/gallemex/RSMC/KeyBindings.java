/*
 * Creates the client's three key bindings, with R, X and C as default keys, and registers each
 * under one category named after the mod id. The static fields stay null until init runs, so
 * callers must run init before reading them.
 */
package io.gallemex.RSMC;

import cpw.mods.fml.client.registry.ClientRegistry;

import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;

public class KeyBindings {
	public static KeyBinding skills;
	public static KeyBinding primaryAbility;
	public static KeyBinding secondaryAbility;

	public static void init() {
		skills = new KeyBinding("key.skills", Keyboard.KEY_R, "key.categories."
				+ RSMC.MOD_ID);
		primaryAbility = new KeyBinding("key.primaryAbility",
				Keyboard.KEY_X, "key.categories." + RSMC.MOD_ID);
		secondaryAbility = new KeyBinding("key.secondaryAbility",
				Keyboard.KEY_C, "key.categories." + RSMC.MOD_ID);

		ClientRegistry.registerKeyBinding(skills);
		ClientRegistry.registerKeyBinding(primaryAbility);
		ClientRegistry.registerKeyBinding(secondaryAbility);
	}
}
