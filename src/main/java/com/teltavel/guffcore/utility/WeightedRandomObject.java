package com.teltavel.guffcore.utility;

/**
 * An object with a float weight, for WeightedRandomFloat.
 */
public class WeightedRandomObject<T> {
    public float weight;
    public T theObject;

    public WeightedRandomObject(float weight, T object) {
        this.weight = weight;
        this.theObject = object;
    }
}
