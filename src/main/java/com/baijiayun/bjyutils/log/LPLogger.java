package com.baijiayun.bjyutils.log;

import android.util.Log;

/**
 * Writes straight to logcat through android.util.Log, without LogUtil's level threshold or file
 * output. The one-argument forms log under the tag "LPLogger".
 */
public final class LPLogger {
  /**
   * Also the fallback for a null tag in the two-argument forms.
   */
  private static final String TAG = "LPLogger";

  private LPLogger() {
  }

  public static void d(String msg) {
    d(TAG, msg);
  }

  /**
   * A null tag falls back to "LPLogger" and a null message is logged as "null", since Log throws
   * on a null message.
   */
  public static void d(String tag, String msg) {
    Log.d(tag == null ? TAG : tag, String.valueOf(msg));
  }

  public static void e(String msg) {
    e(TAG, msg);
  }

  /**
   * Like d, neither a null tag nor a null message throws.
   */
  public static void e(String tag, String msg) {
    Log.e(tag == null ? TAG : tag, String.valueOf(msg));
  }
}
