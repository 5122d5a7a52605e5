/*
 * End-to-end tests of LiveSDK.enterRoom against a LiveClassServer started locally for each test,
 * entering by join code or by sign. A Status listener records the launch step, the entered room,
 * errors and the quit, and tests poll those fields through awaitTrue, which idles the main looper
 * between checks because socket callbacks come from other threads. Set-up points
 * LiveSDK.customEnvironmentPrefix at the server's port. Tear-down quits every room entered through
 * enter, then stops the server and clears the prefix, so no connection or setting carries into the
 * next test. MediaProtocolTest and RoomProtocolTest reuse awaitTrue and Status.
 */
package com.baijiayun.livecore;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.LPRoomStatusListener;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.imodels.IUserInModel;
import com.baijiayun.liveserver.LiveClassServer;

import io.reactivex.observers.TestObserver;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    /**
     * The id registered with the server; the sign model names it and getRoomInfo must report it
     * back.
     */
    private static final long ROOM_ID = 1001;

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every room handed out by enter, failed ones included, so tear-down can quit each of them.
     */
    private final List<LiveRoom> rooms = new ArrayList<>();
    private LiveClassServer server;

    @Before
    public void startServer() throws Exception {
        // The server is built with port 0 and its real port is read back with getPort when the
        // prefix is set.
        server = new LiveClassServer(0);
        Map<Integer, String> codes = new HashMap<>();
        codes.put(LiveClassServer.ROLE_STUDENT, "stu-code");
        codes.put(LiveClassServer.ROLE_TEACHER, "tea-code");
        // Codes map a role to its join code; the code typed at entry decides the role, which the
        // tests check through getCurrentUser().getType().
        server.addRoom(ROOM_ID, "Physics", 2, codes);
        server.start();
        LiveSDK.customEnvironmentPrefix = "127.0.0.1:" + server.getPort();
    }

    @After
    public void stopServer() {
        for (LiveRoom room : rooms) {
            room.quitRoom();
        }
        server.stop();
        // The prefix is a static field, so it is cleared here to keep a stopped server's port out
        // of later tests.
        LiveSDK.customEnvironmentPrefix = null;
    }

    @Test
    public void teacherAndStudentShareTheRoom() {
        Status teacherStatus = new Status();
        LiveRoom teacher = enter(new LPJoinCodeEnterRoomModel("Tom", "tea-code"), teacherStatus);
        awaitTrue(() -> teacherStatus.room != null);
        // By the time launch success arrives the last step reported must be 4.
        assertEquals(4, teacherStatus.lastStep);
        assertEquals(ROOM_ID, teacher.getRoomInfo().roomId);
        assertEquals("Physics", teacher.getRoomInfo().title);
        assertEquals(LPConstants.LPRoomType.Multi, teacher.getRoomInfo().roomType);
        assertEquals(LPConstants.LPUserType.Teacher, teacher.getCurrentUser().getType());
        assertEquals("Tom", teacher.getCurrentUser().getName());
        assertTrue(teacher.isTeacher());
        // The class stays unstarted until the teacher calls requestClassStart.
        assertFalse(teacher.isClassStarted());

        // test() subscribes at once, so the student's arrival, which happens on the next lines,
        // cannot be missed.
        TestObserver<IUserInModel> userIn = teacher.getOnlineUserVM().getObservableOfUserIn().test();
        Status studentStatus = new Status();
        LiveRoom student = enter(new LPJoinCodeEnterRoomModel("Ann", "stu-code"), studentStatus);
        // The student's launch success and the teacher's user-in event arrive independently, so
        // both are awaited together.
        awaitTrue(() -> studentStatus.room != null && userIn.valueCount() == 1);
        assertEquals(LPConstants.LPUserType.Student, student.getCurrentUser().getType());
        assertFalse(student.isTeacherOrAssistant());
        assertEquals("Ann", userIn.values().get(0).getUser().getName());
        // Each side must list both users, the local one included.
        assertEquals(2, teacher.getOnlineUserVM().getOnlineUserList().size());
        assertEquals(2, student.getOnlineUserVM().getOnlineUserList().size());
        assertEquals("Tom", student.getPresenterUser().getName());

        // chat: sent by the student, received by the teacher
        TestSubscriber<IMessageModel> received = teacher.getChatVM().getObservableOfReceiveMessage().test();
        student.getChatVM().sendMessage("hello");
        // Both counts must reach 1, so the sender's own list also holds the message it sent.
        awaitTrue(() -> teacher.getChatVM().getMessageCount() == 1 && student.getChatVM().getMessageCount() == 1);
        assertEquals("hello", received.values().get(0).getContent());
        assertEquals("Ann", teacher.getChatVM().getMessage(0).getFrom().getName());

        // class start by the teacher
        TestObserver<Integer> classStart = student.getObservableOfClassStart().test();
        teacher.requestClassStart();
        awaitTrue(() -> classStart.valueCount() == 1);
        assertTrue(student.isClassStarted());

        // a frame-proxied member: set on one side, observed and read on the other
        TestObserver<Boolean> productVisible = student.getLiveShowVM().getObservableOfProductVisible().test();
        // Set on the teacher's view model, then observed and read back on the student's.
        teacher.getLiveShowVM().setProductVisible(true);
        awaitTrue(() -> productVisible.valueCount() == 1);
        assertTrue(productVisible.values().get(0));
        assertTrue(student.getLiveShowVM().isProductVisible());
        // Nobody has raised a hand, so the student's apply list is empty.
        assertEquals(0, student.getSpeakQueueVM().getApplyList().size());

        // publishing reaches the other side's player
        teacher.getRecorder().attachAudio();
        teacher.getRecorder().publish();
        // The player holds one media model per publishing user; one entry means the teacher's
        // stream arrived.
        awaitTrue(() -> student.getPlayer().getChmUserMediaModel().size() == 1);
        assertTrue(student.getPlayer().getChmUserMediaModel().values().iterator().next().isAudioOn());

        // the student leaves
        TestObserver<IUserModel> userOut = teacher.getOnlineUserVM().getObservableOfUserOut().test();
        student.quitRoom();
        // The student's own quit callback and the teacher's user-out event are separate, so both
        // are awaited.
        awaitTrue(() -> studentStatus.quit && userOut.valueCount() == 1);
        assertEquals("Ann", userOut.values().get(0).getName());
        assertEquals(1, teacher.getOnlineUserVM().getOnlineUserList().size());
        // A voluntary quit must not raise a living error.
        assertNull(studentStatus.livingError);
    }

    @Test
    public void enterBySign() {
        Status status = new Status();
        LPUserModel user = new LPUserModel("Ada", "", LPConstants.LPUserType.Assistant);
        user.number = "n-7";
        LiveRoom room = enter(new LPSignEnterRoomModel(ROOM_ID, user, "sig"), status);
        // Sent before launch success; the test expects it to be delivered once the room is in,
        // giving exactly one message.
        room.getChatVM().sendMessage("sent before the room answered");
        awaitTrue(() -> status.room != null && room.getChatVM().getMessageCount() == 1);
        assertEquals(LPConstants.LPUserType.Assistant, room.getCurrentUser().getType());
        assertEquals("n-7", room.getCurrentUser().getNumber());
        assertTrue(room.isTeacherOrAssistant());
    }

    @Test
    public void refusalsEndInLaunchError() {
        Status wrong = new Status();
        Status empty = new Status();
        Status emptySign = new Status();
        // Three refusals: an unknown code, an empty code and a sign with an empty signature; each
        // must end in a launch error.
        enter(new LPJoinCodeEnterRoomModel("X", "nope"), wrong);
        enter(new LPJoinCodeEnterRoomModel("X", ""), empty);
        enter(new LPSignEnterRoomModel(ROOM_ID, new LPUserModel("Y", "", LPConstants.LPUserType.Student), ""), emptySign);
        awaitTrue(() -> wrong.launchError != null && empty.launchError != null && emptySign.launchError != null);
        assertEquals("wrong code", wrong.launchError.getMessage());
        assertEquals("empty sign", emptySign.launchError.getMessage());
        // A refused entry never reaches onLaunchSuccess, so room stays null.
        assertNull(wrong.room);
        assertNull(emptySign.room);

        // With no prefix set, entry must fail with CODE_ERROR_INVALID_PARAMS; tear-down clears the
        // prefix again anyway.
        LiveSDK.customEnvironmentPrefix = null;
        Status noServer = new Status();
        enter(new LPJoinCodeEnterRoomModel("X", "tea-code"), noServer);
        awaitTrue(() -> noServer.launchError != null);
        assertEquals(LPError.CODE_ERROR_INVALID_PARAMS, noServer.launchError.getCode());
    }

    @Test
    public void serverStoppedMidClassEndsInLivingError() {
        Status status = new Status();
        enter(new LPJoinCodeEnterRoomModel("Tom", "tea-code"), status);
        awaitTrue(() -> status.room != null);
        // Stopping the server after launch must surface as a living error, while room stays set
        // and no launch error is recorded.
        server.stop();
        awaitTrue(() -> status.livingError != null);
        assertNotNull(status.room);
        assertNull(status.launchError);
    }

    /**
     * The model is typed Object and dispatched by instanceof to the matching enterRoom overload;
     * anything that is not a sign model is cast to LPJoinCodeEnterRoomModel.
     */
    LiveRoom enter(Object model, Status status) {
        LiveRoom room = model instanceof LPSignEnterRoomModel
                ? LiveSDK.enterRoom(context, (LPSignEnterRoomModel) model, status)
                : LiveSDK.enterRoom(context, (LPJoinCodeEnterRoomModel) model, status);
        // The room is recorded at once, before launch completes, so tear-down quits it even if the
        // test fails while waiting.
        rooms.add(room);
        return room;
    }

    /**
     * Runs the main looper until condition holds; the socket calls back on its own threads.
     */
    static void awaitTrue(BooleanSupplier condition) {
        // A 30 s deadline polled about every 10 ms gives roughly 3000 rounds before the test
        // fails.
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            // Idling first runs the callbacks posted to the main looper, so the condition sees
            // their effects.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop ends, which falls through to the
                // failure below.
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("condition not met in 30 s");
    }

    /**
     * Listener whose fields hold the last value of each callback; tests read them through
     * awaitTrue conditions.
     */
    static final class Status implements LPRoomStatusListener {
        int lastStep;
        LiveRoom room;
        LPError launchError;
        LPError livingError;
        boolean quit;

        @Override
        public void onLaunchSteps(int step, int totalStep) {
            // Only the latest step is kept; totalStep is not stored.
            lastStep = step;
        }

        @Override
        public void onLaunchError(LPError error) {
            launchError = error;
        }

        @Override
        public void onLivingError(LPError error) {
            livingError = error;
        }

        @Override
        public void onQuitRoom() {
            quit = true;
        }

        @Override
        public void onLaunchSuccess(LiveRoom liveRoom) {
            room = liveRoom;
        }
    }
}
