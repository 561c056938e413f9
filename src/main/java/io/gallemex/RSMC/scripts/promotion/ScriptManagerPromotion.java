/*
 * Gives GuffCore the folder name "Promotions" and builds a ScriptPromotion from each file name and
 * its source text. The manager adds no state of its own.
 */
package io.gallemex.RSMC.scripts.promotion;

import com.teltavel.guffcore.api.scripts.MasterManager;
import com.teltavel.guffcore.api.scripts.ScriptManager;

public class ScriptManagerPromotion extends ScriptManager<ScriptPromotion> {

    public ScriptManagerPromotion(MasterManager master) {
        super(master);
    }

    @Override
    public String getTypeName() {
        return "Promotions";
    }

    @Override
    public ScriptPromotion newScript(String fileName, String scriptString) {
        return new ScriptPromotion(fileName, scriptString);
    }
}
