package com.baijiayun.uniplugin.liveui;

import android.app.Application;
import android.os.Bundle;

import com.baijiayun.livecore.LiveSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the uni-app host's part. It gives the app the host manifest's meta-data
 * (-Dhost.domain, -Dhost.wxAppId), runs the plug-in's app-start hook and prints what the SDK was
 * given. See the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class HostStart {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("BJY_CUSTOM_DOMAIN", System.getProperty("host.domain", "127.0.0.1:8080"));
        metaData.putString("WECHAT_PAY_APP_ID", System.getProperty("host.wxAppId", ""));
        AppStartTest.setMetaData(app, metaData);
        new LiveUIAppProxy().onCreate(app);
        System.out.println("LiveSDK.customEnvironmentPrefix = " + LiveSDK.customEnvironmentPrefix);
        System.out.println("LiveSDK.WX_PAY_APP_ID = " + LiveSDK.WX_PAY_APP_ID);
    }
}
