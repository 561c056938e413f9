// Stand-in for FML's TickEvent (the host): only what this project calls.
package cpw.mods.fml.common.gameevent;

public class TickEvent {
}
