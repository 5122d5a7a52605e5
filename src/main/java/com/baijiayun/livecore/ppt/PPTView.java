/*
 * Hosts the PPT and whiteboard views as a FrameLayout; each constructor only passes its arguments
 * to the parent.
 */
package com.baijiayun.livecore.ppt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * View that shows the room's PPT and whiteboard.
 */
public class PPTView extends FrameLayout {

    /**
     * Used when the view is created in code.
     */
    public PPTView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from XML.
     */
    public PPTView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PPTView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
