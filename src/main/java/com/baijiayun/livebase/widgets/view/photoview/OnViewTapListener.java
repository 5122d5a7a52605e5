package com.baijiayun.livebase.widgets.view.photoview;

import android.view.View;

/**
 * Told about a single tap on a {@link PhotoView}, once it is sure not to be a double tap.
 */
public interface OnViewTapListener {
    /**
     * @param view the tapped view
     * @param x    tap position in the view, in pixels
     * @param y    tap position in the view, in pixels
     */
    void onViewTap(View view, float x, float y);
}
