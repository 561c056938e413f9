// Stand-in for Minecraft 1.7.10's KeyBinding (the host): only what this project calls.
package net.minecraft.client.settings;

public class KeyBinding {
}
