package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.view.View;

/**
 * Text tool menu: text sizes and colours.
 */
public abstract class BaseDrawTextSettingWindow extends BaseAutoArrangeMenuWindow {

    private static final int[] TEXT_SIZES = {12, 16, 20, 24, 32};

    public BaseDrawTextSettingWindow(Context context) {
        super(context);
        View[] items = new View[TEXT_SIZES.length];
        for (int i = 0; i < TEXT_SIZES.length; i++) items[i] = textItem(String.valueOf(TEXT_SIZES[i]));
        addRow(items, 1, i -> onChangeTextSize(TEXT_SIZES[i]));
        addColorRow();
    }

    public abstract void onChangeTextSize(int textSize);
}
