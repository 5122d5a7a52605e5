/*
 * SDK usage report request. The constructor fills app, network, carrier, OS, device and screen
 * fields from the Context and from Build. SDK, room, user and session fields are left for the
 * caller to set afterwards. Fields with initializers give fixed defaults, such as app platform 4
 * and system name Android.
 */
package com.baijiayun.livecore.models.request;

import android.content.Context;
import android.os.Build;

import com.baijiayun.bjyutils.PackageInfoUtils;
import com.baijiayun.livebase.utils.LPDeviceUuidFactory;
import com.baijiayun.livebase.utils.net.NetUtils;
import com.google.gson.annotations.SerializedName;

public class LPSDKReportModel extends LPRequestModel {

  @SerializedName("sdk_name")
  public String sdkName;

  @SerializedName("clip_version")
  public int clipVersion;

  @SerializedName("sdk_version")
  public String sdkVersion;

  @SerializedName("app_platform")
  public int appPlatForm = 4;

  @SerializedName("room_id")
  public String roomId;

  @SerializedName("room_type")
  public int roomType;

  @SerializedName("user_id")
  public String userId;

  /**
   * sessionId, videoId and extInfo start as empty strings rather than null.
   */
  @SerializedName("session_id")
  public String sessionId = "";

  @SerializedName("video_id")
  public String videoId = "";

  @SerializedName("system_name")
  public String systemName = "Android";

  @SerializedName("ext_info")
  public String extInfo = "";

  @SerializedName("user_role")
  public int userRole;

  @SerializedName("app_id")
  public String appId;

  @SerializedName("app_name")
  public String appName;

  @SerializedName("app_version")
  public String appVersion;

  @SerializedName("app_build_version")
  public String appBuildVersion;

  @SerializedName("network_type")
  public String networkType;

  @SerializedName("carrier_name")
  public String carrierName;

  @SerializedName("system_version")
  public String systemVersion;

  @SerializedName("device_supplier")
  public String deviceSupplier;

  @SerializedName("device_model")
  public String deviceModel;

  @SerializedName("device_id")
  public String deviceId;

  @SerializedName("screen_resolution")
  public String screenResolution;

  @SerializedName("screen_size")
  public String screenSize;

  @SerializedName("partner_id")
  public String partnerId;

  @SerializedName("user_number")
  public String userNumber;

  @SerializedName("user_group")
  public int userGroup;

  @SerializedName("webrtc_type")
  public int webrtcType;

  /**
   * Fills only the device and app fields; sdkName, roomId, userId, userRole and the other identity
   * fields keep their defaults until the caller assigns them.
   */
  public LPSDKReportModel(Context ctx) {
    // appId holds the package name read from the Context.
    appId = PackageInfoUtils.getPackageName(ctx);
    appName = PackageInfoUtils.getAppName(ctx);
    appVersion = PackageInfoUtils.getVersionName(ctx);
    // The version code is turned into a string, so 123 becomes "123".
    appBuildVersion = String.valueOf(PackageInfoUtils.getVersionCode(ctx));
    networkType = NetUtils.getAPNType(ctx);
    carrierName = PackageInfoUtils.getCellularOperatorType(ctx);
    // These three come from the running device's OS release, manufacturer and model.
    systemVersion = Build.VERSION.RELEASE;
    deviceSupplier = Build.MANUFACTURER;
    deviceModel = Build.MODEL;
    // The UUID from the shared LPDeviceUuidFactory instance is stored in string form.
    deviceId = LPDeviceUuidFactory.getInstance().getDeviceUuid(ctx).toString();
    screenResolution = PackageInfoUtils.getScreenResolution(ctx);
    screenSize = PackageInfoUtils.getScreenPointSize(ctx);
  }
}
