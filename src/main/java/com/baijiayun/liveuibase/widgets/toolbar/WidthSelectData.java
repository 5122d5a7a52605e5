package com.baijiayun.liveuibase.widgets.toolbar;

/**
 * A stroke width picked in a drawing menu, for the pen or (with {@code isMarker}) the marker.
 */
public class WidthSelectData {

    private final float width;
    /**
     * True for a marker width, false for the pen.
     */
    private final boolean marker;

    public WidthSelectData(float width, boolean marker) {
        this.width = width;
        this.marker = marker;
    }

    public float getWidth() {
        return width;
    }

    public boolean isMarker() {
        return marker;
    }
}
