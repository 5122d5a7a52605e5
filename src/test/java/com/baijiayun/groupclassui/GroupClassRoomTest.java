/*
 * Runs the group-class UI against a LiveClassServer on a local port. Each test starts a plain host
 * activity, calls an InteractiveClassUI entry, builds the InteractiveClassActivity from the intent
 * the host started and waits until it has joined. Some tests add a second participant, "other",
 * who enters through LiveSDK directly so the test can send chat and turntable events as that
 * person. The server sends its answers on its own threads, so every wait pumps the main looper.
 * The server is started, and the SDK pointed at it, before each test; after each test the second
 * participant quits first, then the server stops.
 */
package com.baijiayun.groupclassui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baijiayun.groupclassui.chat.GroupMessageSendFragment;
import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.studyreport.StudyReportActivity;
import com.baijiayun.groupclassui.window.ppt.PPTWindow;
import com.baijiayun.groupclassui.window.toolbox.turntable.TurntableWindow;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.LPRoomStatusListener;
import com.baijiayun.livecore.models.LPTurntableModel;
import com.baijiayun.liveserver.LiveClassServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GroupClassRoomTest {
    /**
     * Passed to addRoom and to the sign model, whose test reads it back as the room id.
     */
    private static final long ROOM_ID = 401;
    private LiveClassServer server;
    /**
     * Null unless enterOther ran; stopServer quits it before the server goes down.
     */
    private LiveRoom other;

    @Before
    public void startServer() throws Exception {
        // The real port is read with getPort after start, not taken from the value passed here.
        server = new LiveClassServer(0);
        // Students join with stu-code and teachers with tea-code; "Tom" always enters with
        // tea-code.
        Map<Integer, String> codes = new HashMap<>();
        codes.put(LiveClassServer.ROLE_STUDENT, "stu-code");
        codes.put(LiveClassServer.ROLE_TEACHER, "tea-code");
        // The room name "Biology" is what the class-name label and the study report are checked
        // against.
        server.addRoom(ROOM_ID, "Biology", 2, codes);
        server.start();
        // Static, so stopServer resets it to null to keep it from reaching tests that run later.
        LiveSDK.customEnvironmentPrefix = "127.0.0.1:" + server.getPort();
    }

    @After
    public void stopServer() {
        if (other != null) {
            other.quitRoom();
        }
        server.stop();
        LiveSDK.customEnvironmentPrefix = null;
    }

    @Test
    public void enteringByCodeOpensTheRoomWithItsPPTLayer() {
        InteractiveClassActivity room = open(host -> InteractiveClassUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "stu-code")));
        assertEquals("Ada", room.getLiveRoom().getCurrentUser().getName());
        assertEquals("Biology", text(room, R.id.bjy_group_status_class_name));
        // the status bar's network button shows the device and, with no media engine, unmeasured links
        room.findViewById(R.id.bjy_group_status_network).performClick();
        // The network button's popup is the application's latest popup window.
        View network = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // "- -" is shown for an uplink loss rate that was never measured.
        assertEquals("- -", ((TextView) network.findViewById(R.id.window_network_loss_rate_up_link_value)).getText().toString());

        // the PPT area holds the whiteboard's window, with the room's PPT view in it
        ViewGroup syncLayer = room.findViewById(R.id.bjy_group_sync_layer);
        // The sync layer's first child carries its PPTWindow as the view tag.
        PPTWindow whiteboard = (PPTWindow) syncLayer.getChildAt(0).getTag();
        assertEquals("Whiteboard", whiteboard.getDocName());
        View ppt = room.getRouterViewModel().getPpt();
        // The PPT view must be both on screen and inside the sync layer.
        assertTrue(ppt.isShown() && isInside(ppt, syncLayer));

        // full screen and back, with the router told
        whiteboard.getView().findViewById(R.id.window_titled_max_in_full_layer).performClick();
        // After the first click the PPT view sits under the full layer, and the router's
        // FullScreenPPTWindow key holds that same window.
        assertTrue(isInside(ppt, room.findViewById(R.id.bjy_group_full_layer)));
        assertSame(whiteboard, room.getRouter().getValueByKey(EventKey.FullScreenPPTWindow, PPTWindow.class));
        whiteboard.getView().findViewById(R.id.window_titled_max_in_full_layer).performClick();
        // A second click moves it back and clears the router key to null.
        assertTrue(isInside(ppt, syncLayer));
        assertNull(room.getRouter().getValueByKey(EventKey.FullScreenPPTWindow, PPTWindow.class));
    }

    @Test
    public void enteringBySignOpensTheRoomAsTheSignedUser() {
        LPUserModel user = new LPUserModel("Bo", "", LPConstants.LPUserType.Assistant);
        // The sign model names the room by ROOM_ID, where the code model names it by its join
        // code.
        InteractiveClassActivity room = open(host -> InteractiveClassUI.enterRoom(host, new LPSignEnterRoomModel(ROOM_ID, user, "sig")));
        assertEquals("Bo", room.getLiveRoom().getCurrentUser().getName());
        assertEquals(ROOM_ID, room.getLiveRoom().getRoomInfo().roomId);
    }

    @Test
    public void aMessageOfAnotherParticipantShowsInTheGroupChat() {
        InteractiveClassActivity room = open(host -> InteractiveClassUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "stu-code")));
        enterOther();
        other.getChatVM().sendMessage("Page 12, please");
        ViewGroup chat = room.findViewById(R.id.bjy_group_float_chat);
        // The float chat gets its row only after the message comes back over the socket, hence the
        // wait.
        awaitTrue(() -> chat.getChildCount() == 1);
        // Each row reads "sender:text".
        assertEquals("Tom:Page 12, please", ((TextView) chat.getChildAt(0).findViewById(R.id.float_chat_content_tv)).getText().toString());

        // a tap on it opens the chat input, which sends to the room
        chat.getChildAt(0).performClick();
        // Runs the main looper's pending work so the input fragment is added before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment is taken to be the chat input.
        GroupMessageSendFragment input = (GroupMessageSendFragment) room.getSupportFragmentManager().getFragments().get(0);
        // The input is a dialog fragment, so its views are in the dialog window's decor view.
        View inputView = input.getDialog().getWindow().getDecorView();
        ((EditText) inputView.findViewById(R.id.bjy_group_chat_editText)).setText("Done");
        inputView.findViewById(R.id.bjy_group_text_send_iv).performClick();
        // The other side's first message is "Page 12, please", so "Done" is at index 1.
        awaitTrue(() -> other.getChatVM().getMessageCount() == 2);
        assertEquals("Done", other.getChatVM().getMessage(1).getContent());
    }

    @Test
    public void theTurntableOpensAndClosesOnTheRoomsEvents() {
        InteractiveClassActivity room = open(host -> InteractiveClassUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "stu-code")));
        enterOther();
        ViewGroup windows = room.findViewById(R.id.bjy_group_full_layer);
        other.getToolBoxVM().sendTurntable(turntable("start", 0));
        // Starting the turntable adds exactly one window to the full layer.
        awaitTrue(() -> windows.getChildCount() == 1);
        assertTrue(windows.getChildAt(0).getTag() instanceof TurntableWindow);
        // a student can't close it
        assertEquals(View.GONE, windows.getChildAt(0).findViewById(R.id.bjy_group_turntable_close).getVisibility());
        // nor turn it: a tap on the wheel sends no turn (the chat message sent after it comes after it)
        List<String> actions = new CopyOnWriteArrayList<>();
        other.getToolBoxVM().getObservableOfTurntable().subscribe(model -> actions.add(model.action));
        View wheel = windows.getChildAt(0).findViewById(R.id.bjy_group_turntable_view);
        // The down and up events at (1, 1), 10 ms apart, make a tap.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // A marker message: once the other side has it, any turn the tap sent would already have
        // arrived.
        room.getLiveRoom().getChatVM().sendMessage("after the tap");
        awaitTrue(() -> other.getChatVM().getMessageCount() == 1);
        assertEquals(Collections.emptyList(), actions);
        // Ending the turntable removes its window again.
        other.getToolBoxVM().sendTurntable(turntable("end", 0));
        awaitTrue(() -> windows.getChildCount() == 0);
    }

    @Test
    public void aTeacherLeavingOpensTheStudyReportOfTheRoom() {
        // Tom joins with the teacher code, so leaving offers the study report.
        InteractiveClassActivity room = open(host -> InteractiveClassUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Tom", "tea-code")));
        // Pressing back shows a dialog, and its study-report button starts the report activity.
        room.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(com.baijiayun.livebase.R.id.bjysc_base_dialog_show_study_report).performClick();
        Intent intent = shadowOf(room).getNextStartedActivity();
        assertEquals(StudyReportActivity.class.getName(), intent.getComponent().getClassName());
        // The report is built from the very intent the room started.
        StudyReportActivity report = Robolectric.buildActivity(StudyReportActivity.class, intent).setup().get();
        assertEquals("Biology", text(report, R.id.bjy_group_loading_study_report_room_name));
    }

    /**
     * Lets each test pick the entry call while open does the rest of the work.
     */
    private interface Entry {
        void enter(Activity host);
    }

    private InteractiveClassActivity open(Entry entry) {
        // The host activity only starts the room; its intent is captured instead of being
        // launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        entry.enter(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(InteractiveClassActivity.class.getName(), intent.getComponent().getClassName());
        InteractiveClassActivity room = Robolectric.buildActivity(InteractiveClassActivity.class, intent).setup().get();
        // Both the activity and its router must hold the live room before the test goes on.
        awaitTrue(() -> room.getLiveRoom() != null && room.getRouter().getLiveRoom() != null);
        return room;
    }

    private void enterOther() {
        // A one-element array, so the anonymous listener can set a flag that the lambda below
        // reads.
        boolean[] entered = new boolean[1];
        other = LiveSDK.enterRoom(RuntimeEnvironment.getApplication(), new LPJoinCodeEnterRoomModel("Tom", "tea-code"), new LPRoomStatusListener() {
            @Override
            public void onLaunchSteps(int step, int totalStep) {
            }

            @Override
            public void onLaunchError(LPError error) {
            }

            @Override
            public void onLivingError(LPError error) {
            }

            @Override
            public void onQuitRoom() {
            }

            @Override
            public void onLaunchSuccess(LiveRoom liveRoom) {
                entered[0] = true;
            }
        });
        // Only onLaunchSuccess sets the flag; after a launch error the wait runs out and the test
        // fails at 30 s.
        awaitTrue(() -> entered[0]);
    }

    private static LPTurntableModel turntable(String action, int value) {
        LPTurntableModel model = new LPTurntableModel();
        model.action = action;
        model.value = value;
        return model;
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // A missing view fails with an assertion error here rather than with a null-pointer
        // exception.
        assertNotNull(view);
        return view.getText().toString();
    }

    private static boolean isInside(View view, View ancestor) {
        // Walks up the parent chain; the update casts to View only after the check below has
        // passed.
        for (Object parent = view.getParent(); parent != null; parent = ((View) parent).getParent()) {
            if (parent == ancestor) {
                return true;
            }
            // A parent that is not a View, such as the window root, ends the walk because nothing
            // lies above it.
            if (!(parent instanceof View)) {
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper until condition holds; the socket calls back on its own threads. */
    private static void awaitTrue(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            // Pending main-looper work runs before each check, so callbacks posted from socket
            // threads take effect.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The 10 ms pause gives socket threads time to answer.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop exits, which lets the fail below end
                // the test.
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("condition not met in 30 s");
    }
}
