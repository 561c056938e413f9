// Stand-in for Minecraft 1.7.10's ModelBase (the host): only what this project calls.
package net.minecraft.client.model;

public class ModelBase {
}
