/*
 * Plain holder without Gson annotations pairing a reward message's text with its
 * LPMessageDataModel; the constructor sets both fields.
 */
package com.baijiayun.livecore.models.livereward;

import com.baijiayun.livebase.models.LPMessageDataModel;

public class LPRewardMessageModel {

  public String content;
  public LPMessageDataModel dataModel;

  public LPRewardMessageModel(String content, LPMessageDataModel dataModel) {
    this.content = content;
    this.dataModel = dataModel;
  }
}
