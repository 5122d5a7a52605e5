package com.baijiayun.playback.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stand-in for the maker's playback JSON helpers, over Gson.
 */
public class PBJsonUtils {
    public static Gson gson = new Gson();

    public static <T> T parseString(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toString(Object object) {
        return gson.toJson(object);
    }
}
