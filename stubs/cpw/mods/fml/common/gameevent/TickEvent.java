// Stand-in for FML's TickEvent (the host): only what this project calls.
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** Posted on FML's bus at the START and END of each tick. */
public class TickEvent extends Event {
    public enum Phase { START, END }

    /**
     * Side and phase are dropped here, as is WorldTickEvent's world. FML's TickEvent keeps them in
     * public fields.
     */
    public TickEvent(Side side, Phase phase) {
    }

    public static class ServerTickEvent extends TickEvent {
        public ServerTickEvent(Phase phase) {
            super(Side.SERVER, phase);
        }
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(Side.CLIENT, phase);
        }
    }

    public static class WorldTickEvent extends TickEvent {
        public WorldTickEvent(Side side, Phase phase, World world) {
            super(side, phase);
        }
    }

    public static class PlayerTickEvent extends TickEvent {
        public final EntityPlayer player;

        public PlayerTickEvent(Phase phase, EntityPlayer player) {
            super(player.field_70170_p.field_72995_K ? Side.CLIENT : Side.SERVER, phase);
            this.player = player;
        }
    }
}
