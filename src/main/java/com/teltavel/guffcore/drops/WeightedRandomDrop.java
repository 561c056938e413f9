/*
 * Wraps a Drop for weighted picking, using the absolute value of its weight.
 */
package com.teltavel.guffcore.drops;

import com.teltavel.guffcore.utility.WeightedRandomObject;

public class WeightedRandomDrop extends WeightedRandomObject<Drop> {
    public WeightedRandomDrop(Drop reward) {
        super(Math.abs(reward.weight), reward);
    }
}
