package com.teltavel.guffcore.utility;

import java.util.HashMap;
import java.util.Map;

/**
 * A map with two keys: the first picks a map of the second key to values.
 */
public class StackMap<A, B, V> {
    private final Map<A, Map<B, V>> map = new HashMap<A, Map<B, V>>();

    public void put(A first, B second, V value) {
        Map<B, V> inner = map.get(first);
        if (inner == null) {
            inner = new HashMap<B, V>();
            map.put(first, inner);
        }
        inner.put(second, value);
    }

    /**
     * null when either key is absent.
     */
    public V get(A first, B second) {
        Map<B, V> inner = map.get(first);
        return inner == null ? null : inner.get(second);
    }

    /**
     * The live map for the first key, or null when it is absent.
     */
    public Map<B, V> get(A first) {
        return map.get(first);
    }
}
