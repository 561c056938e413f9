// Stand-in for FML's GameData (the host): only what this project calls.
package cpw.mods.fml.common.registry;

public class GameData {
}
