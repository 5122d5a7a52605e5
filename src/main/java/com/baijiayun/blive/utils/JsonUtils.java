/*
 * Builds one shared Gson instance when the class loads, set up so that four BLiveDef enum types
 * are written as the value their getter returns rather than the constant name Gson writes by
 * default. The adapters are registered only as serializers, so reading JSON back into these enums
 * still uses Gson's default enum handling.
 */
package com.baijiayun.blive.utils;

import com.baijiayun.blive.context.BLiveDef;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class JsonUtils {
    private final static String TAG = "JsonUtils";
    /**
     * Set once in the static block below; callers use it directly.
     */
    public static Gson gson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lets NaN and infinite float or double values be written instead of making serialization
        // throw.
        gsonBuilder.serializeSpecialFloatingPointValues();

        gsonBuilder.registerTypeAdapter(BLiveDef.BLiveLayoutMode.class, new BLiveLayoutModeSerializer());
        gsonBuilder.registerTypeAdapter(BLiveDef.BLiveRoleType.class, new BLiveRoleTypeSerializer());
        gsonBuilder.registerTypeAdapter(BLiveDef.BLiveFitMode.class, new BLiveFitModeSerializer());
        gsonBuilder.registerTypeAdapter(BLiveDef.BLiveResolution.class, new BLiveResolutionSerializer());
        gson = gsonBuilder.create();
    }

    private static class BLiveLayoutModeSerializer implements JsonSerializer<BLiveDef.BLiveLayoutMode> {
        @Override
        public JsonElement serialize(BLiveDef.BLiveLayoutMode layout, Type type, JsonSerializationContext jsonSerializationContext) {
            // The JSON value is whatever getLayout returns, so changing that getter changes the
            // serialized form; the other three serializers work the same way with their own
            // getters.
            return new JsonPrimitive(layout.getLayout());
        }
    }

    private static class BLiveRoleTypeSerializer implements JsonSerializer<BLiveDef.BLiveRoleType> {
        @Override
        public JsonElement serialize(BLiveDef.BLiveRoleType layout, Type type, JsonSerializationContext jsonSerializationContext) {
            return new JsonPrimitive(layout.getType());
        }
    }

    private static class BLiveFitModeSerializer implements JsonSerializer<BLiveDef.BLiveFitMode> {
        @Override
        public JsonElement serialize(BLiveDef.BLiveFitMode layout, Type type, JsonSerializationContext jsonSerializationContext) {
            return new JsonPrimitive(layout.getMode());
        }
    }

    private static class BLiveResolutionSerializer implements JsonSerializer<BLiveDef.BLiveResolution> {
        @Override
        public JsonElement serialize(BLiveDef.BLiveResolution layout, Type type, JsonSerializationContext jsonSerializationContext) {
            return new JsonPrimitive(layout.getType());
        }
    }
}
