package io.gallemex.RSMC.block;

import io.gallemex.RSMC.init.BlockLibrary;

/**
 * The tile of a grown herb (blockHerb): a full-grown, healthy plant of the herb named by the
 * block's metadata. It keeps the owner, rotation, size and flips of the farming plant it grew
 * from, and does not tick.
 */
public class TileEntityHerb extends TileEntityPlant {

    public TileEntityHerb() {
        // Empty names rather than none: the plant's tag stores both as strings.
        super("");
        setVars("", 0);
    }

    /** Takes over the look and owner of the plant this herb grew from. */
    public void copyFromPlant(TileEntityPlant plant) {
        setVars(plant.getPlayerName() == null ? "" : plant.getPlayerName(), plant.getCompostMetadata());
        mRotation = plant.mRotation;
        mScale = plant.mScale;
        flipX = plant.flipX;
        flipZ = plant.flipZ;
        func_70296_d();
        field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
    }

    @Override
    public String getPlantType() {
        return BlockLibrary.blockHerb.idNameMap.get(func_145832_p());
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
