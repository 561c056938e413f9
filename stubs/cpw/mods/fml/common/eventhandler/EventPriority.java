// Stand-in for FML's EventPriority (the host): only what this project calls.
package cpw.mods.fml.common.eventhandler;

public enum EventPriority {
}
