/*
 * Reward result with a string code and a flag for whether the reward configuration changed; Gson
 * maps both and the constructor sets both directly.
 */
package com.baijiayun.livecore.models.livereward;

import com.google.gson.annotations.SerializedName;

public class LPRewardResultModel {

  @SerializedName("code")
  public String code;

  @SerializedName("is_config_change")
  public boolean isConfigChange;

  public LPRewardResultModel(String code, boolean isConfigChange) {
    this.code = code;
    this.isConfigChange = isConfigChange;
  }
}
