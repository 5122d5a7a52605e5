package com.baijiayun.livecore.wrapper.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * View that shows the local camera preview. There is no camera engine here, so it is a plain view.
 */
public class LPCameraView extends FrameLayout {

    /**
     * The standard View constructors, so the view can be created in code or inflated from an XML
     * layout.
     */
    public LPCameraView(Context context) {
        super(context);
    }

    public LPCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LPCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
