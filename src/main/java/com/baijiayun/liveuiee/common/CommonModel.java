package com.baijiayun.liveuiee.common;

import java.io.Serializable;

/**
 * One entry of the EE room's menu and share grids (LiveEECommonDialog): its icon, title, the
 * type reported when it is tapped, and an optional corner label. Serializable because the list
 * travels in the dialog's arguments.
 */
public class CommonModel implements Serializable {
    /**
     * Fixed stream id; the grid list is written into the dialog arguments and read back with this
     * class.
     */
    private static final long serialVersionUID = 1L;

    /** Icon drawable; null leaves the grid cell's image as it is. */
    public Integer iconRes;
    public String title;
    /** What the tap reports to the click listener; null reports nothing. */
    public Integer type;
    /**
     * Shown only when hasCorner is true.
     */
    public String cornerText;
    /** Whether the corner label is shown. */
    public boolean hasCorner;

    /**
     * Accessors for the public hasCorner field; both reach the same value.
     */
    public boolean isHasCorner() {
        return hasCorner;
    }

    public void setHasCorner(boolean hasCorner) {
        this.hasCorner = hasCorner;
    }
}
