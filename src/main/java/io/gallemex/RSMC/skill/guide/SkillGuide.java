package io.gallemex.RSMC.skill.guide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The guide entries of one skill, grouped by category in the order they were first added. The
 * same entry may be added to several skills.
 */
public class SkillGuide {
    /** Category of entries added without one. */
    public static final String DEFAULT_CATEGORY = "General";

    private final Map<String, List<Guide>> mCategories = new LinkedHashMap<>();

    public SkillGuide() {
        // The overview comes first, though the recipe managers add their categories earlier.
        mCategories.put(DEFAULT_CATEGORY, new ArrayList<Guide>());
    }

    public void addGuideObject(Guide guide) {
        addGuideObject(DEFAULT_CATEGORY, guide);
    }

    public void addGuideObject(String category, Guide guide) {
        List<Guide> guides = mCategories.get(category);
        if (guides == null) {
            guides = new ArrayList<>();
            mCategories.put(category, guides);
        }
        guides.add(guide);
    }

    public Iterable<String> getCategories() {
        return mCategories.keySet();
    }

    /** Empty for an unknown category. */
    public List<Guide> getGuideObjectsFromCategory(String category) {
        List<Guide> guides = mCategories.get(category);
        return guides == null ? Collections.<Guide>emptyList() : guides;
    }
}
