/*
 * Checks what LiveUIAppProxy.onCreate takes from the host app's manifest meta-data, and how
 * CallbackManager keeps a share listener. The first test writes meta-data through setMetaData,
 * runs the hook three times and reads the static LiveSDK fields after each run. The second test
 * registers two recording listeners and sends a numbered click through the current one.
 */
package com.baijiayun.uniplugin.liveui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.liveuibase.listeners.CallbackManager;
import com.baijiayun.liveuibase.listeners.share.LPShareListener;
import com.baijiayun.liveuibase.listeners.share.LPShareModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static void setMetaData(Application app, Bundle metaData) {
        // Replaces the meta-data in the package info that Robolectric's package manager holds for
        // the app, so the app-start hook reads this bundle; null leaves the app with none.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    @Test
    public void appStartHandsTheHostsMetaDataToTheSdk() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("BJY_CUSTOM_DOMAIN", "127.0.0.1:9");
        metaData.putString("WECHAT_PAY_APP_ID", "wx-app");
        setMetaData(app, metaData);
        new LiveUIAppProxy().onCreate(app);
        assertEquals("127.0.0.1:9", LiveSDK.customEnvironmentPrefix);
        assertEquals("wx-app", LiveSDK.WX_PAY_APP_ID);

        // The package info holds this very bundle, so the removal takes effect without another
        // setMetaData call; a missing key yields null, not an empty string.
        metaData.remove("WECHAT_PAY_APP_ID");
        new LiveUIAppProxy().onCreate(app);
        assertNull(LiveSDK.WX_PAY_APP_ID);

        // With no meta-data at all, both fields become empty strings, unlike the missing-key case
        // just above.
        setMetaData(app, null);
        new LiveUIAppProxy().onCreate(app);
        assertEquals("", LiveSDK.customEnvironmentPrefix);
        assertEquals("", LiveSDK.WX_PAY_APP_ID);
    }

    private static final class Share implements LPShareListener {
        LPConstants.LPShareType clicked;

        @Override
        public void roomInfoCallback(long roomId, int group) {
        }

        @Override
        public ArrayList<? extends LPShareModel> getSharePlatforms() {
            return null;
        }

        @Override
        public void onShareClicked(Context context, LPConstants.LPShareType shareType) {
            clicked = shareType;
        }
    }

    @Test
    public void theLatestShareListenerIsHandedOnAndTakesNumberedClicks() {
        Share first = new Share();
        Share second = new Share();
        CallbackManager.getInstance().setShareListener(first);
        CallbackManager.getInstance().setShareListener(second);
        assertSame(second, CallbackManager.getInstance().getShareListener());

        // Share overrides only the typed onShareClicked, so this int call goes through the
        // interface's own overload. The test expects 2 to arrive there as LP_SHARE_MOMENTS, and
        // only at the listener registered last.
        CallbackManager.getInstance().getShareListener().onShareClicked(RuntimeEnvironment.getApplication(), 2);
        assertEquals(LPConstants.LPShareType.LP_SHARE_MOMENTS, second.clicked);
        assertNull(first.clicked);
    }
}
