// Stand-in for Forge's Configuration (the host): only what this project calls.
package net.minecraftforge.common.config;

public class Configuration {
}
