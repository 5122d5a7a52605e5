package com.baijiayun.liveuibase.widgets.toolbar;

/**
 * A colour picked in a drawing menu.
 */
public class ColorSelectData {

    private final int color;
    /**
     * Only the selection can change after construction; the colour is fixed.
     */
    private boolean selected;

    /**
     * A colour given without a selection flag counts as selected.
     */
    public ColorSelectData(int color) {
        this(color, true);
    }

    public ColorSelectData(int color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }

    public int getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
