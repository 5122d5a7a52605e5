/*
 * Paged cloud-file listing request carrying a search query, page number and size, parent folder id
 * and the room credentials.
 */
package com.baijiayun.livecore.models.request;

import com.google.gson.annotations.SerializedName;

public class LPReqCloudFileAllModel extends LPRequestModel {

  @SerializedName("need_public_file")
  public int needPublicFile = 1;

  @SerializedName("query")
  public String searchKey;

  @SerializedName("page")
  public int nowPage = 1;

  @SerializedName("page_size")
  public int pageSize = 20;

  @SerializedName("token")
  public String roomToken;

  @SerializedName("room_id")
  public String roomId;

  @SerializedName("user_number")
  public String userNumber;

  @SerializedName("parent_finder_id")
  public String parentFinderId;

  /**
   * Sets only room token, room id and user number; searchKey and parentFinderId stay null until
   * assigned.
   */
  public LPReqCloudFileAllModel(String roomToken, String roomId, String userNumber) {
    this.roomToken = roomToken;
    this.roomId = roomId;
    this.userNumber = userNumber;
  }
}
