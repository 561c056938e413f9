// Stand-in for Forge's ForgeHooksClient (the host): only what this project calls.
package net.minecraftforge.client;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;

public class ForgeHooksClient {
    /** The armor texture path for that slot: the default given (no item here changes it). */
    public static String getArmorTexture(Entity entity, ItemStack armor, String _default, int slot, String type) {
        return _default;
    }
}
