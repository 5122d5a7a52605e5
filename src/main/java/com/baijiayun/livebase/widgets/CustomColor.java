package com.baijiayun.livebase.widgets;

/**
 * Partner colour overrides of the room theme, as "#RRGGBB" strings.
 */
public class CustomColor {
    public String windowBgColor;
    public String brandContainerColor;
    public String roomBgColor;
    public String blackboardColor;
    public String bottomMenuTextColor;
    public String mainTextColor;
    public String assistantTextColor;
    public String negativeBgColor;
    public String negativeTextColor;
    public String positiveTextColor;
}
