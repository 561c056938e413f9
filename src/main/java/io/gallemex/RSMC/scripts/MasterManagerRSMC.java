/*
 * A lazy singleton that ties RSMC's three script managers to GuffCore's MasterManager. getBaseName
 * and getDir supply the name and the data directory, and init builds the spell, promotion and
 * quest managers, each given this master. The getters return null until init has run.
 */
package io.gallemex.RSMC.scripts;

import com.teltavel.guffcore.api.scripts.MasterManager;
import com.teltavel.guffcore.api.scripts.ScriptManager;

import io.gallemex.RSMC.RSMC;
import io.gallemex.RSMC.scripts.promotion.ScriptManagerPromotion;
import io.gallemex.RSMC.scripts.quest.ScriptManagerQuest;
import io.gallemex.RSMC.scripts.spell.ScriptManagerSpell;

import java.io.File;

/**
 * RSMC's scripts, kept in config/RSMC/Spells, Promotions and Quests. Registered with GuffCore as
 * "RSMC" (/guffcore reloadScripts RSMC). The managers exist once GuffCore's postInit ran init().
 */
public class MasterManagerRSMC extends MasterManager<ScriptManager<?>> {
    private static MasterManagerRSMC instance;

    private ScriptManagerSpell spellManager;
    private ScriptManagerPromotion promotionManager;
    private ScriptManagerQuest questManager;

    /**
     * Not synchronized: the instance is made on the first call, by whichever thread makes it.
     */
    public static MasterManagerRSMC getInstance() {
        if (instance == null) instance = new MasterManagerRSMC();
        return instance;
    }

    @Override
    public String getBaseName() {
        return RSMC.MOD_ID;
    }

    @Override
    public File getDir() {
        return RSMC.dataDir;
    }

    /**
     * Calling init again replaces all three managers with new ones.
     */
    @Override
    public void init() {
        spellManager = new ScriptManagerSpell(this);
        promotionManager = new ScriptManagerPromotion(this);
        questManager = new ScriptManagerQuest(this);
    }

    public ScriptManagerSpell getSpellManager() {
        return spellManager;
    }

    public ScriptManagerPromotion getPromotionManager() {
        return promotionManager;
    }

    public ScriptManagerQuest getQuestManager() {
        return questManager;
    }
}
