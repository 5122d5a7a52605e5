/*
 * Sends a WeChat Pay request built from a recharge sign model and reports the outcome through a
 * registered ResultCallback. startWePay creates and registers the WeChat API on first use or after
 * unRegisterApp. If the request is sent it shows a waiting dialog; otherwise it picks an error
 * message and reports PAY_ERROR. notifyPaymentCallback dismisses the dialog and forwards a result
 * code. registerPayCallback must run before startWePay so that a failed send can be reported.
 * unRegisterApp clears both the API and the callback, so later results are dropped until a new
 * callback is registered.
 */
package com.baijiayun.liveshow.ui.wxapi;

import android.content.Context;
import com.baijiayun.livecore.models.livereward.LPRechargeSignModel;

import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.liveshow.ui.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LiveShowWePayImpl implements WePayAPI {
  private IWXAPI iwxapi;
  private ResultCallback callback;
  private LoadingDialog waitDialog;
  private Context mContext;

  @Override
  public void startWePay(Context context, LPRechargeSignModel model) {
    mContext = context;
    // The API and the dialog are created together, so the first dialog is reused until
    // unRegisterApp sets the API back to null.
    if (iwxapi == null) {
      iwxapi = WXAPIFactory.createWXAPI(context, null);
      iwxapi.registerApp(LiveSDK.WX_PAY_APP_ID);
      waitDialog = new LoadingDialog(context);
    }
    PayReq req = new PayReq();

    req.appId = model.appId;
    req.partnerId = model.mchId;
    req.prepayId = model.prepayId;
    req.packageValue = model.orderExtend;
    req.nonceStr = model.noncestr;
    req.timeStamp = model.timestamp;
    req.sign = model.sign;
    boolean isSendData = iwxapi.sendReq(req);
    if (isSendData) {
      waitDialog.setTips(context.getString(R.string.bjy_show_recharge_dialog_wait));
      waitDialog.show();
    } else {
      waitDialog.dismiss();
      String message = context.getString(R.string.bjy_show_recharge_wx_callup_unknown_error);
      if (!isWxAppInstalled()) {
        message = context.getString(R.string.bjy_show_recharge_not_install_wx);
      }
      // This check comes after the install check, so an unsupported-version message replaces a
      // not-installed message when both apply.
      if (!isWxApiSupported()) {
        message = context.getString(R.string.bjy_show_recharge_wx_version_not_support);
      }
      callback.notifyCheckOrderStatus(ResultCallback.PAY_ERROR, message);
      unRegisterApp();
    }
  }

  @Override
  public void registerPayCallback(ResultCallback callback) {
    this.callback = callback;
  }

  @Override
  public void notifyPaymentCallback(int code, String message) {
    waitDialog.setTips(mContext.getString(R.string.bjy_show_recharge_dialog_result));
    waitDialog.dismiss();
    if (null != callback) {
      this.callback.notifyCheckOrderStatus(code, message);
    }
  }

  boolean isWxAppInstalled() {
    return iwxapi.isWXAppInstalled();
  }

  boolean isWxApiSupported() {
    return iwxapi.getWXAppSupportAPI() >= 0x22000001;
  }

  @Override
  public void unRegisterApp() {
    iwxapi.unregisterApp();
    // Cleared so that the next startWePay creates and registers the API again.
    iwxapi = null;
    if (null != waitDialog) {
      waitDialog.dismiss();
    }
    callback = null;
  }
}
