package com.baijiayun.videoplayer.ui.subtitle;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The line of subtitle text over a video.
 */
public class SubtitleView extends AppCompatTextView {
    /**
     * Only the layout constructor exists, so this view is built by inflation.
     */
    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
