// Stand-in for Minecraft 1.7.10's S35PacketUpdateTileEntity (the host): only what this project calls.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;

/** A tile entity's sync data for one position. */
public class S35PacketUpdateTileEntity extends Packet {
    private final NBTTagCompound data;

    public S35PacketUpdateTileEntity(int x, int y, int z, int action, NBTTagCompound data) {
        this.data = data;
    }

    /** the NBT data */
    public NBTTagCompound func_148857_g() {
        return data;
    }
}
