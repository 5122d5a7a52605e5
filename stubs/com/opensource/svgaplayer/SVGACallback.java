package com.opensource.svgaplayer;

/**
 * Stand-in for SVGAPlayer's playback callback (the player is not served by a registry here): what
 * an {@link SVGAImageView} tells about the animation it plays.
 */
public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
