package com.baijiayun.liveuibase.liveshow.like;

import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the animators that float a heart up the like area: builds a random curved path from
 * the bottom of the parent to its top, and a random tilt.
 */
public abstract class TCAbstractPathAnimator {
    private final Random random = new Random();
    private final Config mConfig;

    public TCAbstractPathAnimator(Config config) {
        mConfig = config;
    }

    public Config getMConfig() {
        return mConfig;
    }

    /** A tilt of -25..25 degrees. */
    public float randomRotation() {
        // nextFloat() is in [0, 1), so the tilt runs from -25 inclusive up to, but not including,
        // 25.
        return random.nextFloat() * 50f - 25f;
    }

    /**
     * A cubic path from the bottom start point up to the top of [view]; [factor] widens the
     * swing, and the more hearts are in flight ([counter]) the higher the control points sit.
     */
    public Path createPath(AtomicInteger counter, View view, int factor) {
        Random r = random;
        int x = r.nextInt(mConfig.xRand);
        int x2 = r.nextInt(mConfig.xRand);
        int y = view.getHeight() - mConfig.initY;
        // This is how far the heart rises. nextInt needs a positive bound, so xRand and
        // animLengthRand must be above 0. At density 2 with 2 hearts in flight and factor 1: 2*15
        // + 120*1 + (0..99) gives 150..249.
        int y2 = counter.intValue() * 15 + mConfig.animLength * factor + r.nextInt(mConfig.animLengthRand);
        // bezierFactor must not be 0. From here on, factor is the control-point offset, not the
        // caller's factor. For a rise of 200 with bezierFactor 6 it is 33.
        factor = y2 / mConfig.bezierFactor;
        x = mConfig.xPointFactor + x;
        x2 = mConfig.xPointFactor + x2;
        // y3 is the end point and y2 becomes the midpoint. With height 800 and initY 60, y is 740.
        // A rise of 200 then gives y3 = 540 and midpoint 640.
        int y3 = y - y2;
        y2 = y - y2 / 2;
        Path p = new Path();
        p.moveTo(mConfig.initX, y);
        p.cubicTo(mConfig.initX, y - factor, x, y2 + factor, x, y2);
        // Starts the second curve at the midpoint, so the path is two cubics: start to midpoint,
        // then midpoint to end.
        p.moveTo(x, y2);
        p.cubicTo(x, y2 - factor, x2, y3 + factor, x2, y3);
        return p;
    }

    /** Adds [child] to [parent] and flies it; [marginEnd] is its distance from the end edge. */
    public abstract void start(View child, ViewGroup parent, int marginEnd);

    /** Sizes and timing of the hearts, in pixels and milliseconds. */
    public static class Config {
        public int initX;
        public int initY;
        public int xRand;
        public int animLengthRand;
        public int bezierFactor;
        public int xPointFactor;
        public int animLength;
        public int heartWidth;
        public int heartHeight;
        public int animDuration;
    }
}
