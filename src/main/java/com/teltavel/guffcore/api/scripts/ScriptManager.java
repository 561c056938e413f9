/*
 * Holds the scripts of one type for a MasterManager, stored as .js files in a folder named after
 * the type inside the master's folder. Scripts are read from disk into a name-keyed map,
 * optionally broadcast to all players, sent to a single player on demand, and their names written
 * to CachedScripts.txt. Subclasses supply the type name and turn a file's text into a script
 * object.
 */
package com.teltavel.guffcore.api.scripts;

import com.teltavel.guffcore.main.GuffCore;
import com.teltavel.guffcore.packets.PacketDispatcher;
import com.teltavel.guffcore.packets.ScriptMessage;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;

import net.minecraft.entity.player.EntityPlayer;

import org.apache.commons.io.FileUtils;

public abstract class ScriptManager<S extends ScriptBase> {
    private File mDir;
    /**
     * True only when the folder did not exist at construction; MasterHandler.download checks it.
     */
    private boolean mNeedsDownload = false;

    private HashMap<String, S> mScripts = new HashMap<String, S>();
    private MasterManager mMaster;

    public ScriptManager(MasterManager master) {
        // getTypeName is called from the constructor, before subclass fields are set, so
        // implementations must return a value that does not depend on subclass instance state.
        mDir = new File(master.getDir() + "/" + getTypeName());
        mMaster = master;
        makeDirectory();
        // Registers under the type name in the master's map; a second manager of the same type
        // replaces the first.
        mMaster.getManagers().put(getTypeName(), this);
    }

    public File getDir() {
        return mDir;
    }

    private void makeDirectory() {
        if (!mDir.exists()) {
            mNeedsDownload = true;
            mDir.mkdirs();
        }
    }

    public boolean needsDownloaded() {
        return mNeedsDownload;
    }

    public abstract String getTypeName();

    public S getScript(String scriptName) {
        return mScripts.get(scriptName);
    }

    public void resetScripts() {
        mScripts.clear();
    }

    @SuppressWarnings("unchecked")
    public abstract S newScript(String fileName, String scriptString);

    public void addScriptFromSource(String fileName, String scriptString, boolean replace) {
        S newScript = newScript(fileName, scriptString);
        // The map is keyed by the script's own name, not the file name; with replace false a clash
        // logs an error and keeps the earlier script.
        if (mScripts.containsKey(newScript.getScriptName()) && !replace) {
            GuffCore.logger.error(newScript.getScriptName() + " is being used more than once!");
        } else {
            GuffCore.logger.debug("Loaded script: " + newScript.getScriptName());
            mScripts.put(newScript.getScriptName(), newScript);
        }
    }

    public void loadCachedScripts(EntityPlayer player) {
        GuffCore.logger.debug("Sending all new scripts to " + player.func_70005_c_());
        // Sends one packet per script, carrying the type, name, source and the master's base name.
        for (String scriptName : mScripts.keySet()) {
            S script = mScripts.get(scriptName);
            ScriptMessage scriptsPacket = new ScriptMessage(getTypeName(), scriptName, script.getScriptString(),
                    mMaster.getBaseName());
            PacketDispatcher.sendTo(scriptsPacket, player);
        }
    }

    protected HashMap<String, String> loadScriptsFromSource() {
        HashMap<String, String> scriptsSourceMap = new HashMap<String, String>();

        File scriptsFolder = mDir;
        String[] files = scriptsFolder.list();
        for (String fileName : files) {
            // Only files ending in .js are read, so the CachedScripts.txt written by the reload is
            // never loaded as a script.
            if (fileName.endsWith(".js")) {
                File file = new File(mDir + "/" + fileName);
                String scriptString = null;
                try {
                    scriptString = FileUtils.readFileToString(file);
                } catch (IOException e) {
                    e.printStackTrace();
                    continue;
                }
                // A file that fails to read is skipped above and never added.
                scriptsSourceMap.put(fileName, scriptString);
            }

        }
        return scriptsSourceMap;
    }

    public void loadScriptsFromSource(boolean sendBroadcast) {
        GuffCore.logger.debug("Reloading scripts from source");
        // Clearing first means scripts whose files were deleted disappear on reload.
        resetScripts();
        HashMap<String, String> scriptsFromSource = loadScriptsFromSource();
        for (String fileName : scriptsFromSource.keySet()) {
            String scriptSource = scriptsFromSource.get(fileName);
            addScriptFromSource(fileName, scriptSource, false);
            GuffCore.logger.debug("Loaded script: " + fileName + " | broadcast: " + sendBroadcast);
            // The broadcast uses the file name and source, and is sent for each file read, whether
            // or not addScriptFromSource kept it.
            if (sendBroadcast) {
                ScriptMessage scriptsPacket = new ScriptMessage(getTypeName(), fileName, scriptSource, mMaster.getBaseName());
                PacketDispatcher.sendToAll(scriptsPacket);
            }
        }

        try {
            // The file is rewritten on each reload with one script name per line; write errors are
            // printed and otherwise ignored.
            File output = new File(mDir + "/CachedScripts.txt");
            output.createNewFile();
            PrintWriter writer = new PrintWriter(output);
            for (S script : mScripts.values()) {
                writer.println(script.getScriptName());
            }
            writer.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* ACCESSORS */
    public HashMap<String, S> getScripts() {
        return mScripts;
    }

    public void setScripts(HashMap<String, S> mScripts) {
        this.mScripts = mScripts;
    }
}
