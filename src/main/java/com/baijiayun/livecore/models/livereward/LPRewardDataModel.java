/*
 * Generic reward configuration block: configs of type T, a float minimum amount, an on/off flag
 * read from the JSON key status, and a type code.
 */
package com.baijiayun.livecore.models.livereward;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPRewardDataModel<T> {

  @SerializedName("config")
  public List<T> configs;

  @SerializedName("min_money")
  public float minMoney;

  @SerializedName("status")
  public boolean isOpen;

  @SerializedName("type")
  public int type;
}
