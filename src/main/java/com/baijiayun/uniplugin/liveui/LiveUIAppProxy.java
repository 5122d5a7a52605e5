/*
 * Configures the live SDK during uni-app application start-up from values in the app manifest's
 * meta-data. onCreate reads a custom domain prefix into LiveSDK, initialises the SDK, and then
 * reads a pay app id into it. The hook for sub-process creation does nothing.
 */
package com.baijiayun.uniplugin.liveui;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.baijiayun.livecore.LiveSDK;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class LiveUIAppProxy implements UniAppHookProxy {
    @Override
    public void onCreate(Application application) {

        LiveSDK.customEnvironmentPrefix = getValueFromMetaData(application, "BJY_CUSTOM_DOMAIN");
        LiveSDK.init(application);
        LiveSDK.WX_PAY_APP_ID = getValueFromMetaData(application, "WECHAT_PAY_APP_ID");

    }

    /**
     * 读取Manifest值
     */
    public String getValueFromMetaData(Context context, String key) {
        // Stays "" when the lookup throws, for example a NullPointerException when the app has no
        // meta-data bundle; a bundle without the key yields null instead.
        String value = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            value = bundle.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logs every lookup with its result, so a missing manifest entry shows up as an empty or
        // null value.
        Log.d("bjyuni", "LiveUIAppProxy key=" + key + ", value=" + value);
        return value;
    }

    @Override
    public void onSubProcessCreate(Application application) {

    }
}
