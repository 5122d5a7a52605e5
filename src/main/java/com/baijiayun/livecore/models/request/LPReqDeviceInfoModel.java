/*
 * Device-info report request whose constructor copies room and user identity and flattens a string
 * map into bracketed keys such as data[camera_status].
 */
package com.baijiayun.livecore.models.request;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class LPReqDeviceInfoModel extends LPRequestModel {
    @SerializedName("room_id")
    public String roomId;
    @SerializedName("token")
    public String token;
    @SerializedName("user_number")
    public String userNumber;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("user_role")
    public String userRole;

    /**
     * The bracketed names are used literally as keys, so for example the map entry camera_status
     * goes out as data[camera_status].
     */
    @SerializedName("data[camera_status]")
    public String cameraStatus;

    @SerializedName("data[mic_status]")
    public String micStatus;

    @SerializedName("data[speaker_status]")
    public String speakerStatus;

    @SerializedName("data[os]")
    public String os;

    @SerializedName("data[client]")
    public String client;

    @SerializedName("data[ip]")
    public String ip;

    /**
     * data must not be null, since get is called on it directly; a key missing from the map leaves
     * its field null, so a map without ip yields a null ip.
     */
    public LPReqDeviceInfoModel(String roomId, String token, String userNumber, String userName, String userRole, Map<String,String> data) {
        this.roomId = roomId;
        this.token = token;
        this.userNumber = userNumber;
        this.userName = userName;
        this.userRole = userRole;

        this.cameraStatus = data.get("camera_status");
        this.micStatus = data.get("mic_status");
        this.speakerStatus = data.get("speaker_status");
        this.os = data.get("os");
        this.client = data.get("client");
        this.ip = data.get("ip");
    }

}
