// Stand-in for Minecraft 1.7.10's Frustrum (the host): only what this project calls.
package net.minecraft.client.renderer.culling;

import net.minecraft.util.AxisAlignedBB;

/** No view here: every box counts as in view. */
public class Frustrum {
    public void func_78547_a(double x, double y, double z) {}

    public boolean func_78546_a(AxisAlignedBB box) {
        return true;
    }
}
