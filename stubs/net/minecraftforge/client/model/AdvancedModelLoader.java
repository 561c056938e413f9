// Stand-in for Forge's AdvancedModelLoader (the host): only what this project calls.
package net.minecraftforge.client.model;

public class AdvancedModelLoader {
}
