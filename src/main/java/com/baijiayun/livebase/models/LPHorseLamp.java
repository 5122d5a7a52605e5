/*
 * Serializable marquee settings read by Gson from snake_case keys. The field initializers give the
 * defaults that stay when a key is absent, and the constructors set only the text, size and color.
 */
package com.baijiayun.livebase.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LPHorseLamp implements Serializable {
    @SerializedName("font_bold")
    public int fontBold;

    /**
     * 1用户自定义；
     * 2接口下发；
     * 控制跑马灯的权限
     */
    public int type;
    @SerializedName("font_size")
    public int fontSize = 14;
    @SerializedName("color")
    public String color = "#000000";
    @SerializedName("opacity")
    public float opacity = 1.0f;
    public int count = 1;

    @SerializedName("background_color")
    public String backgroundColor = "#090300";
    @SerializedName("background_opacity")
    public float backgroundOpacity = .7f;
    /**
     * roll-滚动，blink-闪烁
     */
    @SerializedName("display_mode")
    public String displayMode = "roll";
    /**
     * 默认滚动跑马灯速度，单位秒，取值范围[0,100]
     */
    @SerializedName("display_roll_duration")
    public int displayRollDuration = 30;
    /**
     * 闪烁速度，单位秒
     */
    @SerializedName("display_blink_duration")
    public int displayBlinkDuration = 3;
    @SerializedName("value")
    public String value;


    /**
     * Gson can build instances through this no-argument constructor, which keeps the initializer
     * defaults such as fontSize 14 and opacity 1.0.
     */
    public LPHorseLamp(){
    }

    public LPHorseLamp(String value) {
        this.value = value;
    }

    /**
     * Sets only the text, size and color, so the display mode stays roll with a 30 second roll
     * duration.
     */
    public LPHorseLamp(String value, int fontSize, String color) {
        this.value = value;
        this.fontSize = fontSize;
        this.color = color;
    }

}
