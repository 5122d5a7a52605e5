/*
 * Defines the WeChat Pay contract: start a payment, register a ResultCallback, pass a result code
 * and message back, and release the API. A result code is 0 for success, -1 for an error and -2
 * for a cancel.
 */
package com.baijiayun.liveshow.ui.wxapi;

import android.content.Context;
import com.baijiayun.livecore.models.livereward.LPRechargeSignModel;

public interface WePayAPI {

  String WX_PAY_ERROR_CODE_KEY = "wx_pay_error_code";
  String WX_PAY_ERROR_MESSAGE_KEY = "wx_pay_err_msg";
  String WX_PAY_IS_NOT_HANDLE = "wx_pay_not_handle";

  void startWePay(Context context, LPRechargeSignModel signModel);

  void registerPayCallback(ResultCallback callback);

  void notifyPaymentCallback(int errorCode, String errorMsg);

  void unRegisterApp();

  /**
   * wx pay result callback
   */
  interface ResultCallback {
    int PAY_SUCCEED = 0;
    int PAY_ERROR = -1;
    int PAY_CANCEL = -2;

    void notifyCheckOrderStatus(int payResult, String payResultMessage);
  }
}
