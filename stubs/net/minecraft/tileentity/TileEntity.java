// Stand-in for Minecraft 1.7.10's TileEntity (the host): only what this project calls.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.world.World;

/** Data kept at one block position; the world sets world and coordinates when it is placed. */
public class TileEntity {
    private static final Map<Class<?>, String> classToName = new HashMap<Class<?>, String>();

    public World field_145850_b;
    public int field_145851_c;
    public int field_145848_d;
    public int field_145849_e;
    private boolean invalid;

    /** addMapping: the "id" this class is saved under */
    public static void func_145826_a(Class<?> type, String id) {
        classToName.put(type, id);
    }

    public void func_145839_a(NBTTagCompound nbt) {
        field_145851_c = nbt.func_74762_e("x");
        field_145848_d = nbt.func_74762_e("y");
        field_145849_e = nbt.func_74762_e("z");
    }

    public void func_145841_b(NBTTagCompound nbt) {
        String id = classToName.get(getClass());
        if (id != null)
            nbt.func_74778_a("id", id);
        nbt.func_74768_a("x", field_145851_c);
        nbt.func_74768_a("y", field_145848_d);
        nbt.func_74768_a("z", field_145849_e);
    }

    public World func_145831_w() {
        return field_145850_b;
    }

    /** getBlockType: the block at this position */
    public Block func_145838_q() {
        return field_145850_b.func_147439_a(field_145851_c, field_145848_d, field_145849_e);
    }

    /** getBlockMetadata */
    public int func_145832_p() {
        return field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e);
    }

    /** updateEntity, each tick while canUpdate() */
    public void func_145845_h() {
    }

    public boolean canUpdate() {
        return true;
    }

    /** markDirty: nothing is saved to disk here */
    public void func_70296_d() {
    }

    /** getDescriptionPacket */
    public Packet func_145844_m() {
        return null;
    }

    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
    }

    /** isInvalid */
    public boolean func_145837_r() {
        return invalid;
    }

    /** invalidate */
    public void func_145843_s() {
        invalid = true;
    }

    /** validate */
    public void func_145829_t() {
        invalid = false;
    }
}
