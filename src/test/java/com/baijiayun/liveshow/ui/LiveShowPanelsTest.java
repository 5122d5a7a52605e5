/*
 * Drives the live-sell room's video, speak-list and more-menu panels through Robolectric, against
 * a local LiveClassServer that each test starts in setup and stops in teardown. Each test opens a
 * teacher by signed entry (openTeacher) and/or a student by join code, using the shared open
 * helper, then taps views on one screen and polls with awaitTrue until the socket update shows on
 * the other. The video helper finds a user's view in the main video layer by its content
 * description. That lets a test tell a local camera preview (LPCameraView) from a remote player
 * (LPVideoView).
 */
package com.baijiayun.liveshow.ui;

import static com.baijiayun.liveshow.ui.LiveShowRoomTest.awaitTrue;
import static com.baijiayun.liveshow.ui.LiveShowRoomTest.dialogOf;
import static com.baijiayun.liveshow.ui.LiveShowRoomTest.open;
import static com.baijiayun.liveshow.ui.LiveShowRoomTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.wrapper.impl.LPCameraView;
import com.baijiayun.livecore.wrapper.impl.LPVideoView;
import com.baijiayun.liveserver.LiveClassServer;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.liveshow.ui.mainvideopanel.StudentVideoMenuDialogFragment;
import com.baijiayun.liveshow.ui.toolbox.more.LiveShowSettingDialogFragment;
import com.baijiayun.liveshow.ui.toolbox.more.redpacket.LiveShowRedPacketPublishWindow;
import com.baijiayun.liveshow.ui.toolbox.speak.SpeakListDialogFragment;
import com.baijiayun.liveshow.ui.toolbox.speak.StudentSpeakMenuDialogFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The live-sell room's main video, speak list and more menu, on room screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveShowPanelsTest {
    /**
     * Room id the server registers in setup and the teacher's signed entry names directly;
     * students reach the same room through the join code.
     */
    private static final long ROOM_ID = 502;
    private LiveClassServer server;

    @Before
    public void startServer() throws Exception {
        server = new LiveClassServer(0);
        // Join codes by role: students enter with "stu-code", teachers with "tea-code".
        Map<Integer, String> codes = new HashMap<>();
        codes.put(LiveClassServer.ROLE_STUDENT, "stu-code");
        codes.put(LiveClassServer.ROLE_TEACHER, "tea-code");
        server.addRoom(ROOM_ID, "Tea tasting", 2, codes);
        JsonObject partner = new JsonObject();
        // Turns student speaking on in the room's partner config; the raise-hand flow in the
        // second test depends on this server setting.
        partner.addProperty("enable_sell_live_student_speak", true);
        server.setup(ROOM_ID, "partner_config", partner);
        server.start();
        // LiveSDK.customEnvironmentPrefix is static, so every room entered in this process goes to
        // the local server until teardown clears it.
        LiveSDK.customEnvironmentPrefix = "127.0.0.1:" + server.getPort();
        // Camera and microphone are granted up front because the teacher's screen and a student
        // put on stage both publish from this process.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared after stopping so a later test class does not keep pointing at a server that is
        // gone.
        LiveSDK.customEnvironmentPrefix = null;
    }

    @Test
    public void theTeachersCameraIsTheMainVideoOnEveryScreen() {
        LiveShowActivity teacher = openTeacher();
        // The teacher's own video is its local camera preview, and its recorder is already
        // publishing.
        awaitTrue(() -> video(teacher, "Tom") instanceof LPCameraView);
        assertTrue(teacher.getRouterViewModel().getLiveRoom().getRecorder().isPublishing());
        LiveShowActivity student = open(host -> LiveShowSDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "stu-code")));
        // The same teacher seen from the student's screen is a remote player, not a camera.
        awaitTrue(() -> video(student, "Tom") instanceof LPVideoView);
        // Only the teacher is on stage, so the layer holds exactly one view.
        assertEquals(1, videoLayer(student).getChildCount());
    }

    @Test
    public void aRaisedHandAgreedInTheSpeakListGoesOnStageAndTheVideoMenuTakesItOff() {
        LiveShowActivity teacher = openTeacher();
        LiveShowActivity student = open(host -> LiveShowSDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "stu-code")));
        // Raising a hand is two steps: the apply icon opens a menu dialog, and its video button
        // sends the request.
        student.findViewById(R.id.speak_apply_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogOf(student, StudentSpeakMenuDialogFragment.class).findViewById(R.id.speak_menu_video_button).performClick();
        // The teacher's badge counts pending requests; "1" confirms the request crossed the
        // socket.
        awaitTrue(() -> "1".equals(text(teacher, R.id.speak_apply_number_tv)));

        teacher.findViewById(R.id.call_manage_ic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View speakList = dialogOf(teacher, SpeakListDialogFragment.class);
        RecyclerView applying = speakList.findViewById(R.id.rv_applying_list);
        // The applying list fills asynchronously after the dialog opens, so the test waits for its
        // one row before reading it.
        awaitTrue(() -> applying.getChildCount() == 1);
        assertEquals("Ada", ((TextView) applying.getChildAt(0).findViewById(R.id.tv_item_apply_user_name)).getText().toString());
        applying.getChildAt(0).findViewById(R.id.iv_item_apply_agree).performClick();
        // Once agreed, the student publishes: its own screen shows its camera, and the teacher's
        // screen plays it remotely.
        awaitTrue(() -> video(student, "Ada") instanceof LPCameraView && video(teacher, "Ada") instanceof LPVideoView);
        RecyclerView speaking = speakList.findViewById(R.id.rv_speaking_list);
        awaitTrue(() -> speaking.getChildCount() == 1);
        // With no requests left, the badge is hidden rather than showing zero.
        assertEquals(View.GONE, teacher.findViewById(R.id.speak_apply_number_tv).getVisibility());

        // the teacher taps the student's video: its menu turns the student's camera and microphone off
        View video = video(teacher, "Ada");
        // A down and an up 10 ms apart at the same point make a tap on the view.
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        // Advancing the looper clock by a second lets tap handling that was posted with a delay
        // run before the menu is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialogOf(teacher, StudentVideoMenuDialogFragment.class).findViewById(R.id.student_video_menu_close_button).performClick();
        // Taking the student off stage removes its view from both screens, empties the speaking
        // list and stops the student's recorder.
        awaitTrue(() -> video(student, "Ada") == null && video(teacher, "Ada") == null && speaking.getChildCount() == 0);
        assertFalse(student.getRouterViewModel().getLiveRoom().getRecorder().isPublishing());
    }

    @Test
    public void theMoreMenuOpensTheRedPacketForTheTeacherAndTheReportForTheStudent() {
        LiveShowActivity teacher = openTeacher();
        awaitTrue(() -> video(teacher, "Tom") != null);
        View menu = openMore(teacher);
        // For the teacher, report and share are hidden in the more menu.
        assertEquals(View.GONE, menu.findViewById(R.id.report_iv).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.share_social_iv).getVisibility());
        ((Switch) menu.findViewById(R.id.camera_switch)).setChecked(false);
        // Turning the camera switch off removes the teacher's own video from the main layer.
        awaitTrue(() -> video(teacher, "Tom") == null);
        menu.findViewById(R.id.red_packet_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup windows = teacher.findViewById(R.id.live_show_toolbox_window_layer);
        // The red-packet window is attached as the first child of the toolbox window layer and
        // carries its controller object as the view tag.
        assertTrue(windows.getChildAt(0).getTag() instanceof LiveShowRedPacketPublishWindow);

        LiveShowActivity student = open(host -> LiveShowSDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "stu-code")));
        menu = openMore(student);
        // For a student, the teacher-only red-packet and camera controls are hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.red_packet_iv).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.camera_switch).getVisibility());
        menu.findViewById(R.id.report_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The report dialog is a plain dialog, not a fragment, so it is read through ShadowDialog
        // instead of dialogOf.
        MaterialDialog report = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Report", report.getTitleView().getText().toString());
    }

    /**
     * Taps the menu icon, idles so the dialog fragment is shown, and returns the decor view of its
     * window.
     */
    private static View openMore(LiveShowActivity room) {
        room.findViewById(R.id.menu_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialogOf(room, LiveShowSettingDialogFragment.class);
    }

    private static LiveShowActivity openTeacher() {
        // A teacher-type user with an empty avatar string, entering by signature.
        LPUserModel user = new LPUserModel("Tom", "", LPConstants.LPUserType.Teacher);
        return open(host -> LiveShowSDKWithUI.enterRoom(host, new LPSignEnterRoomModel(ROOM_ID, user, "sig")));
    }

    private static ViewGroup videoLayer(LiveShowActivity room) {
        ViewGroup container = room.findViewById(R.id.mainVideoContainer);
        // An empty container is returned itself, so video() finds nothing and returns null;
        // otherwise the first child is the layer holding one view per user on stage.
        return container.getChildCount() == 0 ? container : (ViewGroup) container.getChildAt(0);
    }

    /** The main video's view of that user, or null. */
    private static View video(LiveShowActivity room, String name) {
        ViewGroup layer = videoLayer(room);
        for (int i = 0; i < layer.getChildCount(); i++) {
            // Each user's view is matched by comparing the name with its content description.
            if (name.contentEquals(layer.getChildAt(i).getContentDescription())) {
                return layer.getChildAt(i);
            }
        }
        return null;
    }
}
