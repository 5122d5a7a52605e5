/*
 * Gson-mapped room decoration settings as raw strings: logo image and link, custom and default H5
 * background images, the selected theme and a custom border color.
 */
package com.baijiayun.livecore.models.launch;

import com.google.gson.annotations.SerializedName;

public class LPCustomDecorate {
    @SerializedName("logo_img")
    public String logoImg;
    @SerializedName("logo_link")
    public String logoLink;
    @SerializedName("custom_h5_bg_img")
    public String customBgImg;
    @SerializedName("h5_bg_img")
    public String bgImg;
    @SerializedName("select_theme")
    public String selectTheme;
    @SerializedName("custom_border_color")
    public String customBorderColor;
}
