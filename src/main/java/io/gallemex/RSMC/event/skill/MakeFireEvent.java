/*
 * Fire-lighting events carrying the world, block coordinates and a log type string. Unlike the
 * other skill events here, every field is final, so handlers can read but not reassign them; Pre
 * is cancelable through its isCancelable override and Post is not.
 */
package io.gallemex.RSMC.event.skill;

import io.gallemex.RSMC.event.RSMCPlayerEvent;
import io.gallemex.RSMC.player.RSMCPlayer;

import net.minecraft.world.World;

public class MakeFireEvent extends RSMCPlayerEvent {

    public final World theWorld;
    public final int x, y, z;
    public final String logType;

    /**
     * The world reference is stored directly, so handlers act on the same world instance the
     * caller passed in.
     */
    public MakeFireEvent(RSMCPlayer player, World world, int x, int y, int z, String logType) {
        super(player);
        this.theWorld = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.logType = logType;
    }

    /**
     * Event for starting to make a fire
     */
    public static class Pre extends MakeFireEvent {

        public Pre(RSMCPlayer player, World world, int x, int y, int z, String logType) {
            super(player, world, x, y, z, logType);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    /**
     * Event for a player successfully lighting a fire
     */
    public static class Post extends MakeFireEvent {

        public Post(RSMCPlayer player, World world, int x, int y, int z, String logType) {
            super(player, world, x, y, z, logType);
        }
    }
}
