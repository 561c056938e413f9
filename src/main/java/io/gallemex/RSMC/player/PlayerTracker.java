package io.gallemex.RSMC.player;

import cpw.mods.fml.common.FMLCommonHandler;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.event.RSMCPlayerLoginEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;

/**
 * Keeps the RSMCPlayer of every logged-in player, one map for the server's players and one for
 * the client's. Each player's data is saved as one compound, a sub-tag per RSMCNBTData listener,
 * in RSMC.dataDir/players/NAME.dat: written when the game saves the player, at logout and at
 * server stop; read at login. A file that cannot be read is kept aside as NAME.dat.TIME.bak.
 */
public class PlayerTracker {
    private static final Map<String, RSMCPlayer> loggedInPlayers = new HashMap<>();
    private static final Map<String, RSMCPlayer> clientPlayers = new HashMap<>();

    /**
     * The server's copy for a server-side entity (loaded from its file if not tracked yet), the
     * client's copy for a client-side one (created when first asked for, then filled by the
     * server's messages).
     */
    public static RSMCPlayer getPlayer(EntityPlayer player) {
        String name = player.func_70005_c_();
        if (player.field_70170_p.field_72995_K) {
            RSMCPlayer rsmcPlayer = clientPlayers.get(name);
            // A new client entity (respawn, new connection) gets a fresh copy.
            if (rsmcPlayer == null || rsmcPlayer.getThePlayer() != player) {
                rsmcPlayer = new RSMCPlayer(player);
                clientPlayers.put(name, rsmcPlayer);
            }
            return rsmcPlayer;
        }
        RSMCPlayer rsmcPlayer = loggedInPlayers.get(name);
        if (rsmcPlayer == null) {
            rsmcPlayer = createPlayer(player, readData(name));
            loggedInPlayers.put(name, rsmcPlayer);
        }
        return rsmcPlayer;
    }

    /**
     * Null when the player is not logged in. The map is chosen by the side the calling code
     * runs on.
     */
    public static RSMCPlayer getPlayer(String name) {
        boolean client = FMLCommonHandler.instance().getEffectiveSide().isClient();
        return (client ? clientPlayers : loggedInPlayers).get(name);
    }

    public static void onPlayerLogin(EntityPlayer player) {
        String name = player.func_70005_c_();
        RSMCPlayer rsmcPlayer = createPlayer(player, readData(name));
        loggedInPlayers.put(name, rsmcPlayer);
        sendDataToClient(rsmcPlayer);
        MinecraftForge.EVENT_BUS.post(new RSMCPlayerLoginEvent(rsmcPlayer, rsmcPlayer.newPlayer));
    }

    public static void onPlayerLogout(EntityPlayer player) {
        RSMCPlayer rsmcPlayer = loggedInPlayers.remove(player.func_70005_c_());
        if (rsmcPlayer != null) savePlayer(rsmcPlayer);
    }

    /** The new entity gets a new RSMCPlayer holding the old one's data, with its stats refilled. */
    public static void onPlayerRespawn(EntityPlayer player) {
        moveToEntity(player).refillStats();
    }

    public static void onPlayerChangedDimension(EntityPlayer player) {
        moveToEntity(player);
    }

    /** Saves a tracked server player's data now (FileEventHandler, when the game saves it). */
    public static void savePlayer(EntityPlayer player) {
        RSMCPlayer rsmcPlayer = loggedInPlayers.get(player.func_70005_c_());
        if (rsmcPlayer != null) savePlayer(rsmcPlayer);
    }

    /** Saves every server player and forgets both sides' players. */
    public static void clearLoggedInPlayers() {
        for (RSMCPlayer rsmcPlayer : loggedInPlayers.values()) {
            savePlayer(rsmcPlayer);
        }
        loggedInPlayers.clear();
        clientPlayers.clear();
    }

    /**
     * Skills keep the entity they were made with, so a changed entity gets a new RSMCPlayer
     * rather than updateThePlayer.
     */
    private static RSMCPlayer moveToEntity(EntityPlayer player) {
        String name = player.func_70005_c_();
        RSMCPlayer old = loggedInPlayers.get(name);
        RSMCPlayer rsmcPlayer = createPlayer(player, old != null ? collectData(old) : readData(name));
        loggedInPlayers.put(name, rsmcPlayer);
        sendDataToClient(rsmcPlayer);
        return rsmcPlayer;
    }

    /** data is null for a player with nothing saved: that player keeps newPlayer true. */
    private static RSMCPlayer createPlayer(EntityPlayer player, NBTTagCompound data) {
        RSMCPlayer rsmcPlayer = new RSMCPlayer(player);
        if (data != null) {
            rsmcPlayer.newPlayer = false;
            // A listener with no saved tag keeps its starting values.
            for (RSMCNBTData listener : rsmcPlayer.RSMCDataListeners) {
                if (data.func_74764_b(listener.getNBTTagName()))
                    listener.restoreData(data.func_74775_l(listener.getNBTTagName()));
            }
        }
        return rsmcPlayer;
    }

    private static NBTTagCompound collectData(RSMCPlayer rsmcPlayer) {
        NBTTagCompound data = new NBTTagCompound();
        for (RSMCNBTData listener : rsmcPlayer.RSMCDataListeners) {
            data.func_74782_a(listener.getNBTTagName(), listener.saveData());
        }
        return data;
    }

    private static void sendDataToClient(RSMCPlayer rsmcPlayer) {
        for (RSMCNBTData listener : rsmcPlayer.RSMCDataListeners) {
            listener.sendDataToClient();
        }
    }

    private static File getDataFile(String name) {
        return new File(new File(RSMC.dataDir, "players"), name + ".dat");
    }

    private static NBTTagCompound readData(String name) {
        File file = getDataFile(name);
        if (!file.exists()) return null;
        try (InputStream in = new FileInputStream(file)) {
            return CompressedStreamTools.func_74796_a(in);
        } catch (IOException e) {
            File kept = new File(file.getPath() + "." + System.currentTimeMillis() + ".bak");
            if (file.renameTo(kept))
                RSMC.logger.error("Could not read the data of " + name + ", kept as " + kept.getName() + ": " + e);
            else
                RSMC.logger.error("Could not read the data of " + name + ": " + e);
            return null;
        }
    }

    private static void savePlayer(RSMCPlayer rsmcPlayer) {
        File file = getDataFile(rsmcPlayer.getThePlayersName());
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            CompressedStreamTools.func_74799_a(collectData(rsmcPlayer), out);
            rsmcPlayer.lastSavedTime = System.currentTimeMillis();
        } catch (IOException e) {
            RSMC.logger.error("Could not save the data of " + rsmcPlayer.getThePlayersName() + ": " + e);
        }
    }
}
