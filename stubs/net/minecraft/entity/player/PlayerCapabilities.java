// Stand-in for Minecraft 1.7.10's PlayerCapabilities (the host): only what this project calls.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75098_d; // isCreativeMode
}
