package com.baijiayun.livecore.models;

/**
 * Result of grabbing a red packet. Only status 0 means success.
 */
public class RobRedPacketModel {
    /**
     * 0:用户操作成功
     * 1:用户操作失败,系统繁忙
     * 2:未设置积分规则
     * 3:未开始抢积分红包活动
     * 4:您已参与、要对着呀
     * 5:活动已发完，下次要早
     * 6:剩余积分不足
     */
    public int status;

    /**
     * Read under the JSON key "score_amount", which is the same as the field name.
     */
    public int score_amount;
}
