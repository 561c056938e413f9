package io.gallemex.RSMC.scripts.quest;

import com.teltavel.guffcore.api.scripts.ScriptBase;
import com.teltavel.guffcore.scripting.PlayerWrapper;

import io.gallemex.RSMC.player.PlayerTracker;
import io.gallemex.RSMC.player.RSMCPlayer;
import io.gallemex.RSMC.quests.QuestData;

/**
 * A quest script. Each player's stage in it is a QuestData, keyed by getScriptName() in the
 * player's active and completed quests. Other scripts (promotions, which hear the player's
 * events) start and move it with start/getStage/setStage; the quest script defines, as it needs,
 * onStart(player), onStage(player, stage) and onComplete(player), which gives the reward.
 */
public class ScriptQuest extends ScriptBase {
    public static final String NOT_STARTED = "Not Started", STARTED = "Started", COMPLETE = "complete";

    public ScriptQuest(String fileName, String scriptString) {
        super(fileName, scriptString);
    }

    /** The player's stage: "Not Started" before start, "complete" once completed. */
    public String getStage(PlayerWrapper player) {
        RSMCPlayer p = PlayerTracker.getPlayer(player.getPlayer());
        if (p.completedQuests.containsKey(getScriptName())) return COMPLETE;
        QuestData data = p.activeQuests.get(getScriptName());
        return data == null ? NOT_STARTED : data.getStage();
    }

    /**
     * Starts the quest at stage "Started" unless the player has started it already; it becomes the
     * player's active quest when there is none. Returns whether it started.
     */
    public boolean start(PlayerWrapper player) {
        if (!getStage(player).equals(NOT_STARTED)) return false;
        RSMCPlayer p = PlayerTracker.getPlayer(player.getPlayer());
        QuestData data = new QuestData(player.getPlayer(), this);
        data.setStage(STARTED);
        p.activeQuests.put(getScriptName(), data);
        if (p.activeQuest == null) p.activeQuest = data;
        call("onStart", player);
        return true;
    }

    /** Moves a started quest to the stage; "complete" (any case) completes it and gives the reward. */
    public void setStage(PlayerWrapper player, String stage) {
        QuestData data = PlayerTracker.getPlayer(player.getPlayer()).activeQuests.get(getScriptName());
        if (data == null) return;
        data.setStage(stage);
        call("onStage", player, stage);
        if (stage.equalsIgnoreCase(COMPLETE)) call("onComplete", player);
    }
}
