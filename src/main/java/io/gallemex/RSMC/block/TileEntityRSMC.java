/*
 * Base tile entity that stores a loaded NBT compound and gives defaults for progress reset,
 * rotation and scale.
 */
package io.gallemex.RSMC.block;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class TileEntityRSMC extends TileEntity {
    private NBTTagCompound mTileTagCompound;

    public NBTTagCompound getTileCompound() {
        // With no stored compound it returns a new empty one each call and keeps none.
        if (mTileTagCompound == null)
            return new NBTTagCompound();
        return mTileTagCompound;
    }

    public void setTagCompound(NBTTagCompound tagCompound) {
        mTileTagCompound = tagCompound;
    }

    public void resetProgress(String player) {
    }

    public int getRotation() {
        return 0;
    }

    public float getScale(int axis) {
        return 1.0F;
    }
}
