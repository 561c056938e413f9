// Stand-in for FML's InputEvent (the host): only what this project calls.
package cpw.mods.fml.common.gameevent;

public class InputEvent {
}
