/*
 * Calls LiveUiModule the way a uni-app page does: the module's SDK instance wraps a context,
 * strings and JSONObjects arrive as JS arguments, and a UniJSCallback stands for JS. Starts are
 * checked through the intent the page's shadow recorded and the enter-room model in its extras. A
 * non-Activity context and a room id that does not parse are both checked to start nothing. The
 * last test runs a real EE room against a local LiveClassServer and taps its share entry to see
 * what the registered callback receives.
 */
package com.baijiayun.uniplugin.liveui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baijiayun.groupclassui.InteractiveClassActivity;
import com.baijiayun.live.ui.LiveRoomTripleActivity;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.liveserver.LiveClassServer;
import com.baijiayun.liveshow.ui.LiveShowActivity;
import com.baijiayun.liveuibase.listeners.CallbackManager;
import com.baijiayun.liveuiee.LiveEERoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/** LiveUiModule as the uni-app host calls it: a page's SDK instance, JS arguments, a JS callback. */
@RunWith(RobolectricTestRunner.class)
public class LiveUiModuleTest {

    /**
     * Yields the JSONObject form in which uni-app hands a JS object to a module method.
     */
    private static JSONObject user(String json) {
        return JSON.parseObject(json);
    }

    private static LiveUiModule module(android.content.Context context) {
        LiveUiModule module = new LiveUiModule();
        // The module reads its context from this instance; the second test shows that an
        // Application context opens nothing.
        module.mUniSDKInstance = new UniSDKInstance(context);
        return module;
    }

    @Test
    public void eachTemplatesCodeAndSignFormsOpenItsActivityWithTheModelOfTheArguments() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LiveUiModule module = module(page);
        // The test expects type 1 to become LPUserType.Teacher and "7" to become the user number,
        // as assertSign checks.
        JSONObject grace = user("{\"number\":\"7\",\"name\":\"Grace\",\"type\":1}");

        // Each start is checked right after it, because each check takes one recorded intent off
        // the page's shadow.
        module.startLiveTripleTemplateWithCode("101", "stu-code");
        assertCode(page, LiveRoomTripleActivity.class);
        module.startLiveTripleTemplateWithSign("101", "sig-1", grace);
        assertSign(page, LiveRoomTripleActivity.class);
        module.startLiveEETemplateWithCode("101", "stu-code");
        assertCode(page, LiveEERoomActivity.class);
        module.startLiveEETemplateWithSign("101", "sig-1", grace);
        assertSign(page, LiveEERoomActivity.class);
        module.startLiveSellTemplateWithCode("101", "stu-code");
        assertCode(page, LiveShowActivity.class);
        module.startLiveSellTemplateWithSign("101", "sig-1", grace);
        assertSign(page, LiveShowActivity.class);
        module.startProfessionalLiveTemplateWithCode("101", "stu-code");
        assertCode(page, InteractiveClassActivity.class);
        module.startProfessionalLiveTemplateWithSign("101", "sig-1", grace);
        assertSign(page, InteractiveClassActivity.class);
    }

    private static Intent opened(Activity page, Class<?> activity) {
        Intent intent = shadowOf(page).getNextStartedActivity();
        // If nothing was started, the intent is null and getComponent throws, which also fails the
        // test.
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The code forms hand their first argument on as the model's first field, the user's name. */
    private static void assertCode(Activity page, Class<?> activity) {
        // The code form stores its model under the extra key "code"; the sign form uses "sign".
        LPJoinCodeEnterRoomModel model = (LPJoinCodeEnterRoomModel) opened(page, activity).getSerializableExtra("code");
        assertEquals("101", model.userName);
        assertEquals("stu-code", model.joinCode);
    }

    private static void assertSign(Activity page, Class<?> activity) {
        LPSignEnterRoomModel model = (LPSignEnterRoomModel) opened(page, activity).getSerializableExtra("sign");
        assertEquals(101, model.roomId);
        assertEquals("sig-1", model.sign);
        assertEquals("Grace", model.userModel.name);
        assertEquals("7", model.userModel.number);
        assertEquals(LPConstants.LPUserType.Teacher, model.userModel.type);
    }

    @Test
    public void withAContextThatIsNotAnActivityNoMethodOpensAnything() {
        Application app = RuntimeEnvironment.getApplication();
        LiveUiModule module = module(app);
        JSONObject ada = user("{\"name\":\"Ada\",\"type\":0}");
        // Cleared first, so that the final null check shows setShareListener registered nothing
        // with this context.
        CallbackManager.getInstance().setShareListener(null);
        module.startLiveTripleTemplateWithCode("101", "stu-code");
        module.startLiveTripleTemplateWithSign("101", "sig-1", ada);
        module.startLiveEETemplateWithCode("101", "stu-code");
        module.startLiveEETemplateWithSign("101", "sig-1", ada);
        module.startLiveSellTemplateWithCode("101", "stu-code");
        module.startLiveSellTemplateWithSign("101", "sig-1", ada);
        module.startProfessionalLiveTemplateWithCode("101", "stu-code");
        module.startProfessionalLiveTemplateWithSign("101", "sig-1", ada);
        module.setShareListener(new Received());
        // The application's shadow records starts made through it, and the test expects none of
        // the eight calls to leave one.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(CallbackManager.getInstance().getShareListener());
    }

    @Test
    public void aSignCallWithARoomIdThatIsNotANumberThrows() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LiveUiModule module = module(page);
        JSONObject ada = user("{\"name\":\"Ada\",\"type\":0}");
        // None of "room-101", "" or "101.5" parses as an integer, so each sign form is expected to
        // throw before starting anything.
        assertThrows(NumberFormatException.class, () -> module.startLiveTripleTemplateWithSign("room-101", "sig-1", ada));
        assertThrows(NumberFormatException.class, () -> module.startLiveEETemplateWithSign("room-101", "sig-1", ada));
        assertThrows(NumberFormatException.class, () -> module.startLiveSellTemplateWithSign("", "sig-1", ada));
        assertThrows(NumberFormatException.class, () -> module.startProfessionalLiveTemplateWithSign("101.5", "sig-1", ada));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /**
     * Records deliveries made through invokeAndKeepAlive; a plain invoke fails the test, because
     * the share callback must stay usable for later clicks.
     */
    private static final class Received implements UniJSCallback {
        /**
         * Synchronized, so an add from another thread and the test's reads do not race.
         */
        final List<Object> data = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void invoke(Object data) {
            fail("the share callback is kept alive");
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            this.data.add(data);
        }
    }

    @Test
    public void theShareListenerReceivesTheRoomAndGroupTheRoomReportsAndASecondOneReplacesIt() throws Exception {
        LiveClassServer server = new LiveClassServer(0);
        server.addRoom(101, "Math", 2, Collections.singletonMap(LiveClassServer.ROLE_STUDENT, "stu-code"));
        server.setup(101, "partner_config", Collections.singletonMap("enable_share", true));
        server.start();
        LiveSDK.customEnvironmentPrefix = "127.0.0.1:" + server.getPort();
        // Null until the room is built, so the finally block destroys only a room that exists.
        ActivityController<LiveEERoomActivity> controller = null;
        try {
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();
            LiveUiModule module = module(page);
            Received first = new Received();
            module.setShareListener(first);
            // groupId 3 in the user object is what the listener later reports as group.
            module.startLiveEETemplateWithSign("101", "sig-1", user("{\"name\":\"Ada\",\"type\":0,\"groupId\":3}"));
            controller = Robolectric.buildActivity(LiveEERoomActivity.class, opened(page, LiveEERoomActivity.class)).setup();
            LiveEERoomActivity room = controller.get();
            long end = System.currentTimeMillis() + 15000;
            // Pumps the main looper until the room has a current user, for at most 15 s.
            while (room.getLiveRoom() == null || room.getLiveRoom().getCurrentUser() == null) {
                if (System.currentTimeMillis() > end) {
                    fail("the room was not entered in 15 s");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            tapShare(room);
            assertEquals(1, first.data.size());
            Map<?, ?> info = (Map<?, ?>) first.data.get(0);
            // The room id arrives boxed as a Long, so 101L is needed; an Integer 101 would not
            // equal it. The group arrives as the Integer 3.
            assertEquals(101L, info.get("roomId"));
            assertEquals(3, info.get("group"));

            Received second = new Received();
            // A second registration replaces the first: the next tap reaches only the second, and
            // the first stays at one delivery.
            module.setShareListener(second);
            tapShare(room);
            assertEquals(1, first.data.size());
            assertEquals(1, second.data.size());
        } finally {
            // Runs whether or not an assertion failed, so no room or server outlives the test and
            // the prefix does not leak into later tests.
            if (controller != null) controller.pause().stop().destroy();
            server.stop();
            LiveSDK.customEnvironmentPrefix = null;
        }
    }

    /** Opens the room's more menu and taps its share entry. */
    private static void tapShare(LiveEERoomActivity room) {
        // The more icon opens a MaterialDialog; idling lets it show, so getLatestDialog returns
        // it.
        room.findViewById(com.baijiayun.liveuiee.R.id.more_item_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        String share = room.getString(com.baijiayun.liveuibase.R.string.live_share_window_title);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            TextView title = item.findViewById(com.afollestad.materialdialogs.R.id.md_title);
            // contentEquals compares characters, so a styled title still matches the plain string;
            // every matching row is clicked.
            if (share.contentEquals(title.getText())) {
                item.performClick();
            }
        }
        // Runs the work the click posted to the main thread, so deliveries are in place before the
        // caller counts them.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
