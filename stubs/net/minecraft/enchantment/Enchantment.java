// Stand-in for Minecraft 1.7.10's Enchantment (the host): only what this project calls.
package net.minecraft.enchantment;

import net.minecraft.util.StatCollector;

public class Enchantment {
    /** enchantmentsList, by id */
    public static final Enchantment[] field_77331_b = new Enchantment[256];
    static final Enchantment silkTouch = new Enchantment(33, "untouching");
    static final Enchantment fortune = new Enchantment(35, "lootBonusDigger");
    /** infinity */
    public static final Enchantment field_77342_w = new Enchantment(51, "arrowInfinite");

    /** effectId */
    public final int field_77352_x;
    private final String name;

    protected Enchantment(int id, String name) {
        field_77352_x = id;
        this.name = name;
        field_77331_b[id] = this;
    }

    /** getName: the translation key */
    public String func_77320_a() {
        return "enchantment." + name;
    }

    /** getTranslatedName: name and level, e.g. "Fortune II" */
    public String func_77316_c(int level) {
        return StatCollector.func_74838_a(func_77320_a()) + " " + StatCollector.func_74838_a("enchantment.level." + level);
    }
}
