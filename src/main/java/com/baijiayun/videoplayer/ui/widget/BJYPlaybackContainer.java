package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame a class-playback screen lays its main view in.
 */
public class BJYPlaybackContainer extends FrameLayout {
    /**
     * Only the layout constructor exists, so this frame is built by inflation.
     */
    public BJYPlaybackContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
