package com.baijiayun.livecore.models.livereward;

/**
 * A signed recharge order, handed to the payment app (WeChat Pay's request fields).
 */
public class LPRechargeSignModel {
    public String appId;
    public String mchId;
    public String prepayId;
    public String orderExtend;
    public String noncestr;
    public String timestamp;
    /**
     * Signature covering the other fields, so none may be altered before they are handed over.
     */
    public String sign;
}
