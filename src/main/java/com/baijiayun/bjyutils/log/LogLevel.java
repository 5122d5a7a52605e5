package com.baijiayun.bjyutils.log;

import android.util.Log;

/**
 * Log levels with the android.util.Log priorities as values, from VERBOSE (2) to ERROR (6). LogUtil
 * drops a message whose level value is below its current threshold.
 */
public enum LogLevel {
  /**
   * Declared in rising priority, so ordinal order matches val order.
   */
  VERBOSE(Log.VERBOSE),
  DEBUG(Log.DEBUG),
  INFO(Log.INFO),
  WARN(Log.WARN),
  ERROR(Log.ERROR),
  ;

  public final int val;

  LogLevel(int val) {
    this.val = val;
  }
}
