package com.baijiayun.liveuibase.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layer of the room screens over which award (like) animations are played; it lets touches pass
 * through to the views below.
 */
public class AwardView extends FrameLayout {

    public AwardView(Context context) {
        this(context, null);
    }

    public AwardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AwardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These calls come after super, so they override any clickable or focusable attribute
        // given in layout XML.
        setClickable(false);
        setFocusable(false);
    }
}
