// Stand-in for FML's FMLCommonHandler (the host): only what this project calls.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private final EventBus bus = new EventBus();
    private Side side = Side.CLIENT;
    // One thread plays both sides here, so the launcher says which side is running.
    private volatile Side effectiveSide = Side.CLIENT;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /** FML's own bus (ticks, player login/logout, input, config changes). */
    public EventBus bus() {
        return bus;
    }

    public Side getSide() {
        return side;
    }

    public Side getEffectiveSide() {
        return effectiveSide;
    }

    /** Launcher: the physical side (CLIENT, or SERVER for a dedicated server). */
    public void setSide(Side s) {
        side = s;
        effectiveSide = s;
    }

    /** Launcher: which logical side the running code belongs to. */
    public void setEffectiveSide(Side s) {
        effectiveSide = s;
    }
}
