package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;

/**
 * The tile of a grown crop (blockCrop): a full-grown, healthy plant of the crop named by the
 * block's metadata, drawn like a growing one. It does not grow, so it does not tick.
 */
public class TileEntityCrop extends TileEntityPlant {

    public TileEntityCrop() {
        // Empty names rather than none: the plant's tag stores both as strings.
        super("");
        setVars("", 0);
    }

    @Override
    public String getPlantType() {
        return BlockLibrary.blockCrop.idNameMap.get(func_145832_p());
    }

    @Override
    public boolean canUpdate() {
        return false;
    }

    @Override
    public float getScale(int axis) {
        return mScale;
    }
}
