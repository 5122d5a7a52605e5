package com.baijiayun.bjyutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Facts about the running app and device for reports and notifications. Each method answers an
 * empty string or 0 rather than throwing when the system cannot tell.
 */
public class PackageInfoUtils {

  private PackageInfoUtils() {
  }

  public static String getPackageName(Context context) {
    return context.getPackageName();
  }

  /**
   * The label the launcher shows for the app.
   */
  public static String getAppName(Context context) {
    ApplicationInfo applicationInfo = context.getApplicationInfo();
    if (applicationInfo == null) {
      return "";
    }
    // loadLabel answers the package name when the app declares no label, so this is rarely empty.
    CharSequence label = applicationInfo.loadLabel(context.getPackageManager());
    return label == null ? "" : label.toString();
  }

  public static String getVersionName(Context context) {
    PackageInfo packageInfo = getPackageInfo(context);
    if (packageInfo == null || packageInfo.versionName == null) {
      return "";
    }
    return packageInfo.versionName;
  }

  /**
   * Android 9 and later add versionCodeMajor in the upper 32 bits; earlier releases only have the
   * 32-bit versionCode.
   */
  @SuppressWarnings("deprecation")
  public static long getVersionCode(Context context) {
    PackageInfo packageInfo = getPackageInfo(context);
    if (packageInfo == null) {
      return 0;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return packageInfo.getLongVersionCode();
    }
    return packageInfo.versionCode;
  }

  /**
   * The SIM's carrier: the three mainland China carriers by name from the SIM's MCC and MNC
   * ("46000" is China Mobile), any other by the name the SIM reports, and "" without a SIM.
   */
  public static String getCellularOperatorType(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    if (telephonyManager == null) {
      return "";
    }
    // The SIM's MCC and MNC run together, for example MCC 460 and MNC 00 give "46000". With no SIM
    // this is empty, and the name below is then empty too.
    String operator = telephonyManager.getSimOperator();
    if (operator != null) {
      switch (operator) {
        case "46000":
        case "46002":
        case "46004":
        case "46007":
        case "46008":
          return "中国移动";
        case "46001":
        case "46006":
        case "46009":
          return "中国联通";
        case "46003":
        case "46005":
        case "46011":
          return "中国电信";
        default:
          break;
      }
    }
    String name = telephonyManager.getSimOperatorName();
    return TextUtils.isEmpty(name) ? "" : name;
  }

  /**
   * The whole display in pixels, system bars included, width first in the current orientation,
   * for example "1080x2400".
   */
  public static String getScreenResolution(Context context) {
    DisplayMetrics metrics = getRealMetrics(context);
    return metrics.widthPixels + "x" + metrics.heightPixels;
  }

  /**
   * The whole display in density-independent points, for example "360x800" for a 1080x2400
   * display at density 3.
   */
  public static String getScreenPointSize(Context context) {
    DisplayMetrics metrics = getRealMetrics(context);
    int width = Math.round(metrics.widthPixels / metrics.density);
    int height = Math.round(metrics.heightPixels / metrics.density);
    return width + "x" + height;
  }

  /**
   * Flags 0 asks for no extra data. The package looked up is the app's own, and a miss answers
   * null so callers return "" or 0.
   */
  private static PackageInfo getPackageInfo(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

  /**
   * Falls back to the resources' metrics, which leave out the system bars, when there is no
   * window manager.
   */
  @SuppressWarnings("deprecation")
  private static DisplayMetrics getRealMetrics(Context context) {
    // A fresh object, so callers never change the metrics the Resources share.
    DisplayMetrics metrics = new DisplayMetrics();
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (windowManager == null) {
      metrics.setTo(context.getResources().getDisplayMetrics());
      return metrics;
    }
    // Real metrics include the status and navigation bars, unlike the Resources' metrics.
    windowManager.getDefaultDisplay().getRealMetrics(metrics);
    return metrics;
  }
}
