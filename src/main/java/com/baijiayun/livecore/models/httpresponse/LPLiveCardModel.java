/*
 * One live card as returned over HTTP: id, name, serial, description, type, link and image, plus
 * snake_case timestamps and partner and room ids.
 */
package com.baijiayun.livecore.models.httpresponse;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, so any field added must be serializable too; every current field is a
 * String or an int.
 */
public class LPLiveCardModel extends LPDataModel implements Serializable {

    public String id;
    public String name;
    public int serial;
    public String desc;
    public String type;
    public String link;
    public String img;

    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("partner_id")
    public String partnerId;
    @SerializedName("room_id")
    public String roomId;
}
