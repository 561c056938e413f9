package io.gallemex.RSMC.skill.guide;

/** A guide entry unlocked at a level of its skill. */
public interface LevelledGuide {
    int getLevel();
}
