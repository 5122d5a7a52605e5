package com.baijiayun.livebase.widgets.view.photoview;

/**
 * Told about double taps on a zoomable image view.
 */
public interface OnDoubleTapListener {
}
