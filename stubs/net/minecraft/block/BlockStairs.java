// Stand-in for Minecraft 1.7.10's BlockStairs (the host): only what this project calls.
package net.minecraft.block;

/** Stairs made of a model block (and its meta), whose material, hardness and sound they take. */
public class BlockStairs extends Block {
    protected final Block modelBlock;
    protected final int modelMeta;

    public BlockStairs(Block model, int meta) {
        super(model.func_149688_o());
        this.modelBlock = model;
        this.modelMeta = meta;
        func_149711_c(model.field_149782_v);
        func_149752_b(model.blockResistance);
        func_149672_a(model.field_149762_H);
    }

    public net.minecraft.util.IIcon func_149691_a(int side, int meta) {
        return modelBlock.func_149691_a(side, modelMeta);
    }

    public boolean func_149662_c() {
        return false;
    }

    public boolean func_149686_d() {
        return false;
    }
}
