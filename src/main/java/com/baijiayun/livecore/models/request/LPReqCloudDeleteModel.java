/*
 * Request body for deleting a cloud file: the file id is sent under fid, together with token, user
 * number and room id.
 */
package com.baijiayun.livecore.models.request;

import com.google.gson.annotations.SerializedName;

public class LPReqCloudDeleteModel extends LPRequestModel {

  @SerializedName("fid")
  public String fileId;
  @SerializedName("token")
  public String token;
  @SerializedName("user_number")
  public String userNumber;
  @SerializedName("room_id")
  public String roomId;

  /**
   * Takes the file id as the first argument, though it is assigned last.
   */
  public LPReqCloudDeleteModel(String fileId, String token, String userNumber, String roomId) {
    this.token = token;
    this.userNumber = userNumber;
    this.roomId = roomId;
    this.fileId = fileId;
  }
}
