package com.opensource.svgaplayer;

import android.content.Context;

/**
 * Stand-in for SVGAPlayer's parser (the animation player is not served by a registry here): keeps
 * the context it is given; it parses no animations.
 */
public class SVGAParser {
    private static final SVGAParser SHARED = new SVGAParser();
    private Context context;

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
