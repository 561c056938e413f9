package com.teltavel.guffcore.api.scripts;

import java.io.File;
import java.util.HashMap;

/**
 * One mod's set of script managers, registered with MasterHandler under getBaseName(). Each
 * ScriptManager created with this master puts itself into getManagers() under its type name and
 * keeps its scripts in getDir()/typeName.
 */
public abstract class MasterManager<T extends ScriptManager<?>> {
    private final HashMap<String, T> managers = new HashMap<String, T>();

    public HashMap<String, T> getManagers() {
        return managers;
    }

    /**
     * The key in MasterHandler.managers and for /guffcore reloadScripts.
     */
    public abstract String getBaseName();

    public abstract File getDir();

    /**
     * Called from GuffCore's postInit (MasterHandler.init), before downloads and loading: creates
     * the script managers.
     */
    public abstract void init();
}
