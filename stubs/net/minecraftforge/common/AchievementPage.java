// Stand-in for Forge's AchievementPage (the host): only what this project calls.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.stats.Achievement;

public class AchievementPage {
    private static final List<AchievementPage> pages = new ArrayList<AchievementPage>();

    private final List<Achievement> achievements;

    /**
     * The name is dropped in this stub, unlike Forge, which keeps it.
     */
    public AchievementPage(String name, Achievement... achievements) {
        this.achievements = new ArrayList<Achievement>(Arrays.asList(achievements));
    }

    public static void registerAchievementPage(AchievementPage page) {
        pages.add(page);
    }

}
