package com.baijiayun.liveuibase.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Null-safe reads from the JSON objects the room sends.
 */
public final class JsonObjectUtil {
    private JsonObjectUtil() {
    }

    /**
     * The value of [key] as a string, or "" when the object or the key is missing, the value is
     * JSON null, or it is not a primitive.
     */
    public static String getAsString(JsonObject jsonObject, String key) {
        if (jsonObject == null || key == null || !jsonObject.has(key)) {
            return "";
        }
        JsonElement element = jsonObject.get(key);
        // Gson's getAsString throws for a JSON object, so non-primitives also give "". Numbers and
        // booleans come back as text, e.g. 12 → "12".
        if (element == null || element.isJsonNull() || !element.isJsonPrimitive()) {
            return "";
        }
        return element.getAsString();
    }
}
