// Stand-in for Minecraft 1.7.10's StructureNetherBridgePieces (the host): only what this project calls.
package net.minecraft.world.gen.structure;

public class StructureNetherBridgePieces {
}
