// Stand-in for Forge's AchievementPage (the host): only what this project calls.
package net.minecraftforge.common;

public class AchievementPage {
}
