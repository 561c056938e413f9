package io.gallemex.RSMC.scripts.quest;

import com.teltavel.guffcore.api.scripts.ScriptBase;

/**
 * A quest script. Each player's stage in it is a QuestData, keyed by getScriptName().
 */
public class ScriptQuest extends ScriptBase {

    public ScriptQuest(String fileName, String scriptString) {
        super(fileName, scriptString);
    }
}
