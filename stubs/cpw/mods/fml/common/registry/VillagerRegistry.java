// Stand-in for FML's VillagerRegistry (the host): only what this project calls.
package cpw.mods.fml.common.registry;

public class VillagerRegistry {
}
