/*
 * Maps a JSON block of video presets keyed by aspect ratio (16_9, 4_3, 9_16), each holding one
 * AVParams per quality tier, and flattens them into a single list. Gson fills the fields through
 * the SerializedName keys, and getAllDefinitions joins the six-entry list of each ratio.
 */
package com.baijiayun.bjyrtcengine.Defines;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LiveDefinitionModel {
  @SerializedName("16_9")    public LiveDefinition _16_9;
  @SerializedName("4_3")    public LiveDefinition _4_3;
  @SerializedName("9_16")    public LiveDefinition _9_16;

  public static class LiveDefinition {
    @SerializedName("1080p")    public WebRTCExtParams.AVParams _1080p;
    @SerializedName("720p")      public WebRTCExtParams.AVParams _720p;
    public WebRTCExtParams.AVParams high;
    public WebRTCExtParams.AVParams low;
    public WebRTCExtParams.AVParams std;
    @SerializedName("super")
    public WebRTCExtParams.AVParams superHigh;

    /**
     * Returns six entries in the fixed order low, std, high, super, 720p, 1080p. A tier missing
     * from the JSON is added as null, so the size is always six.
     */
    public List<WebRTCExtParams.AVParams> getAVParamList() {
      List<WebRTCExtParams.AVParams> allParams = new ArrayList<>();
      allParams.add(low);
      allParams.add(std);
      allParams.add(high);
      allParams.add(superHigh);
      allParams.add(_720p);
      allParams.add(_1080p);
      return allParams;
    }
  }


  /**
   * 获取所有比例的分辨率
   */
  public List<WebRTCExtParams.AVParams> getAllDefinitions() {
    // Order is 4:3, 16:9, 9:16, giving 18 entries; a missing ratio object throws
    // NullPointerException here.
    List<WebRTCExtParams.AVParams> allDefinitions = new ArrayList<>();
    allDefinitions.addAll(_4_3.getAVParamList());
    allDefinitions.addAll(_16_9.getAVParamList());
    allDefinitions.addAll(_9_16.getAVParamList());
    return allDefinitions;
  }
}
