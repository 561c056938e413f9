// Stand-in for FML's EventPriority (the host): only what this project calls.
package cpw.mods.fml.common.eventhandler;

/** Listeners run in this order, first to last. */
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
