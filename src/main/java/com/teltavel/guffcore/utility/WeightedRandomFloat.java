package com.teltavel.guffcore.utility;

import java.util.List;
import java.util.Random;

public class WeightedRandomFloat {
    /**
     * Picks an entry with a chance of its weight over the total weight, e.g. weights 3 and 1 give
     * 75% and 25%. Returns null for an empty list.
     */
    public static <T extends WeightedRandomObject<?>> T getRandomItem(Random random, List<T> list) {
        if (list.isEmpty()) {
            return null;
        }
        float total = 0;
        for (T item : list) {
            total += item.weight;
        }
        float pick = random.nextFloat() * total;
        for (T item : list) {
            pick -= item.weight;
            if (pick < 0) {
                return item;
            }
        }
        return list.get(list.size() - 1);
    }
}
