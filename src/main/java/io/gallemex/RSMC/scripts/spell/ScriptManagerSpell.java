package io.gallemex.RSMC.scripts.spell;

import com.teltavel.guffcore.api.scripts.MasterManager;
import com.teltavel.guffcore.api.scripts.ScriptManager;

import io.gallemex.RSMC.skill.SkillBase;
import io.gallemex.RSMC.skill.guide.Guide;
import io.gallemex.RSMC.skill.guide.GuideSpell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Spells, also sorted into spell books: book name (alphabetical) to its spells, lowest level
 * requirement first. Every spell is also listed in the magic guide under "Spells".
 */
public class ScriptManagerSpell extends ScriptManager<ScriptSpell> {
    public static final String GUIDE_CATEGORY = "Spells";

    private volatile Map<String, List<ScriptSpell>> organizedSpells = new TreeMap<>();

    public ScriptManagerSpell(MasterManager master) {
        super(master);
    }

    @Override
    public String getTypeName() {
        return "Spells";
    }

    @Override
    public ScriptSpell newScript(String fileName, String scriptString) {
        return new ScriptSpell(fileName, scriptString);
    }

    @Override
    public void resetScripts() {
        super.resetScripts();
        organizeSpells();
    }

    @Override
    public void addScriptFromSource(String fileName, String scriptString, boolean replace) {
        super.addScriptFromSource(fileName, scriptString, replace);
        organizeSpells();
    }

    /**
     * GuiSpellbook calls this on the client's render thread, so the icon textures not made yet are
     * made here.
     */
    public Map<String, List<ScriptSpell>> getOrganizedSpells() {
        Map<String, List<ScriptSpell>> books = organizedSpells;
        for (List<ScriptSpell> book : books.values()) {
            for (ScriptSpell spell : book) {
                spell.loadIcon();
            }
        }
        return books;
    }

    /**
     * Books and guide entries are rebuilt from the stored scripts, so a replaced spell leaves no
     * stale entry.
     */
    private void organizeSpells() {
        Map<String, List<ScriptSpell>> books = new TreeMap<>();
        for (ScriptSpell spell : getScripts().values()) {
            List<ScriptSpell> book = books.get(spell.getSpellBook());
            if (book == null) {
                book = new ArrayList<>();
                books.put(spell.getSpellBook(), book);
            }
            book.add(spell);
        }
        for (List<ScriptSpell> book : books.values()) {
            Collections.sort(book, new Comparator<ScriptSpell>() {
                @Override
                public int compare(ScriptSpell a, ScriptSpell b) {
                    return Integer.compare(a.getLevelRequirement(), b.getLevelRequirement());
                }
            });
        }
        organizedSpells = books;
        List<Guide> guides = SkillBase.magic.getSkillGuide().getGuideObjectsFromCategory(GUIDE_CATEGORY);
        guides.clear();
        for (List<ScriptSpell> book : books.values()) {
            for (ScriptSpell spell : book) {
                SkillBase.magic.getSkillGuide().addGuideObject(GUIDE_CATEGORY, new GuideSpell(spell));
            }
        }
    }
}
