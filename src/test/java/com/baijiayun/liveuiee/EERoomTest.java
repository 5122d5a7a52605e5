/*
 * Drives the EE room end to end under Robolectric against a local LiveClassServer. Each test
 * starts a server holding room 301 with a student join code and points LiveSDK at it. It then
 * opens one or more rooms through LiveEESDKWithUI, as a host page would, and checks what the
 * student's room shows. open waits in awaitTrue, which keeps pumping the main looper while the
 * server's replies arrive on other threads. Every opened controller is kept in OPENED and
 * destroyed by closeRooms before the server stops.
 */
package com.baijiayun.liveuiee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.liveserver.LiveClassServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EERoomTest {
    /** The rooms that a test opened, destroyed after it so that no window of theirs outlives it. */
    private static final List<ActivityController<LiveEERoomActivity>> OPENED = new ArrayList<>();

    private LiveClassServer server;

    @Before
    public void startServer() throws Exception {
        server = new LiveClassServer(0);
        Map<Integer, String> codes = new HashMap<>();
        codes.put(LiveClassServer.ROLE_STUDENT, "stu-code");
        server.addRoom(301, "Chemistry", 2, codes);
        server.start();
        // The port is read back after start, so the prefix names the port the server reports;
        // every room opened in the test connects there.
        LiveSDK.customEnvironmentPrefix = "127.0.0.1:" + server.getPort();
    }

    @After
    public void stopServer() {
        // Rooms close first, while the server still answers, and the prefix is reset so a later
        // test does not inherit this server's address.
        closeRooms();
        server.stop();
        LiveSDK.customEnvironmentPrefix = null;
    }

    @Test
    public void enteringByCodeOpensTheEERoomAndEntersIt() {
        LiveEERoomActivity room = open(new LPJoinCodeEnterRoomModel("Ada", "stu-code"));
        assertNotNull(room.getLiveRoom().getCurrentUser());
        assertEquals("Ada", room.getLiveRoom().getCurrentUser().getName());
        // The model carries no room id, so 301 can only come from the server, where "stu-code" is
        // tied to room 301.
        assertEquals(301, room.getLiveRoom().getRoomInfo().roomId);
    }

    @Test
    public void aChatMessageFromAnotherParticipantShowsInTheChatList() {
        LiveEERoomActivity student = open(new LPJoinCodeEnterRoomModel("Ada", "stu-code"));
        LiveEERoomActivity teacher = open(teacherModel());
        teacher.getLiveRoom().getChatVM().sendMessage("Open page 12");

        RecyclerView list = student.findViewById(R.id.chat_recycler_view);
        // The message travels through the server and reaches the student later, so the assertion
        // waits; the sender's name is checked only once the text is there.
        awaitTrue(() -> texts(list).contains("Open page 12"));
        assertTrue(texts(list).contains("Grace"));
    }

    @Test
    public void theMainVideoShowsTheTeacherOnceTheTeacherIsIn() {
        LiveEERoomActivity student = open(new LPJoinCodeEnterRoomModel("Ada", "stu-code"));
        TextView status = student.findViewById(R.id.item_status_placeholder_tv);
        TextView name = student.findViewById(R.id.item_local_speaker_name);
        assertEquals(student.getString(R.string.base_live_leave_room_teacher), status.getText().toString());

        open(teacherModel());
        // Waiting on the name first means the status is read only after the teacher's arrival has
        // reached the student's view.
        awaitTrue(() -> name.getText().toString().startsWith("Grace"));
        assertEquals(student.getString(R.string.pad_camera_closed), status.getText().toString());
    }

    static LPSignEnterRoomModel teacherModel() {
        return new LPSignEnterRoomModel(301, new LPUserModel("Grace", null, LPConstants.LPUserType.Teacher), "sig-abc");
    }

    /**
     * Opens the EE room the way the host does, through LiveEESDKWithUI, and waits until it has
     * entered.
     */
    static LiveEERoomActivity open(Object model) {
        // The room is started from a plain host activity, whose shadow records the intent instead
        // of launching it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (model instanceof LPSignEnterRoomModel) {
            LiveEESDKWithUI.enterRoom(host, (LPSignEnterRoomModel) model);
        } else {
            // Any model that is not a sign model is cast to the join-code type, so another type
            // throws ClassCastException here.
            LiveEESDKWithUI.enterRoom(host, (LPJoinCodeEnterRoomModel) model);
        }
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveEERoomActivity.class.getName(), intent.getComponent().getClassName());
        LiveEERoomActivity room = build(intent);
        // Entered means the room object exists and has a current user; until then awaitTrue keeps
        // the looper running, or fails after 30 s.
        awaitTrue(() -> room.getLiveRoom() != null && room.getLiveRoom().getCurrentUser() != null);
        return room;
    }

    /** Builds the room activity of the intent and shows it. */
    static LiveEERoomActivity build(Intent intent) {
        // setup drives the activity through create, start and resume, so its views exist when
        // tests look them up.
        ActivityController<LiveEERoomActivity> controller = Robolectric.buildActivity(LiveEERoomActivity.class, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    static void closeRooms() {
        for (ActivityController<LiveEERoomActivity> controller : OPENED) {
            // Rooms already destroyed are skipped, so each controller is torn down at most once.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /**
     * Joins the text of every TextView under view, depth first, each followed by a newline; a view
     * that is neither yields "". A list with rows "Grace" and "Open page 12" gives "Grace\nOpen
     * page 12\n", so a contains check matches any one text or part of it.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * Runs the main looper until the condition holds; the socket answers on its own threads.
     */
    static void awaitTrue(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Queued main-thread work runs before the condition is read, so results the socket
            // threads posted are applied first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 30 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
