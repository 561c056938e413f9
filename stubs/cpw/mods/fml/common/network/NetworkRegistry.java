// Stand-in for FML's NetworkRegistry (the host): only what this project calls.
package cpw.mods.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;
import standin.Launcher;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<Object, IGuiHandler>();

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod, handler);
    }

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        return new SimpleNetworkWrapper(name);
    }

    /**
     * EntityPlayer.openGui: on a server player the handler's Container becomes its open container,
     * then (when that player plays on this client) the client screen opens; without a Container
     * nothing opens. On the client player only the client screen opens.
     */
    public void openGui(EntityPlayer player, Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = guiHandlers.get(mod);
        if (handler == null)
            return;
        if (player instanceof EntityPlayerMP) {
            Object element = handler.getServerGuiElement(id, player, world, x, y, z);
            if (!(element instanceof Container))
                return;
            EntityPlayerMP mp = (EntityPlayerMP) player;
            Container container = (Container) element;
            mp.func_71053_j();
            mp.field_71070_bA = container;
            container.func_75132_a(mp);
            Launcher l = Launcher.current;
            if (l == null || l.server || l.player != player)
                return;
        }
        FMLCommonHandler fml = FMLCommonHandler.instance();
        Side before = fml.getEffectiveSide();
        fml.setEffectiveSide(Side.CLIENT);
        try {
            Minecraft mc = Minecraft.func_71410_x();
            Object screen = handler.getClientGuiElement(id, mc.field_71439_g, mc.field_71441_e, x, y, z);
            if (screen instanceof GuiScreen)
                mc.func_147108_a((GuiScreen) screen);
        } finally {
            fml.setEffectiveSide(before);
        }
    }
}
