/*
 * Script view of a world; each call to wrap makes a new wrapper.
 */
package com.teltavel.guffcore.scripting;

import net.minecraft.world.World;

public class WorldWrapper {
    public World theWorld;

    public WorldWrapper(World world) {
        this.theWorld = world;
    }

    public static WorldWrapper wrap(World world) {
        return new WorldWrapper(world);
    }

    public void playSound(String sound, double x, double y, double z, float volume, float pitch) {
        // The world method takes the coordinates first and the sound name after them, unlike the
        // order that scripts use here.
        theWorld.func_72908_a(x, y, z, sound, volume, pitch);
    }
}
