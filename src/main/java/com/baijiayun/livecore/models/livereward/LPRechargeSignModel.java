package com.baijiayun.livecore.models.livereward;

/**
 * A signed recharge order, handed to the payment app.
 */
public class LPRechargeSignModel {
}
