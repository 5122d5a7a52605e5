package com.opensource.svgaplayer;

import android.content.Context;

/**
 * Stand-in for SVGAPlayer's download cache: remembers where animations would be cached.
 */
public final class SVGACache {
    public enum Type { DEFAULT, FILE }

    private static Type type = Type.DEFAULT;

    private SVGACache() {
    }

    public static void onCreate(Context context, Type cacheType) {
        type = cacheType;
    }
}
