// Stand-in for FML's InputEvent (the host): only what this project calls.
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;

/** Posted on FML's bus when a key changes state. */
public class InputEvent extends Event {
    public static class KeyInputEvent extends InputEvent {
    }
}
