package com.teltavel.guffcore.utility;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Random;

public class NumberUtils {
    private static final int[] ROMAN_VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] ROMAN_NUMERALS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    /**
     * e.g. 14 gives "XIV". 0 and below give "".
     */
    public static String intToRoman(int number) {
        StringBuilder ret = new StringBuilder();
        for (int i = 0; i < ROMAN_VALUES.length; i++) {
            while (number >= ROMAN_VALUES[i]) {
                ret.append(ROMAN_NUMERALS[i]);
                number -= ROMAN_VALUES[i];
            }
        }
        return ret.toString();
    }

    /**
     * Where value lies from min (0) to max (1), not clamped: (value - min) / (max - min), e.g.
     * value 50 from 1 to 99 gives 0.5.
     */
    public static float shiftedPercentage(float value, float min, float max) {
        return (value - min) / (max - min);
    }

    /**
     * The multiple of step nearest to value, e.g. 0.126 to 0.01 gives 0.13. Worked in decimal, so
     * the result prints without binary leftovers.
     */
    public static double roundToNearest(double value, double step) {
        return BigDecimal.valueOf(Math.round(value / step)).multiply(BigDecimal.valueOf(step)).doubleValue();
    }

    /**
     * The largest multiple of step not above value, e.g. 0.759 to 0.01 gives 0.75.
     */
    public static double floorToNearest(double value, double step) {
        BigDecimal decimalStep = BigDecimal.valueOf(step);
        return BigDecimal.valueOf(value).divide(decimalStep, 0, RoundingMode.FLOOR).multiply(decimalStep).doubleValue();
    }

    /**
     * 1 or -1 with even chances.
     */
    public static int randomNextSign(Random random) {
        return random.nextBoolean() ? 1 : -1;
    }

    /**
     * The compass direction from (x, z) of the player to the target (targetX, targetZ), e.g.
     * "north-east", or "Center" within radius blocks of it. North is toward negative z.
     */
    public static String getDirectionTo(double x, double z, int targetX, int targetZ, int radius) {
        double dx = targetX - x;
        double dz = targetZ - z;
        if (dx * dx + dz * dz <= radius * radius) {
            return "Center";
        }
        String[] directions = {"south", "south-west", "west", "north-west", "north", "north-east", "east", "south-east"};
        // atan2(-dx, dz) is 0 toward +z (south) and grows clockwise through west.
        double angle = Math.toDegrees(Math.atan2(-dx, dz));
        return directions[(int) Math.round((angle + 360) / 45) % 8];
    }

    /**
     * An array of count copies of value.
     */
    public static float[] floats(int count, float value) {
        float[] ret = new float[count];
        Arrays.fill(ret, value);
        return ret;
    }
}
