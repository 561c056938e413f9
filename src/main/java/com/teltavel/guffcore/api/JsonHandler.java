package com.teltavel.guffcore.api;

import com.google.gson.JsonObject;

/**
 * Converts one kind of object to and from a JSON object.
 */
public interface JsonHandler<T> {
    JsonObject toJson(T obj);

    T fromJson(JsonObject json);
}
