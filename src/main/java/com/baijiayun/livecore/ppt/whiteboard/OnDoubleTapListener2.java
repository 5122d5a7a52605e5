package com.baijiayun.livecore.ppt.whiteboard;

import com.baijiayun.livebase.widgets.view.photoview.OnDoubleTapListener;
import com.baijiayun.livecore.ppt.whiteboard.shape.Shape;

/**
 * Adds a callback for a double tap that lands on a whiteboard shape.
 */
public interface OnDoubleTapListener2 extends OnDoubleTapListener {
    void onDoubleTapOnShape(Shape shape);
}
