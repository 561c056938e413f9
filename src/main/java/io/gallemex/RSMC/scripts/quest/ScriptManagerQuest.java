/*
 * The same shape as the other script managers: the folder name "Quests", with each file's name and
 * source turned into a ScriptQuest.
 */
package io.gallemex.RSMC.scripts.quest;

import com.teltavel.guffcore.api.scripts.MasterManager;
import com.teltavel.guffcore.api.scripts.ScriptManager;

public class ScriptManagerQuest extends ScriptManager<ScriptQuest> {

    public ScriptManagerQuest(MasterManager master) {
        super(master);
    }

    @Override
    public String getTypeName() {
        return "Quests";
    }

    @Override
    public ScriptQuest newScript(String fileName, String scriptString) {
        return new ScriptQuest(fileName, scriptString);
    }
}
