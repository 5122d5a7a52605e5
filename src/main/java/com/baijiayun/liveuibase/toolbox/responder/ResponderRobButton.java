package com.baijiayun.liveuibase.toolbox.responder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Random;

/**
 * The answer-racer ("rob") button a student taps during a responder round. It sits at a random
 * place in its container, and moves to a new random place when the container's size changes.
 */
public class ResponderRobButton extends TextView {
    private final Random random = new Random();

    public ResponderRobButton(Context context) {
        super(context);
    }

    /** Puts the button at a random place inside {@code parent}, keeping it wholly inside. */
    public void changePositionRandom(ViewGroup parent) {
        // Needs margin params from a parent, so a button that has not been added stays where it
        // is.
        if (parent == null || !(getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // The larger of the set and the measured size is used, so negative MATCH/WRAP params fall
        // back to the measured one. For example, parent 500 and button 100 give a left margin of 0
        // to 399.
        int leftBound = parent.getWidth() - Math.max(params.width, getWidth());
        int topBound = parent.getHeight() - Math.max(params.height, getHeight());
        // A parent no larger than the button pins the margin at 0; nextInt(0) would throw.
        params.leftMargin = leftBound <= 0 ? 0 : random.nextInt(leftBound);
        params.topMargin = topBound <= 0 ? 0 : random.nextInt(topBound);
        setLayoutParams(params);
    }
}
