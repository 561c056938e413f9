// Stand-in for FML's EntityRegistry (the host): only what this project calls.
package cpw.mods.fml.common.registry;

public class EntityRegistry {
}
