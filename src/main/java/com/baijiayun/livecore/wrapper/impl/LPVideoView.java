package com.baijiayun.livecore.wrapper.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * View that shows a played stream. There is no player engine here, so it is a plain view.
 */
public class LPVideoView extends FrameLayout {

    /**
     * All three constructors only pass through to FrameLayout, so the view inflates from XML like
     * any other frame layout.
     */
    public LPVideoView(Context context) {
        super(context);
    }

    public LPVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LPVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
