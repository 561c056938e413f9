// Stand-in for Forge's ConfigElement (the host): only what this project calls.
package net.minecraftforge.common.config;

public class ConfigElement {
}
