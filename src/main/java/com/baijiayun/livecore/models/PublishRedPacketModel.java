package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

/**
 * Result of publishing a points red packet. Only status 0 means success.
 */
public class PublishRedPacketModel {
    /**
     * 0:成功
     * 1:失败
     * 2:积分不足
     * 3:活动已发完，下次要早
     * 4:超过发放限制
     * 5:未知错误
     * 6:其他用户发起抢答积分红包， 请稍后再试
     * 7:抢答状态中，无法操作积分红包
     */
    public int status;

    /**
     * Defaults to 0 when the response has no "package_id".
     */
    @SerializedName("package_id")
    public int packageId;

}
