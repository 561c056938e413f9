package io.gallemex.RSMC.player;

import net.minecraft.nbt.NBTTagCompound;

/**
 * A part of a player's data that PlayerTracker saves and restores under its own tag name, and
 * sends to the player's client.
 */
public interface RSMCNBTData {
    String getNBTTagName();

    NBTTagCompound saveData();

    void restoreData(NBTTagCompound tag);

    void sendDataToClient();
}
