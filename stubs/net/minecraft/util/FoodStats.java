// Stand-in for Minecraft 1.7.10's FoodStats (the host): only what this project calls.
package net.minecraft.util;

/** A player's hunger: food level (0..20), saturation (at most the food level) and exhaustion. */
public class FoodStats {
    private int foodLevel = 20;
    private float saturation = 5.0F, exhaustion;

    /** addStats: food capped at 20, saturation grows by food * modifier * 2 */
    public void func_75122_a(int food, float saturationModifier) {
        foodLevel = Math.min(foodLevel + food, 20);
        saturation = Math.min(saturation + food * saturationModifier * 2.0F, foodLevel);
    }

    /** addExhaustion: every 4 points use one point of saturation, or of food once saturation is gone */
    public void func_75113_a(float amount) {
        exhaustion = Math.min(exhaustion + amount, 40.0F);
        while (exhaustion >= 4.0F) {
            exhaustion -= 4.0F;
            if (saturation > 0) saturation = Math.max(saturation - 1.0F, 0);
            else foodLevel = Math.max(foodLevel - 1, 0);
        }
    }
}
