// Stand-in for Forge's WorldEvent (the host): only what this project calls.
package net.minecraftforge.event.world;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.world.World;

public class WorldEvent extends Event {
    public final World world;

    public WorldEvent(World world) {
        this.world = world;
    }

    /** Posted when a world is opened. */
    public static class Load extends WorldEvent {
        public Load(World world) {
            super(world);
        }
    }

    /** Posted when a world is saved. */
    public static class Save extends WorldEvent {
        public Save(World world) {
            super(world);
        }
    }
}
