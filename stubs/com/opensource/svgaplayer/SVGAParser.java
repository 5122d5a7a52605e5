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

    /** What a decode reports: the parsed animation, or that there is none. */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** The player's audio callback (the files of an animation's sounds). */
    public interface PlayCallback {
        void onPlay(java.util.List<java.io.File> files);
    }

    /**
     * Decodes the animation at the URL. This stand-in parses nothing: the callback is told the
     * decode failed, so callers keep their static image.
     */
    public void decodeFromURL(java.net.URL url, ParseCompletion callback, PlayCallback playCallback) {
        if (callback != null) {
            callback.onError();
        }
    }
}
