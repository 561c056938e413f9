package com.teltavel.guffcore.value;

import com.teltavel.guffcore.api.GuffCoreAPI;
import com.teltavel.guffcore.main.GuffCore;
import com.teltavel.guffcore.packets.PacketDispatcher;
import com.teltavel.guffcore.packets.ValueMessage;

import cpw.mods.fml.common.registry.GameData;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;

/**
 * Coin values of items by registry name, "name@meta" for one metadata or "name" for all. They are
 * listed by the registered CVListers (GuffCore's own reads the files in config/GuffCore/Value).
 */
public class CVManager {
    private static CVManager instance;

    private final File dir = new File(GuffCore.guffCoreProxy.getDirectory(), "Value");
    private boolean needsDownload = false;
    private Map<String, Integer> values = new HashMap<String, Integer>();

    /**
     * needsDownload is set when the Value folder is missing or empty.
     */
    private CVManager() {
        if (!dir.exists()) {
            needsDownload = true;
            dir.mkdirs();
        } else if (dir.list().length == 0) {
            needsDownload = true;
        }
    }

    public static void init() {
        instance = new CVManager();
    }

    public static CVManager getInstance() {
        return instance;
    }

    public File getDir() {
        return dir;
    }

    public boolean needsDownloaded() {
        return needsDownload;
    }

    /**
     * Lists every value again; with broadcast the new values go to every player.
     */
    public void load(boolean broadcast) {
        values.clear();
        for (GuffCoreAPI.CVLister lister : GuffCoreAPI.cvListers) {
            lister.listValues(this);
        }
        GuffCore.logger.debug("Loaded " + values.size() + " values");
        if (broadcast) {
            PacketDispatcher.sendToAll(new ValueMessage(values));
        }
    }

    public void loadCachedValues(EntityPlayer player) {
        PacketDispatcher.sendTo(new ValueMessage(values), player);
    }

    /**
     * A meta below 0 sets the value of every metadata without one of its own.
     */
    public void setValue(String itemName, int meta, int cv) {
        values.put(meta < 0 ? itemName : itemName + "@" + meta, cv);
    }

    /**
     * 0 for an item without a value.
     */
    public int getValue(Item item, int meta) {
        String name = GameData.getItemRegistry().func_148750_c(item);
        Integer cv = values.get(name + "@" + meta);
        if (cv == null) {
            cv = values.get(name);
        }
        return cv == null ? 0 : cv;
    }

    public void setValues(Map<String, Integer> newValues) {
        values = new HashMap<String, Integer>(newValues);
    }
}
