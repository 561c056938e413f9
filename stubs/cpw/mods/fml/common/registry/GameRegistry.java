// Stand-in for FML's GameRegistry (the host): only what this project calls.
package cpw.mods.fml.common.registry;

public class GameRegistry {
}
