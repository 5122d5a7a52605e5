/*
 * Gson-mapped graphic-live settings: host display name, host avatar URL and an integer status as
 * sent in the JSON.
 */
package com.baijiayun.livecore.models.graphiclive;

import com.google.gson.annotations.SerializedName;

public class LPGraphicLiveConfigModel {
    @SerializedName("host_nickname")
    public String hostNickname;
    @SerializedName("host_avatar_url")
    public String hostAvatarUrl;
    @SerializedName("status")
    public int status;

}
