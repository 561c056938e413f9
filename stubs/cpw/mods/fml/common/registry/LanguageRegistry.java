// Stand-in for FML's LanguageRegistry (the host): only what this project calls.
package cpw.mods.fml.common.registry;

import net.minecraft.util.StatCollector;

public class LanguageRegistry {
    private static final LanguageRegistry INSTANCE = new LanguageRegistry();

    public static LanguageRegistry instance() {
        return INSTANCE;
    }

    /** The translation of the key in the current language (the game's own lookup). */
    public String getStringLocalization(String key) {
        return StatCollector.func_74838_a(key);
    }
}
