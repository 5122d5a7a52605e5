package com.baijiayun.liveuiee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.liveserver.LiveClassServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EERoomTest {
    private LiveClassServer server;

    @Before
    public void startServer() throws Exception {
        server = new LiveClassServer(0);
        Map<Integer, String> codes = new HashMap<>();
        codes.put(LiveClassServer.ROLE_STUDENT, "stu-code");
        server.addRoom(301, "Chemistry", 2, codes);
        server.start();
        LiveSDK.customEnvironmentPrefix = "127.0.0.1:" + server.getPort();
    }

    @After
    public void stopServer() {
        server.stop();
        LiveSDK.customEnvironmentPrefix = null;
    }

    @Test
    public void enteringByCodeOpensTheEERoomAndEntersIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveEESDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "stu-code"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveEERoomActivity.class.getName(), intent.getComponent().getClassName());

        LiveEERoomActivity room = Robolectric.buildActivity(LiveEERoomActivity.class, intent).setup().get();
        long end = SystemClock.uptimeMillis() + 5000;
        while (room.getLiveRoom() == null || room.getLiveRoom().getCurrentUser() == null) {
            shadowOf(Looper.getMainLooper()).idle();
            if (SystemClock.uptimeMillis() > end) break;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertNotNull(room.getLiveRoom());
        assertEquals("Ada", room.getLiveRoom().getCurrentUser().getName());
        assertEquals(301, room.getLiveRoom().getRoomInfo().roomId);
    }
}
