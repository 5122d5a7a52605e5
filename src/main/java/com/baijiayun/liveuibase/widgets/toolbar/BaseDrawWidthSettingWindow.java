package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.view.View;

/**
 * Pen (or marker, with {@code showMarker}) menu: stroke widths and colours.
 */
public abstract class BaseDrawWidthSettingWindow extends BaseAutoArrangeMenuWindow {

    private static final float[] PEN_WIDTHS = {2f, 4f, 6f, 8f};
    private static final float[] MARKER_WIDTHS = {10f, 14f, 18f, 24f};

    protected final boolean showMarker;

    public BaseDrawWidthSettingWindow(boolean showMarker, Context context) {
        super(context);
        this.showMarker = showMarker;
        final float[] widths = showMarker ? MARKER_WIDTHS : PEN_WIDTHS;
        View[] items = new View[widths.length];
        for (int i = 0; i < widths.length; i++) items[i] = textItem(String.valueOf((int) widths[i]));
        addRow(items, 0, i -> onChangeWidth(new WidthSelectData(widths[i], showMarker)));
        addColorRow();
    }

    public abstract void onChangeWidth(WidthSelectData widthSelectData);
}
