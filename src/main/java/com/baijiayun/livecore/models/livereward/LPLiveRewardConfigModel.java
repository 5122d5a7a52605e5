/*
 * Gift reward configuration entry read by Gson, with two constructors that build display-only
 * instances for a gift effect or a floating reward.
 */
package com.baijiayun.livecore.models.livereward;

import com.google.gson.annotations.SerializedName;

public class LPLiveRewardConfigModel {

    @SerializedName("reward_key")
    public int rewardKey = -1;
    @SerializedName("name")
    public String name;
    @SerializedName("price")
    public float price;
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("is_show")
    public boolean isShow;
    @SerializedName("special_effects")
    public int specialEffects;
    @SerializedName("gift_url")
    public String giftUrl;
    @SerializedName("is_float")
    public boolean isFloat;

    /**
     * Not annotated and set only by the second constructor; the first leaves it null.
     */
    public String sendUserName;

    /**
     * Fills only gift URL, image and effect code; isFloat stays false, price 0 and name and
     * sendUserName null.
     */
    public LPLiveRewardConfigModel(String giftUrl, String imgUrl, int specialEffects) {
        this.imgUrl = imgUrl;
        this.specialEffects = specialEffects;
        this.giftUrl = giftUrl;
    }

    /**
     * Fills only image, float flag and sender name; giftUrl stays null and specialEffects 0.
     */
    public LPLiveRewardConfigModel(String imgUrl, boolean isFloat, String sendUserName) {
        this.imgUrl = imgUrl;
        this.isFloat = isFloat;
        this.sendUserName = sendUserName;
    }
}
