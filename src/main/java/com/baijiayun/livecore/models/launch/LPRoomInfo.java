package com.baijiayun.livecore.models.launch;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.widgets.CustomColor;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel;
import com.google.gson.annotations.SerializedName;

/**
 * The room as the server describes it on entering.
 */
public class LPRoomInfo {
    /**
     * Numeric room id. It is a long, so do not narrow it to int.
     */
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("title")
    public String title;
    /**
     * Mapped to the enum by gson, so a value it doesn't know yields null.
     */
    @SerializedName("room_type")
    public LPConstants.LPRoomType roomType;
    /**
     * Theme colours of the partner; null keeps the default theme.
     */
    @SerializedName("custom_color")
    public CustomColor customColor;
    @SerializedName("is_mock_live")
    public boolean isMockLive;
    @SerializedName("is_push_live")
    public boolean isPushLive;
    /**
     * 0: no groups; 1 and 2: the two group-class modes.
     */
    @SerializedName("new_group_live")
    public int newGroupLive;
    /**
     * Settings for graphic live rooms. Null when the JSON doesn't carry them.
     */
    @SerializedName("graphic_live_config")
    public LPGraphicLiveConfigModel graphicLiveConfig;
}
