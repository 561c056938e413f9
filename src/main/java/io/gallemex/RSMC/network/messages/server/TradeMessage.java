package io.gallemex.RSMC.network.messages.server;

import io.gallemex.RSMC.inventory.ContainerTrade;
import io.gallemex.RSMC.network.AbstractMessage;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Both ways: GuiTrade tells the server its player accepted, and the server tells the other
 * player's client. Either side hands it to the open trade.
 */
public class TradeMessage extends AbstractMessage<TradeMessage> {
    public enum Type {
        ACCEPT
    }

    private Type type;

    public TradeMessage() {
    }

    public TradeMessage(Type type) {
        this.type = type;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        type = Type.values()[buf.readInt()];
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(type.ordinal());
    }

    @Override
    protected void process(EntityPlayer player) {
        if (type == Type.ACCEPT && player.field_71070_bA instanceof ContainerTrade) {
            ((ContainerTrade) player.field_71070_bA).getTradingInventory().tradeAccepted(player);
        }
    }
}
