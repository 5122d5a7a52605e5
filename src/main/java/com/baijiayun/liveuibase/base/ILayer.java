package com.baijiayun.liveuibase.base;

import android.view.View;

/**
 * A layer of the room screen that windows are shown in.
 */
public interface ILayer {
    /**
     * width and height are layout sizes: pixels, or a LayoutParams constant such as WRAP_CONTENT,
     * which is what moveTo passes.
     */
    void addWindow(BaseWindow window, int width, int height);

    void removeWindow(BaseWindow window);

    View getView();
}
