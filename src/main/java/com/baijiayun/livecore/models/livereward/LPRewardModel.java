/*
 * Gson-mapped reward payload: effect code, gift URL, float flag, type, reward name, integer money,
 * custom image, and a user token read from user_token into the field token.
 */
package com.baijiayun.livecore.models.livereward;

import com.google.gson.annotations.SerializedName;

public class LPRewardModel {

  @SerializedName("special_effects")
  public int specialEffects;

  @SerializedName("gift_url")
  public String giftUrl;

  @SerializedName("is_float")
  public boolean isFloat;

  @SerializedName("type")
  public int type;

  @SerializedName("reward_name")
  public String rewardName;

  @SerializedName("money")
  public int money;

  @SerializedName("user_token")
  public String token;

  @SerializedName("custom_img")
  public String customImg;
}
