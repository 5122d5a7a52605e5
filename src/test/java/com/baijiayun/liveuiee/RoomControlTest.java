/*
 * Robolectric tests that drive real teacher and student room screens against a local
 * LiveClassServer and check that room-control actions reach the other side. Before each test, one
 * room is registered with a join code per role, the server is started, and LiveSDK is pointed at
 * its port. A test enters rooms through open, acts by clicking views, posting to router LiveData
 * or pushing frames with server.push, and then waits with await until the effect shows up. After
 * each test, every activity still alive is torn down, the server is stopped, and the static prefix
 * is cleared so the next test starts from nothing.
 */
package com.baijiayun.liveuiee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.models.LPLotteryResultModel;
import com.baijiayun.liveserver.LiveClassServer;
import com.baijiayun.liveuibase.base.LiveRoomActivityLotteryAnimListener;
import com.baijiayun.liveuibase.chat.messagesend.MessageSendFragment;
import com.baijiayun.liveuibase.toolbox.questionanswer.QAInteractiveWindow;
import com.baijiayun.liveuibase.widgets.SettingSwitch;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Room control on the EE room screens, a teacher and a student against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomControlTest {
    /**
     * Used both to register the room and as the expected clipboard text, so "401" is what the copy
     * test compares against.
     */
    private static final long ROOM_ID = 401;

    /**
     * Every controller built by open is added here so stopServer can drive the lifecycle of each
     * activity the test left open.
     */
    private final List<ActivityController<LiveEERoomActivity>> opened = new ArrayList<>();
    private LiveClassServer server;

    @Before
    public void startServer() throws Exception {
        // Built with port 0; the port actually used is read back with getPort after start, so the
        // SDK prefix never hard-codes one.
        server = new LiveClassServer(0);
        // Join codes keyed by role; open passes "stu" or "tea", and that code is the only thing
        // that decides whether a screen is a student or the teacher.
        Map<Integer, String> codes = new HashMap<>();
        codes.put(LiveClassServer.ROLE_STUDENT, "stu");
        codes.put(LiveClassServer.ROLE_TEACHER, "tea");
        server.addRoom(ROOM_ID, "Physics", 2, codes);
        server.start();
        // Static, so it must be set before any open in the test; it is set only after start, when
        // getPort can report the port in use.
        LiveSDK.customEnvironmentPrefix = "127.0.0.1:" + server.getPort();
    }

    @After
    public void stopServer() {
        for (ActivityController<LiveEERoomActivity> controller : opened) {
            // Activities already destroyed are skipped, so pause/stop/destroy runs only once per
            // activity.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        server.stop();
        // Cleared so the static prefix from this test does not leak into later tests.
        LiveSDK.customEnvironmentPrefix = null;
    }

    @Test
    public void aStudentWhoEntersARunningClassSeesItRunning() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        teacher.findViewById(R.id.bt_start_class).performClick();
        // The class must be seen as started on the teacher's side before the student enters, so
        // the student joins a class that is already running.
        await(() -> teacher.getLiveRoom().isClassStarted());

        LiveEERoomActivity student = open("Ann", "stu");
        // Checked straight after open with no await, so the started state has to arrive as part of
        // entering, not as a later push.
        assertEquals(Boolean.TRUE, student.getRouterViewModel().isClassStarted().getValue());
        student.findViewById(R.id.tvSpeakApply).performClick();
        // One entry in the teacher's apply list shows that the student's hand-up click reached the
        // teacher's speak queue.
        await(() -> teacher.getLiveRoom().getSpeakQueueVM().getApplyList().size() == 1);
    }

    @Test
    public void theCopyButtonPutsTheRoomIdAloneOnTheClipboard() {
        LiveEERoomActivity student = open("Ann", "stu");
        // Posting Unit opens the settings screen; idle lets the posted UI work run so the copy
        // button exists before the click.
        student.getRouterViewModel().action2Setting.setValue(kotlin.Unit.INSTANCE);
        idle();
        student.findViewById(com.baijiayun.liveuibase.R.id.bjy_base_setting_copy_room_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) student.getSystemService(Context.CLIPBOARD_SERVICE);
        // An exact match, so the clip holds the room id alone, e.g. "401" and no surrounding text.
        assertEquals(String.valueOf(ROOM_ID), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void forbiddingAllChatStopsTheStudentsSendingAndLiftingItLetsThemSendAgain() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        LiveEERoomActivity student = open("Ann", "stu");
        SettingSwitch forbidAll = roomControlSwitch(teacher, com.baijiayun.liveuibase.R.id.bjy_base_setting_forbid_all_switch);

        // On a SettingSwitch, child 0 is the forbid side and child 1 is the lift side, as used
        // throughout these tests.
        forbidAll.getChildAt(0).performClick();
        await(() -> student.getLiveRoom().getChatVM().isChatForbidden());
        send(student, "blocked");
        // While chat is forbidden, sending only shows this toast; the message never leaves the
        // student.
        assertEquals(student.getString(com.baijiayun.liveuibase.R.string.live_forbid_send_message), ShadowToast.getTextOfLatestToast());

        forbidAll.getChildAt(1).performClick();
        await(() -> !student.getLiveRoom().getChatVM().isChatForbidden());
        send(student, "allowed");
        // A count of exactly one proves that "blocked" never reached the teacher and only
        // "allowed" did.
        await(() -> teacher.getLiveRoom().getChatVM().getMessageCount() == 1);
        assertEquals("allowed", teacher.getLiveRoom().getChatVM().getMessage(0).getContent());
    }

    @Test
    public void forbiddingRaiseHandDisablesTheStudentsHandUp() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        LiveEERoomActivity student = open("Ann", "stu");
        teacher.findViewById(R.id.bt_start_class).performClick();
        // The test waits until the student sees the class started before forbidding, so the
        // hand-up click later is refused for the forbid and not because class is not running.
        await(() -> Boolean.TRUE.equals(student.getRouterViewModel().isClassStarted().getValue()));
        SettingSwitch forbidRaise = roomControlSwitch(teacher, com.baijiayun.liveuibase.R.id.bjy_base_setting_forbid_raise_hands_switch);

        forbidRaise.getChildAt(0).performClick();
        await(() -> student.getLiveRoom().getForbidRaiseHandStatus());
        student.findViewById(R.id.tvSpeakApply).performClick();
        idle();
        assertEquals(student.getString(R.string.live_forbid_raise_hand), ShadowToast.getTextOfLatestToast());
        // An empty apply list confirms the refused hand-up sent nothing to the teacher.
        assertTrue(teacher.getLiveRoom().getSpeakQueueVM().getApplyList().isEmpty());
    }

    @Test
    public void allAudioAndMirrorModeReachTheStudents() {
        JsonObject partner = new JsonObject();
        partner.addProperty("enable_switch_mirror_mode", true);
        // The mirror-mode config is set before either room opens, so both pick it up on entry.
        server.setup(ROOM_ID, "partner_config", partner);
        LiveEERoomActivity teacher = open("Tom", "tea");
        LiveEERoomActivity student = open("Ann", "stu");
        teacher.findViewById(R.id.bt_start_class).performClick();
        await(() -> Boolean.TRUE.equals(teacher.getRouterViewModel().isClassStarted().getValue()));
        // Audio is attached first, so the later detach is an observable change caused by the
        // all-audio switch.
        student.getLiveRoom().getRecorder().attachAudio();
        SettingSwitch allAudio = roomControlSwitch(teacher, com.baijiayun.liveuibase.R.id.bjy_base_setting_forbid_all_audio_switch);

        allAudio.getChildAt(0).performClick();
        await(() -> !student.getLiveRoom().getRecorder().isAudioAttached());
        // the teacher's room hears the status on its own socket, maybe after the student's
        await(() -> teacher.getLiveRoom().getForbidAllAudioStatus());
        assertTrue(teacher.getLiveRoom().getForbidAllAudioStatus());

        String studentId = student.getLiveRoom().getCurrentUser().getUserId();
        View mirrorOpen = teacher.findViewById(com.baijiayun.liveuibase.R.id.bjy_base_setting_all_horizontal_mirror_open);
        mirrorOpen.performClick();
        // The open button turning disabled marks the teacher's request as accepted; only then is
        // the student's mirror set checked.
        await(() -> !mirrorOpen.isEnabled());
        await(() -> student.getLiveRoom().getSpeakQueueVM().getHorizontalMirrorModeSet().contains(studentId));
        // Only the horizontal set should gain the student; the vertical set must stay empty.
        assertTrue(student.getLiveRoom().getSpeakQueueVM().getVerticalMirrorModeSet().isEmpty());
    }

    @Test
    public void theTeachersPPTVideoSwitchAndTheRoomsVideoInMainReachEveryone() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        LiveEERoomActivity student = open("Ann", "stu");
        teacher.requestPPTVideoSwitch(true);
        await(() -> Boolean.TRUE.equals(student.getRouterViewModel().actionRoomLayoutSwitch.getValue()));
        assertEquals(student.getRouterViewModel().getMainVideoItem(), student.getRouterViewModel().switch2MaxScreen.getValue());

        // Cleared so the next assertion can only pass if the video_in_main push sets
        // switch2MaxScreen again.
        student.getRouterViewModel().switch2MaxScreen.setValue(null);
        JsonObject videoInMain = new JsonObject();
        videoInMain.addProperty("type", "video_in_main");
        videoInMain.addProperty("value", true);
        server.push(ROOM_ID, videoInMain);
        await(() -> student.getLiveRoom().isVideoInMain());
        assertEquals(student.getRouterViewModel().getMainVideoItem(), student.getRouterViewModel().switch2MaxScreen.getValue());
    }

    @Test
    public void theConsolesWebPageOpensAndClosesOnTheStudentsScreen() {
        // Portrait size and position for the custom web page, set before the student enters.
        server.setup(ROOM_ID, "partner_config", JsonParser.parseString("{\"live_custom_webpage_size_portrait\":[0.5,0.5],"
                + "\"live_custom_webpage_position_portrait\":[0,0]}"));
        LiveEERoomActivity student = open("Ann", "stu");
        server.push(ROOM_ID, webPage("student_open_webpage"));
        await(() -> student.getCustomWebPageDialogFragment().isAdded());
        assertTrue(student.getCustomWebPageDialogFragment().getArguments().getString("url").startsWith("https://example.com/page?"));

        server.push(ROOM_ID, webPage("student_close_webpage"));
        await(() -> !student.getCustomWebPageDialogFragment().isAdded());
    }

    @Test
    public void theQaButtonOpensTheQaAndTheLotteryResultListsTheWinners() {
        LiveEERoomActivity student = open("Ann", "stu");
        student.findViewById(R.id.menu_qa_iv).performClick();
        idle();
        assertTrue(windowShown(student, QAInteractiveWindow.class));

        // The winner's number is copied from the student's own user, so the result counts as the
        // student winning and the "won" tip is expected.
        LPLotteryResultModel result = new LPLotteryResultModel();
        LPLotteryResultModel.Winner winner = new LPLotteryResultModel.Winner();
        winner.name = "Ann";
        winner.number = student.getLiveRoom().getCurrentUser().getNumber();
        winner.giftName = "Book";
        result.winners = Collections.singletonList(winner);
        // The listener is called directly instead of running the lottery animation, so only the
        // result view is under test.
        new LiveRoomActivityLotteryAnimListener(student, result).onAnimDismiss();
        idle();
        TextView tip = student.findViewById(com.baijiayun.liveuibase.R.id.tvLotteryTip);
        assertEquals(student.getString(com.baijiayun.liveuibase.R.string.bjy_base_lottery_won), tip.getText().toString());
        assertEquals("Book", ((TextView) student.findViewById(com.baijiayun.liveuibase.R.id.tvGiftName)).getText().toString());
    }

    @Test
    public void aKickedOutStudentsRoomCloses() {
        LiveEERoomActivity student = open("Ann", "stu");
        JsonObject kick = new JsonObject();
        kick.addProperty("type", "kick_out");
        kick.addProperty("user_id", student.getLiveRoom().getCurrentUser().getUserId());
        server.push(ROOM_ID, kick);

        // The dialog button appears only after the kick frame has been handled, so the test waits
        // for it and then idles before clicking.
        await(() -> student.findViewById(com.baijiayun.liveuibase.R.id.live_base_dialog_positive_red) != null);
        idle();
        student.findViewById(com.baijiayun.liveuibase.R.id.live_base_dialog_positive_red).performClick();
        assertTrue(student.isFinishing());
    }

    @Test
    public void theReportActionOpensTheReportDialog() {
        LiveEERoomActivity student = open("Ann", "stu");
        student.findViewById(R.id.more_item_iv).performClick();
        MaterialDialog more = (MaterialDialog) ShadowDialog.getLatestDialog();
        String report = student.getString(com.baijiayun.liveuibase.R.string.bjy_base_chat_report);
        // The menu selection is fed straight into the dialog at index 0 with the report text,
        // standing in for a tap on the list row.
        more.onItemSelected(more, new android.view.View(student), 0, report, false);
        idle();

        // The report dialog is now the latest dialog, replacing the menu read above.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(report, ((TextView) dialog.findViewById(com.afollestad.materialdialogs.R.id.md_title)).getText().toString());
        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        await(() -> student.getString(com.baijiayun.liveuibase.R.string.bjy_base_submit_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    private static JsonObject webPage(String action) {
        JsonObject value = new JsonObject();
        value.addProperty("action", action);
        value.addProperty("url", "https://example.com/page");
        JsonObject frame = new JsonObject();
        frame.addProperty("type", "broadcast");
        frame.addProperty("key", "custom_webpage");
        frame.add("value", value);
        return frame;
    }

    /**
     * Scans the toolbox layer's children and returns true at the first one whose tag is an
     * instance of the given class; an empty layer, or only null or other tags, gives false.
     */
    private static boolean windowShown(LiveEERoomActivity room, Class<?> window) {
        ViewGroup layer = room.getToolboxLayer();
        for (int i = 0; i < layer.getChildCount(); i++) {
            if (window.isInstance(layer.getChildAt(i).getTag())) return true;
        }
        return false;
    }

    private LiveEERoomActivity open(String name, String code) {
        // A plain host activity is needed because enterRoom starts the room screen from another
        // activity instead of returning it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveEESDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel(name, code));
        // Takes the intent that enterRoom started, so the room activity is built with the same
        // extras the SDK prepared.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<LiveEERoomActivity> controller = Robolectric.buildActivity(LiveEERoomActivity.class, intent).setup();
        opened.add(controller);
        LiveEERoomActivity room = controller.get();
        // The room is usable only once both the live room and its current user exist; tests read
        // user ids and numbers right after open.
        await(() -> room.getLiveRoom() != null && room.getLiveRoom().getCurrentUser() != null);
        idle();
        return room;
    }

    /** Opens the teacher's settings, its room control page, and returns the switch there. */
    private SettingSwitch roomControlSwitch(LiveEERoomActivity teacher, int id) {
        // Each step posts UI work, so idle runs after each one; without it the room-control tab
        // and then the switch would not be found.
        teacher.getRouterViewModel().action2Setting.setValue(kotlin.Unit.INSTANCE);
        idle();
        teacher.findViewById(com.baijiayun.liveuibase.R.id.bjy_base_setting_type_room_control).performClick();
        idle();
        return teacher.findViewById(id);
    }

    /** Types text in the student's send box and sends it. */
    private void send(LiveEERoomActivity student, String text) {
        // Posting to this LiveData shows the send box as a dialog fragment; idle lets it attach
        // before the fragment list is scanned.
        student.getRouterViewModel().actionShowSendMessageFragment.setValue("");
        idle();
        MessageSendFragment box = null;
        // Keeps the last MessageSendFragment found; if none is attached, box stays null and
        // requireDialog below throws.
        for (Fragment fragment : student.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageSendFragment) box = (MessageSendFragment) fragment;
        }
        Dialog dialog = box.requireDialog();
        ((TextView) dialog.findViewById(com.baijiayun.liveuibase.R.id.dialog_message_send_et)).setText(text);
        dialog.findViewById(com.baijiayun.liveuibase.R.id.dialog_message_send_btn).performClick();
        idle();
    }

    private static void idle() {
        // Runs every task already queued on the main looper, so posted UI work is finished before
        // the caller looks at views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) {
        EERoomTest.awaitTrue(condition);
    }
}
