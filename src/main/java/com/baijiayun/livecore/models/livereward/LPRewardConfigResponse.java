/*
 * Groups gift reward configs, typed as LPLiveRewardConfigModel, with cash reward configs typed as
 * plain strings.
 */
package com.baijiayun.livecore.models.livereward;

public class LPRewardConfigResponse {

  public LPRewardDataModel<LPLiveRewardConfigModel> giftRewardModel;
  public LPRewardDataModel<String> cashRewardModel;
}
