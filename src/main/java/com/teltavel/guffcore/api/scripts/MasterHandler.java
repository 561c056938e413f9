/*
 * Keeps a static registry of MasterManager instances keyed by base name and drives every
 * registered one through its phases: init, fetching missing script folders, and reloading scripts
 * from disk. Each ScriptManager adds itself to its master's map when it is built, so managers must
 * exist before loadAll or download runs.
 */
package com.teltavel.guffcore.api.scripts;

import com.teltavel.guffcore.utility.Downloader;

import java.util.HashMap;
import java.util.Iterator;

public class MasterHandler {
    public static HashMap<String, MasterManager> managers = new HashMap<String, MasterManager>();

    public static void register(MasterManager<?> manager) {
        // The first manager registered under a base name is kept; later ones with the same name
        // are ignored silently.
        if (managers.get(manager.getBaseName()) == null) {
            managers.put(manager.getBaseName(), manager);
        }
    }

    public static void loadAll() {
        for (MasterManager<?> master : managers.values()) {
            for (Iterator iterator = master.getManagers().values().iterator(); iterator.hasNext();) {
                ScriptManager<?> sm = (ScriptManager<?>) iterator.next();
                // Passing false reloads the scripts without sending packets to clients.
                sm.loadScriptsFromSource(false);
            }
        }
    }

    public static void init() {
        for (MasterManager<?> master : managers.values()) {
            master.init();
        }
    }

    public static void download() {
        for (MasterManager<?> master : managers.values()) {
            for (Iterator iterator = master.getManagers().values().iterator(); iterator.hasNext();) {
                ScriptManager<?> manager = (ScriptManager<?>) iterator.next();
                if (manager.needsDownloaded()) {
                    Downloader downloader = new Downloader(master.getBaseName(), manager.getTypeName());
                    downloader.download();
                }

            }
        }
    }
}
