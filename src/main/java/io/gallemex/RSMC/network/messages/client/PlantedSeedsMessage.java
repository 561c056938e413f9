/*
 * Sends a map from plant type names to planted-seed counts, server to client. The client replaces
 * the player's stored map with the received one.
 */
package io.gallemex.RSMC.network.messages.client;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.gallemex.RSMC.network.AbstractMessage;
import io.gallemex.RSMC.player.PlayerTracker;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

/** Server to client: the planted-seed count of every plant type. */
public class PlantedSeedsMessage extends AbstractMessage<PlantedSeedsMessage> {
    private Map<String, Integer> plantedSeeds;

    public PlantedSeedsMessage() {
    }

    public PlantedSeedsMessage(Map<String, Integer> plantedSeeds) {
        this.plantedSeeds = plantedSeeds;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // A new map is made on every read, so no entries carry over from an earlier message.
        plantedSeeds = new HashMap<>();
        // Reads a count prefix, then that many name and int pairs. A count of zero or less yields
        // an empty map.
        for (int i = buf.readInt(); i > 0; i--) {
            plantedSeeds.put(ByteBufUtils.readUTF8String(buf), buf.readInt());
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // The size goes first so the reader knows how many pairs follow. Pair order is the map's
        // iteration order, which the reader doesn't depend on.
        buf.writeInt(plantedSeeds.size());
        for (Map.Entry<String, Integer> entry : plantedSeeds.entrySet()) {
            ByteBufUtils.writeUTF8String(buf, entry.getKey());
            buf.writeInt(entry.getValue());
        }
    }

    @Override
    protected void process(EntityPlayer player) {
        PlayerTracker.getPlayer(player).setPlantedSeeds(plantedSeeds);
    }
}
