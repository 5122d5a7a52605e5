/*
 * Gson-mapped reward totals split into gift, red package and score, each an LPRewardCountModel; a
 * key missing from the JSON leaves its field null.
 */
package com.baijiayun.livecore.models.livereward;

import com.google.gson.annotations.SerializedName;

public class LPRewardCountResponse {

  @SerializedName("reward_gift")
  public LPRewardCountModel rewardGift;

  @SerializedName("reward_red_package")
  public LPRewardCountModel rewardRedPackage;

  @SerializedName("reward_score")
  public LPRewardCountModel rewardScore;
}
