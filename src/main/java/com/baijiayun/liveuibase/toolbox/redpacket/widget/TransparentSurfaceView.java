package com.baijiayun.liveuibase.toolbox.redpacket.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Surface drawn over the room with a transparent background, on which the red-packet rain is
 * drawn.
 */
public class TransparentSurfaceView extends SurfaceView {

    public TransparentSurfaceView(Context context) {
        this(context, null);
    }

    public TransparentSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransparentSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Placed above the window's other views and surfaces, so the rain shows over the room.
        setZOrderOnTop(true);
        // A translucent format keeps undrawn areas see-through; the default surface format is
        // opaque.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }
}
