/*
 * Storage block that passes its material type, name and pass to BlockStorage, then sets the given
 * texture and the crafting creative tab.
 */
package io.gallemex.RSMC.block;

import io.gallemex.RSMC.creativetab.CreativeTab;
import io.gallemex.RSMC.registry.EnumMaterial;

public class BlockGemStorage extends BlockStorage {
    public BlockGemStorage(EnumMaterial storageType, String name, int pass, final String texture) {
        super(storageType, name, pass);
        this.func_149658_d(texture);
        this.func_149647_a(CreativeTab.tabCrafting);
    }
}
