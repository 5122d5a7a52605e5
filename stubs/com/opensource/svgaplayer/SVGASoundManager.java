package com.opensource.svgaplayer;

/**
 * Stand-in for SVGAPlayer's sound manager: animations play no sound here.
 */
public final class SVGASoundManager {
    private static boolean initialized;

    private SVGASoundManager() {
    }

    public static void init() {
        initialized = true;
    }
}
