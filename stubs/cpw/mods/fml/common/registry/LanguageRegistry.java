// Stand-in for FML's LanguageRegistry (the host): only what this project calls.
package cpw.mods.fml.common.registry;

public class LanguageRegistry {
}
