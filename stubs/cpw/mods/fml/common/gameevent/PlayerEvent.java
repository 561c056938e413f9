// Stand-in for FML's PlayerEvent (the host): only what this project calls.
package cpw.mods.fml.common.gameevent;

public class PlayerEvent {
}
