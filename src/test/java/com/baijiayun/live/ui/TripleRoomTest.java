/*
 * Drives the triple-room UI against a LiveClassServer that holds two rooms: 401, "Physics", of the
 * Multi type, and 402, "Music", of the Single type, each with its own student code. Tests enter
 * through LiveSDKWithUI from a plain host activity, build the started LiveRoomTripleActivity from
 * the captured intent and wait until it has a current user. Teachers enter with sign models and
 * students with join codes. One test plays the server's role by pushing a speaker list to the
 * room, and every wait pumps the main looper because the socket answers on other threads.
 */
package com.baijiayun.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.viewmodels.impl.LPFrameProxy;
import com.baijiayun.livecore.wrapper.impl.LPVideoView;
import com.baijiayun.liveserver.LiveClassServer;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TripleRoomTest {
    private LiveClassServer server;

    @Before
    public void startServer() throws Exception {
        server = new LiveClassServer(0);
        // Multi-type room, entered with stu-code.
        server.addRoom(401, "Physics", LPConstants.LPRoomType.Multi.getType(),
                Collections.singletonMap(LiveClassServer.ROLE_STUDENT, "stu-code"));
        // Single-type room, entered with stu-single.
        server.addRoom(402, "Music", LPConstants.LPRoomType.Single.getType(),
                Collections.singletonMap(LiveClassServer.ROLE_STUDENT, "stu-single"));
        server.start();
        LiveSDK.customEnvironmentPrefix = "127.0.0.1:" + server.getPort();
    }

    @After
    public void stopServer() {
        server.stop();
        // The prefix is static, so it is cleared to keep it from reaching later tests.
        LiveSDK.customEnvironmentPrefix = null;
    }

    @Test
    public void enteringByCodeAsAStudentOpensTheTripleRoom() {
        LiveRoomTripleActivity room = open(new LPJoinCodeEnterRoomModel("Ada", "stu-code"));
        assertEquals("Ada", room.getLiveRoom().getCurrentUser().getName());
        // The title can fill in after entry, so it is waited for rather than read once.
        awaitTrue(() -> text(room, R.id.fragment_pad_top_menu_title).equals("Physics"));
        // a room of several speakers has the row of speakers
        assertNotNull(room.findViewById(R.id.activity_live_room_pad_room_videos_container));
        // A student sees no preview.
        assertEquals(View.GONE, room.findViewById(R.id.activity_live_room_video_preview).getVisibility());
    }

    @Test
    public void theTeachersPreviewStartsTheClassForTheStudents() {
        // Granted before the room opens; the test later waits for camera_view to become visible.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LPUserModel grace = new LPUserModel("Grace", null, LPConstants.LPUserType.Teacher);
        // The teacher signs into room 402, the single-video room.
        LiveRoomTripleActivity teacher = open(new LPSignEnterRoomModel(402, grace, "sig-abc"));
        assertEquals("Grace", teacher.getLiveRoom().getCurrentUser().getName());
        awaitTrue(() -> text(teacher, R.id.fragment_pad_top_menu_title).equals("Music"));
        // a single-video room has one speaker's place
        assertNotNull(teacher.findViewById(R.id.activity_live_room_pad_room_speaker_video_container));
        // the camera shows in the preview before class
        awaitTrue(() -> teacher.findViewById(R.id.camera_view).getVisibility() == View.VISIBLE);
        LiveRoomTripleActivity student = open(new LPJoinCodeEnterRoomModel("Ada", "stu-single"));
        // Before class the student's time label shows the not-started text.
        awaitTrue(() -> text(student, R.id.fragment_pad_top_menu_time).equals(student.getString(R.string.bjy_base_live_not_start)));

        // The click should turn the student's label to the living text and hide the teacher's
        // preview.
        teacher.findViewById(R.id.start_class_btn).performClick();
        awaitTrue(() -> text(student, R.id.fragment_pad_top_menu_time).equals(student.getString(R.string.bjy_base_living)));
        awaitTrue(() -> teacher.findViewById(R.id.activity_live_room_video_preview).getVisibility() == View.GONE);
    }

    @Test
    public void theTeachersVideoIsTheStudentsMainVideoOnceTheClassStarts() {
        // The teacher's video needs both camera and microphone permission in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LPUserModel grace = new LPUserModel("Grace", null, LPConstants.LPUserType.Teacher);
        LiveRoomTripleActivity teacher = open(new LPSignEnterRoomModel(401, grace, "sig-abc"));
        LiveRoomTripleActivity student = open(new LPJoinCodeEnterRoomModel("Ada", "stu-code"));
        // The student's local speaker tile names the teacher once both are in room 401.
        awaitTrue(() -> text(student, R.id.item_local_speaker_name).startsWith("Grace"));
        ViewGroup mainVideo = student.findViewById(R.id.videoContainer);
        // Before class the main video area is empty.
        assertEquals(0, mainVideo.getChildCount());

        // The start button can appear after entry, so it is waited for.
        awaitTrue(() -> teacher.findViewById(R.id.start_class_btn) != null);
        teacher.findViewById(R.id.start_class_btn).performClick();
        // the teacher's video, not the placeholder, and no tile of it in the speakers' row
        awaitTrue(() -> mainVideo.getChildCount() == 1 && text(mainVideo, R.id.item_speak_speaker_name).equals("Grace"));
        ViewGroup video = mainVideo.findViewById(R.id.item_speak_speaker_avatar_container);
        // The teacher's avatar container holds an LPVideoView, not a placeholder.
        assertTrue(video.getChildAt(0) instanceof LPVideoView);
        // The teacher is not also shown in the speakers' row.
        assertEquals(0, ((ViewGroup) student.findViewById(R.id.fragment_speakers_container)).getChildCount());
    }

    @Test
    public void aSpeakersScreenShareGetsATileBesideHerCameraAndGoesWithIt() {
        LiveRoomTripleActivity ann = open(new LPJoinCodeEnterRoomModel("Ann", "stu-code"));
        LiveRoomTripleActivity bea = open(new LPJoinCodeEnterRoomModel("Bea", "stu-code"));
        String id = bea.getLiveRoom().getCurrentUser().getUserId();
        // Serialised with the SDK's own Gson, so the pushed user has the fields the room reads.
        String user = LPFrameProxy.gson.toJson(bea.getLiveRoom().getCurrentUser());
        // the room's speakers: Bea's camera, and her screen share as an extra media of its own
        String speakers = "{'type':'speak_queue_list','value':[{'media_id':'" + id + "','user':" + user
                + ",'video_on':true,'media_source_type':'MainCamera','extra_streams':[{'media_id':'" + id + "_3','user':" + user
                + ",'video_on':%s,'media_source_type':'ExtScreenShare'}]}]}";
        ViewGroup tiles = ann.findViewById(R.id.fragment_speakers_container);
        // With the share on, a camera tile and a share tile are expected.
        server.push(401, JsonParser.parseString(String.format(speakers, true)).getAsJsonObject());
        awaitTrue(() -> tiles.getChildCount() > 0);
        // Checked only after some tile has appeared, so the count is read after the list has been
        // applied.
        assertEquals(2, tiles.getChildCount());

        // the share ends: its tile goes, the camera's stays
        server.push(401, JsonParser.parseString(String.format(speakers, false)).getAsJsonObject());
        awaitTrue(() -> tiles.getChildCount() == 1);
        // The remaining tile is the camera's, named Bea.
        assertEquals("Bea", text(tiles.getChildAt(0), R.id.item_speak_speaker_name));
    }

    @Test
    public void anEntryWithAnEmptyCodeOpensNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty join code starts no activity, so the host's next started activity is null.
        LiveSDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", ""));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /**
     * Opens the triple room the way the host does, through LiveSDKWithUI, and waits until it has
     * entered.
     */
    private static LiveRoomTripleActivity open(Object model) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Picks the matching overload by the model's type; any other type fails with a
        // ClassCastException at the cast below.
        if (model instanceof LPSignEnterRoomModel) {
            LiveSDKWithUI.enterRoom(host, (LPSignEnterRoomModel) model);
        } else {
            LiveSDKWithUI.enterRoom(host, (LPJoinCodeEnterRoomModel) model);
        }
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveRoomTripleActivity.class.getName(), intent.getComponent().getClassName());
        LiveRoomTripleActivity room = Robolectric.buildActivity(LiveRoomTripleActivity.class, intent).setup().get();
        // The room is usable once its live room has a current user.
        awaitTrue(() -> room.getLiveRoom() != null && room.getLiveRoom().getCurrentUser() != null);
        return room;
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window, which includes dialogs only when they are part of the decor
        // view.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        // A missing view reads as "", so the conditions that use it return false and awaitTrue
        // keeps waiting instead of throwing.
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Runs the main looper until the condition holds; the socket answers on its own threads.
     */
    private static void awaitTrue(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        // The condition is checked before any pumping, so a condition already true returns at
        // once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("condition not met in 30 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The flag is restored and the loop goes on until the condition holds or the
                // deadline passes.
                Thread.currentThread().interrupt();
            }
        }
    }
}
