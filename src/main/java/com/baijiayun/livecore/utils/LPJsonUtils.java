package com.baijiayun.livecore.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * JSON helpers shared by the room core.
 */
public class LPJsonUtils {

    /**
     * One shared Gson. Gson instances are thread-safe, so every caller reuses this one.
     */
    public static final Gson gson = new Gson();

    private LPJsonUtils() {
    }

    /**
     * Turns a JSON text, a JsonElement or any object gson can serialize into a JsonObject. Throws
     * when the value is not a JSON object.
     */
    public static JsonObject toJsonObject(Object value) {
        JsonElement element;
        if (value instanceof JsonElement) {
            element = (JsonElement) value;
        } else if (value instanceof String) {
            // A String is parsed as JSON text and never wrapped as a JSON string. Malformed text
            // throws JsonSyntaxException.
            element = JsonParser.parseString((String) value);
        } else {
            element = gson.toJsonTree(value);
        }
        // Arrays and primitives throw IllegalStateException here. A null value becomes JsonNull
        // and throws too.
        return element.getAsJsonObject();
    }
}
