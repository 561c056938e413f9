/*
 * GuffCore's own script master. It names itself with the mod name, keeps its scripts under the
 * proxy's directory, and on init creates its one script manager, the drop-modifier manager.
 */
package com.teltavel.guffcore.scripts;

import com.teltavel.guffcore.api.scripts.MasterManager;
import com.teltavel.guffcore.api.scripts.ScriptManager;
import com.teltavel.guffcore.main.GuffCore;

import java.io.File;

/**
 * GuffCore's own scripts, kept in config/GuffCore/<type>. Registered as "Guff's Core"
 * (/guffcore reloadScripts Guff's_Core).
 */
public class GuffCoreMasterManager extends MasterManager<ScriptManager<?>> {
    /**
     * Created when the class loads, so it exists before init is called.
     */
    public static GuffCoreMasterManager instance = new GuffCoreMasterManager();

    /**
     * Null until init has run.
     */
    public ScriptManagerDropModifier managerDropModifier;

    @Override
    public String getBaseName() {
        return GuffCore.MOD_NAME;
    }

    @Override
    public File getDir() {
        return GuffCore.guffCoreProxy.getDirectory();
    }

    @Override
    public void init() {
        // The new manager registers itself in this master's map under its type name.
        managerDropModifier = new ScriptManagerDropModifier(this);
    }
}
