// Stand-in for FML's Event (the host): only what this project calls.
package cpw.mods.fml.common.eventhandler;

public class Event {
}
