/*
 * Robolectric tests of speaking in EE room 401, with teacher and students each on their own room
 * screen against a local LiveClassServer. open starts the SDK's entry from a bare host activity,
 * builds the room activity it launched through EERoomTest.build and waits for the LiveRoom and its
 * current user; startClass then has the teacher start class and waits until every given screen
 * sees it. Tests drive raised hands, invites, tile menus, screen share and the side menu through
 * views or the teacher's view models, and check recorders and the names on speaker tiles on each
 * side. Lists are laid out at a fixed size so their rows exist to be clicked.
 */
package com.baijiayun.liveuiee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveserver.LiveClassServer;
import com.baijiayun.liveuibase.handsuplist.HandsUpListFragment;
import com.baijiayun.liveuibase.widgets.dialog.CDNSwitchDialog;
import com.baijiayun.liveuiee.common.LiveEECommonDialog;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Speaking in EE rooms, teacher and students each on their own room screen against the stand-in
 * server: raised hands and their answers, invites, the tiles' menu, awards, late joiners.
 */
@RunWith(RobolectricTestRunner.class)
public class EESpeakingTest {
    private LiveClassServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test; the prefix is set from its port once started.
        server = new LiveClassServer(0);
        Map<Integer, String> codes = new HashMap<>();
        codes.put(LiveClassServer.ROLE_STUDENT, "stu");
        // Separate join codes give the teacher and student roles.
        codes.put(LiveClassServer.ROLE_TEACHER, "tea");
        server.addRoom(401, "Physics", 2, codes);
        server.start();
        LiveSDK.customEnvironmentPrefix = "127.0.0.1:" + server.getPort();
    }

    @After
    public void stopServer() {
        // Rooms are closed before the server goes away.
        EERoomTest.closeRooms();
        server.stop();
        LiveSDK.customEnvironmentPrefix = null;
    }

    @Test
    public void aRaisedHandIsAgreedAndTheStudentSpeaks() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        LiveEERoomActivity student = open("Ann", "stu");
        startClass(teacher, student);

        // The student raises a hand from the speak-apply button.
        student.findViewById(R.id.tvSpeakApply).performClick();
        await(() -> teacher.findViewById(R.id.ivHandsUpImg).isShown());
        // The teacher's hands-up count shows the one raised hand.
        assertEquals("1", text(teacher, R.id.tvHandsUpCount));
        answerHand(teacher, "Ann", true);

        await(() -> tileNames(teacher).contains("Ann"));
        // Once agreed, the student's recorder has its audio attached and her own tile shows.
        assertTrue(student.getLiveRoom().getRecorder().isAudioAttached());
        assertTrue(tileNames(student).contains("Ann"));
        // showedToast checks all toasts shown, not only the latest.
        assertTrue(ShadowToast.showedToast(student.getString(com.baijiayun.liveuibase.R.string.live_media_speak_apply_agree)));
    }

    @Test
    public void aRefusedHandIsToldAndAnUnansweredOneTimesOut() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        LiveEERoomActivity student = open("Bea", "stu");
        startClass(teacher, student);

        student.findViewById(R.id.tvSpeakApply).performClick();
        await(() -> teacher.findViewById(R.id.ivHandsUpImg).isShown());
        answerHand(teacher, "Bea", false);
        await(() -> student.getString(com.baijiayun.liveuibase.R.string.live_media_speak_apply_disagree)
                .equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal nothing is published and no tile appears for her.
        assertFalse(student.getLiveRoom().getRecorder().isPublishing());
        assertFalse(tileNames(teacher).contains("Bea"));

        // raised again and left unanswered, the hand is taken down after the wait
        pause(1100); // the button takes one tap a second
        student.findViewById(R.id.tvSpeakApply).performClick();
        // The second raise must reach the teacher's apply list before time is advanced.
        await(() -> teacher.getLiveRoom().getSpeakQueueVM().getApplyList().size() == 1);
        // Five seconds of main-looper time in, the student's countdown shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, student.findViewById(R.id.tvCountDown).getVisibility());
        // Twenty-five more seconds, 30 in all, after which the teacher's list must empty and the
        // student see the timeout toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        await(() -> teacher.getLiveRoom().getSpeakQueueVM().getApplyList().isEmpty());
        assertEquals(student.getString(com.baijiayun.liveuibase.R.string.live_media_speak_apply_timeout), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInvitedStudentAcceptsAndGoesOnStage() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        LiveEERoomActivity student = open("Cy", "stu");
        startClass(teacher, student);
        // The invite is addressed by user id, read from the student's own room.
        String id = student.getLiveRoom().getCurrentUser().getUserId();
        teacher.getLiveRoom().getSpeakQueueVM().sendSpeakInviteReq(id, true);
        // The invite dialog shows on the student and the teacher records the invite as pending.
        await(() -> inviteDialog() != null && teacher.getRouterViewModel().invitingUserIds.contains(id));
        inviteDialog().getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> tileNames(teacher).contains("Cy"));
        assertTrue(student.getLiveRoom().getRecorder().isAudioAttached());
        // the answer reached the teacher: the invite is no longer pending
        await(() -> !teacher.getRouterViewModel().invitingUserIds.contains(id));
    }

    @Test
    public void theTeachersTileMenuMutesAndAwardsASpeakingStudent() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        LiveEERoomActivity student = open("Di", "stu");
        startClass(teacher, student);
        invite(teacher, student);
        // The student turns the camera on, so a later mic-off can be told apart from leaving the
        // stage.
        student.findViewById(R.id.tvVideo).performClick();
        await(() -> student.getLiveRoom().getRecorder().isVideoAttached() && tileNames(teacher).contains("Di"));

        chooseFromTileMenu(teacher, "Di", teacher.getString(com.baijiayun.liveuibase.R.string.media_menu_award));
        // One award must show as "1" on the tile on both screens.
        await(() -> "1".equals(awardCount(teacher, "Di")) && "1".equals(awardCount(student, "Di")));
        chooseFromTileMenu(teacher, "Di", teacher.getString(com.baijiayun.liveuibase.R.string.media_menu_mic_off));
        // Mic-off from the teacher's menu detaches only the student's audio.
        await(() -> !student.getLiveRoom().getRecorder().isAudioAttached());
        // the camera stays on, and the teacher's tile with it
        assertTrue(student.getLiveRoom().getRecorder().isVideoAttached());
        assertTrue(tileNames(teacher).contains("Di"));

        chooseFromTileMenu(teacher, "Di", teacher.getString(com.baijiayun.liveuibase.R.string.media_menu_stop_speaking));
        // Stop speaking ends publishing and removes the tile.
        await(() -> !student.getLiveRoom().getRecorder().isPublishing() && !tileNames(teacher).contains("Di"));
    }

    @Test
    public void theTeachersMirrorModeReachesTheTilesAndTheStudentsRecorder() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        LiveEERoomActivity student = open("Ivy", "stu");
        startClass(teacher, student);
        invite(teacher, student);
        await(() -> tileNames(teacher).contains("Ivy"));
        // The test expects these arguments to put the student's recorder in horizontal mirror
        // mode.
        teacher.getLiveRoom().getSpeakQueueVM().requestMirrorModeAllSwitch(1, 0);
        await(() -> student.getLiveRoom().getRecorder().getLocalVideoMirrorMode() == BJYRtcCommon.VideoMirrorMode.HORIZONTAL_MIRROR);
        ViewGroup video = tile(teacher, "Ivy").findViewById(com.baijiayun.liveuibase.R.id.item_speak_speaker_avatar_container);
        // The teacher's tile flips its video horizontally only: scaleX becomes -1 while scaleY
        // stays 1.
        await(() -> video.getChildAt(0).getScaleX() == -1f);
        assertEquals(1f, video.getChildAt(0).getScaleY(), 0f);
    }

    @Test
    public void aLateJoinerSeesWhoIsSpeaking() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        LiveEERoomActivity student = open("Eve", "stu");
        startClass(teacher, student);
        invite(teacher, student);
        await(() -> tileNames(teacher).contains("Eve"));
        // The late student enters only after the other is already speaking.
        LiveEERoomActivity late = open("Fay", "stu");
        // the teacher, who presents, is the main video
        ViewGroup mainVideo = late.findViewById(com.baijiayun.liveuibase.R.id.videoContainer);
        // The late screen must show the speaking student's tile and a main video holding one view
        // named for the teacher.
        await(() -> tileNames(late).contains("Eve") && mainVideo.getChildCount() == 1 && "Tom".equals(tileName(mainVideo.getChildAt(0))));
        // The teacher is not repeated among the speaker tiles.
        assertFalse(tileNames(late).contains("Tom"));
    }

    @Test
    public void aScreenShareIsPublishedUntilTheCameraButtonEndsIt() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        startClass(teacher);
        teacher.onScreenShareClick(); // the toolbox's screen share
        // Screen share starts an activity for a capture result; answering RESULT_OK with an empty
        // intent starts sharing.
        Intent capture = shadowOf(teacher).getNextStartedActivityForResult().intent;
        shadowOf(teacher).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertTrue(teacher.getLiveRoom().getRecorder().isScreenSharing());
        assertTrue(teacher.getLiveRoom().getRecorder().isPublishing());

        // The camera button ends the share.
        teacher.findViewById(R.id.tvVideo).performClick();
        await(() -> !teacher.getLiveRoom().getRecorder().isScreenSharing());
    }

    @Test
    public void aScreenShareAfterTheRoomWasEnteredAgainGoesToTheNewRoom() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        startClass(teacher);
        teacher.onScreenShareClick();
        shadowOf(teacher).receiveResult(shadowOf(teacher).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        LiveRoom first = teacher.getLiveRoom();
        // the error screen's retry enters the room again
        teacher.getRouterViewModel().actionReEnterRoom.setValue(false);
        // Waits for a LiveRoom other than the first, with its current user loaded.
        await(() -> teacher.getLiveRoom() != null && teacher.getLiveRoom() != first && teacher.getLiveRoom().getCurrentUser() != null);

        teacher.onScreenShareClick();
        shadowOf(teacher).receiveResult(shadowOf(teacher).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        // The second share must run on the new room's recorder.
        assertTrue(teacher.getLiveRoom().getRecorder().isScreenSharing());
    }

    @Test
    public void theLineSwitchOffersTheMixedStreamsCdns() {
        // Mixed streaming is set up before the student enters, so the room's settings include it;
        // the model lists two CDNs.
        server.setup(401, "support_mix_streaming", true);
        server.setup(401, "mix_mode_on", true);
        server.setup(401, "mixed_streaming_model", JsonParser.parseString("{'cdn_list':['a','b']}"));
        LiveEERoomActivity student = open("Gus", "stu");
        student.findViewById(R.id.menu_expand_iv).performClick();
        await(() -> fragment(student, LiveEECommonDialog.class) != null);
        RecyclerView menu = fragment(student, LiveEECommonDialog.class).getView().findViewById(R.id.common_recycler);
        // The menu is laid out so its rows exist; each row titled as the switch-CDN entry is
        // clicked.
        layout(menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (student.getString(R.string.live_menu_switch_cdn).equals(((TextView) menu.getChildAt(i).findViewById(R.id.item_common_title)).getText().toString())) {
                menu.getChildAt(i).performClick();
            }
        }
        await(() -> fragment(student, CDNSwitchDialog.class) != null);
        ViewGroup lines = fragment(student, CDNSwitchDialog.class).getView().findViewById(com.baijiayun.liveuibase.R.id.radio_group);
        // One radio child per CDN in the model, so 2.
        assertEquals(2, lines.getChildCount());
    }

    @Test
    public void aStudentGivenTheBrushFindsOperateCoursewareInTheMenu() {
        LiveEERoomActivity student = open("Gus", "stu");
        // The server grants drawing rights by push, and the router must record it before the menu
        // is opened.
        server.push(401, JsonParser.parseString("{'type':'student_drawing_auth','value':true}").getAsJsonObject());
        await(() -> student.getRouterViewModel().isGetDrawingAuth());
        student.findViewById(R.id.menu_expand_iv).performClick();
        await(() -> fragment(student, LiveEECommonDialog.class) != null);
        RecyclerView menu = fragment(student, LiveEECommonDialog.class).getView().findViewById(R.id.common_recycler);
        layout(menu);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            titles.add(((TextView) menu.getChildAt(i).findViewById(R.id.item_common_title)).getText().toString());
        }
        // With drawing rights the menu offers operating the courseware.
        assertTrue(titles.contains(student.getString(R.string.live_menu_operate_ppt)));
    }

    /**
     * Looks only at the activity's top-level fragments, and counts one only once its view exists,
     * so callers can wait on the result to know a dialog is showing.
     */
    private static Fragment fragment(LiveEERoomActivity room, Class<? extends Fragment> type) {
        for (Fragment fragment : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return fragment;
        }
        return null;
    }

    /** The teacher invites the student to speak, who accepts in the dialog that opens. */
    private void invite(LiveEERoomActivity teacher, LiveEERoomActivity student) {
        // Addressed by the student's user id; waits below until the student publishes.
        teacher.getLiveRoom().getSpeakQueueVM().sendSpeakInviteReq(student.getLiveRoom().getCurrentUser().getUserId(), true);
        await(() -> inviteDialog() != null);
        inviteDialog().getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> student.getLiveRoom().getRecorder().isPublishing());
    }

    private static MaterialDialog inviteDialog() {
        // A dialog is counted only when the latest one is a MaterialDialog that is showing, so an
        // earlier dismissed dialog yields null.
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (MaterialDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** A tap on the user's tile opens its menu, where the item is chosen. */
    private void chooseFromTileMenu(LiveEERoomActivity room, String name, String item) {
        View tile = tile(room, name);
        // A down and an up 10 ms apart at (1, 1) make a tap on the tile.
        long now = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs main-looper work due within 500 ms of the tap before the latest dialog is read as
        // the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = menu.getRecyclerView();
        layout(items);
        for (int i = 0; i < items.getChildCount(); i++) {
            // Each row's first TextView, found depth-first, holds its label.
            TextView text = findText(items.getChildAt(i));
            if (text != null && item.equals(text.getText().toString())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        // A missing item fails the test.
        fail("no menu item " + item);
    }

    /**
     * Depth-first; returns the view itself when it is a TextView, else the first TextView among
     * its descendants, or null.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View tile(LiveEERoomActivity room, String name) {
        ViewGroup container = room.findViewById(R.id.fragment_speakers_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (name.equals(tileName(container.getChildAt(i)))) return container.getChildAt(i);
        }
        // No tile of that name fails with an AssertionError.
        throw new AssertionError("no tile of " + name);
    }

    private static String awardCount(LiveEERoomActivity room, String name) {
        // Remote tiles and the local tile use different count views, so the remote id is tried
        // first.
        TextView count = tile(room, name).findViewById(com.baijiayun.liveuibase.R.id.item_speak_speaker_award_count_tv);
        if (count == null) count = tile(room, name).findViewById(com.baijiayun.liveuibase.R.id.item_local_speaker_award_count_tv);
        // A hidden count reads as an empty string, so a wait for "1" keeps waiting.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    private LiveEERoomActivity open(String name, String code) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveEESDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel(name, code));
        // The room activity is built from the intent the entry started on the host.
        Intent intent = shadowOf(host).getNextStartedActivity();
        LiveEERoomActivity room = EERoomTest.build(intent);
        await(() -> room.getLiveRoom() != null && room.getLiveRoom().getCurrentUser() != null);
        return room;
    }

    /**
     * Takes any number of students; with none, only the teacher's class state is awaited.
     */
    private void startClass(LiveEERoomActivity teacher, LiveEERoomActivity... students) {
        teacher.findViewById(R.id.bt_start_class).performClick();
        await(() -> {
            for (LiveEERoomActivity student : students) {
                if (!student.getLiveRoom().isClassStarted()) return false;
            }
            return teacher.getLiveRoom().isClassStarted();
        });
    }

    /** The teacher opens the hands-up list and agrees to (or refuses) the user's hand. */
    private void answerHand(LiveEERoomActivity teacher, String name, boolean agree) {
        teacher.findViewById(R.id.ivHandsUpImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The hands-up list is laid out so its rows exist.
        RecyclerView list = fragment(teacher, HandsUpListFragment.class).getView().findViewById(com.baijiayun.liveuibase.R.id.recyclerView);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if (name.equals(((TextView) row.getChildAt(0)).getText().toString())) {
                // In each row, child 0 holds the name, child 1 refuses and child 2 agrees.
                row.getChildAt(agree ? 2 : 1).performClick();
                return;
            }
        }
        // No row for the name fails the test.
        fail("no raised hand of " + name);
    }

    /** The names on the speaker tiles of this room's screen. */
    private static List<String> tileNames(LiveEERoomActivity room) {
        ViewGroup container = room.findViewById(R.id.fragment_speakers_container);
        List<String> names = new ArrayList<>();
        // Without a speakers container the list is empty.
        for (int i = 0; container != null && i < container.getChildCount(); i++) {
            names.add(tileName(container.getChildAt(i)));
        }
        return names;
    }

    private static String tileName(View tile) {
        TextView name = tile.findViewById(com.baijiayun.liveuibase.R.id.item_speak_speaker_name);
        // Remote tiles and the local tile use different name views, so the remote id is tried
        // first.
        if (name == null) name = tile.findViewById(com.baijiayun.liveuibase.R.id.item_local_speaker_name);
        return name.getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void layout(View view) {
        // An exact 800 by 800 measure and layout makes a list create its rows without a real
        // window.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 800);
    }

    private static void pause(long millis) {
        try {
            // A real sleep, unlike the looper's idleFor, so wall-clock time passes.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper until condition holds; the sockets call back on their own threads. */
    private static void await(BooleanSupplier condition) {
        EERoomTest.awaitTrue(condition);
    }
}
