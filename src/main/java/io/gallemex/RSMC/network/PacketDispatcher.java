/*
 * Owns the mod's single network channel and registers every message on it. Each message gets a
 * discriminator id, counted up in registration order. registerPackets must run on both sides, in
 * the same order, before anything is sent, because the ids come from that order. Inserting a
 * message anywhere but at the end shifts the ids of every message after it. Messages go either to
 * one server-side player or to the server.
 */
package io.gallemex.RSMC.network;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.network.messages.client.AddXPMessage;
import io.gallemex.RSMC.network.messages.client.BindSpellMessage;
import io.gallemex.RSMC.network.messages.client.PlantedSeedsMessage;
import io.gallemex.RSMC.network.messages.client.PlayerExtraMessage;
import io.gallemex.RSMC.network.messages.client.ResetSkillMessage;
import io.gallemex.RSMC.network.messages.client.SetLevelMessage;
import io.gallemex.RSMC.network.messages.client.SkillsMessage;
import io.gallemex.RSMC.network.messages.client.StaminaMessage;
import io.gallemex.RSMC.network.messages.client.TrackedSkillsMessage;
import io.gallemex.RSMC.network.messages.server.AbilityToggleMessage;
import io.gallemex.RSMC.network.messages.server.OpenSkillsMessage;
import io.gallemex.RSMC.network.messages.server.TradeMessage;
import io.gallemex.RSMC.network.messages.server.UpdateTrackedSkillsMessage;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

public class PacketDispatcher {
    private static final SimpleNetworkWrapper dispatcher = NetworkRegistry.INSTANCE.newSimpleChannel(RSMC.MOD_ID);
    /**
     * The next free discriminator. It advances once per message class, not once per side.
     */
    private static int packetId = 0;

    /** Each message is registered for the side that handles it, whatever its package. */
    public static void registerPackets() {
        registerMessage(AddXPMessage.class, Side.CLIENT);
        registerMessage(PlantedSeedsMessage.class, Side.CLIENT);
        registerMessage(PlayerExtraMessage.class, Side.CLIENT);
        registerMessage(ResetSkillMessage.class, Side.CLIENT);
        registerMessage(SetLevelMessage.class, Side.CLIENT);
        registerMessage(SkillsMessage.class, Side.CLIENT);
        registerMessage(StaminaMessage.class, Side.CLIENT);
        registerMessage(TrackedSkillsMessage.class, Side.CLIENT);
        // GuiSpellbook sends this one to the server.
        registerMessage(BindSpellMessage.class, Side.SERVER);
        registerMessage(AbilityToggleMessage.class, Side.SERVER);
        registerMessage(OpenSkillsMessage.class, Side.SERVER);
        registerMessage(UpdateTrackedSkillsMessage.class, Side.SERVER);
        // Sent by GuiTrade to the server and by InventoryTrading to the other player's client.
        registerMessage(TradeMessage.class, Side.CLIENT, Side.SERVER);
    }

    /**
     * Registers the class as both the message and its handler, which AbstractMessage makes
     * possible. A message given two sides is registered under the same id on each before packetId
     * moves on. Traced: the eight client messages take ids 0 to 7, BindSpellMessage takes 8, the
     * next three take 9 to 11, and TradeMessage takes 12 on both CLIENT and SERVER.
     */
    private static <T extends AbstractMessage<T>> void registerMessage(Class<T> type, Side... sides) {
        for (Side side : sides) {
            dispatcher.registerMessage(type, type, packetId, side);
        }
        packetId++;
    }

    /** Only a server-side player can be sent to. */
    public static void sendTo(IMessage message, EntityPlayer player) {
        // A client-side player is skipped silently, so a caller may pass any player without
        // checking the side first.
        if (player instanceof EntityPlayerMP) {
            dispatcher.sendTo(message, (EntityPlayerMP) player);
        }
    }

    public static void sendToServer(IMessage message) {
        // Called on the client. The server then runs process with the player who sent the message.
        dispatcher.sendToServer(message);
    }
}
