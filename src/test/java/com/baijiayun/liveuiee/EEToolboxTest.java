/*
 * Robolectric tests that drive several live-room activities in one JVM against a LiveClassServer
 * on a local port, with one test per classroom tool. Each participant joins through open(), which
 * enters the room through the SDK entry point, starts the activity that call asked for, and waits
 * until the room knows its current user. The teacher then starts class and picks a tool by its
 * label, while server.push injects broadcasts directly. The helpers find views by their text, type
 * into dialogs and poll with await(), which advances the main looper's clock. The server and
 * LiveSDK.customEnvironmentPrefix are set up in startServer, reset in stopServer, and shared by
 * every activity a test opens.
 */
package com.baijiayun.liveuiee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.liveserver.LiveClassServer;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The toolbox on the EE room screens: a teacher and students against the stand-in server, one
 * flow a tool (with the input the tool refuses).
 */
@RunWith(RobolectricTestRunner.class)
public class EEToolboxTest {
    /**
     * The room that addRoom creates and that every push targets; the join codes below only admit
     * into this room.
     */
    private static final long ROOM_ID = 501;

    /**
     * Holds every controller that open() builds, so teardown can destroy any activity a test
     * leaves running.
     */
    private final List<ActivityController<LiveEERoomActivity>> opened = new ArrayList<>();
    private LiveClassServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port, which getPort reports once the server has
        // started.
        server = new LiveClassServer(0);
        // Join codes per role; open() passes "stu" or "tea" to pick the role a participant joins
        // with.
        Map<Integer, String> codes = new HashMap<>();
        codes.put(LiveClassServer.ROLE_STUDENT, "stu");
        codes.put(LiveClassServer.ROLE_TEACHER, "tea");
        server.addRoom(ROOM_ID, "Physics", 2, codes);
        server.start();
        // Points the SDK at the local server; this must happen before any open(), since entering
        // the room reads it.
        LiveSDK.customEnvironmentPrefix = "127.0.0.1:" + server.getPort();
    }

    @After
    public void stopServer() {
        for (ActivityController<LiveEERoomActivity> controller : opened) {
            // The lottery test destroys its room itself, so only activities that are still alive
            // are torn down here.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        server.stop();
        // Cleared so no later test reaches the server that was just stopped.
        LiveSDK.customEnvironmentPrefix = null;
    }

    // ---- timer ----

    @Test
    public void theTeachersTimerCountsDownOnTheStudentsCardUntilTheTeacherEndsIt() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        LiveEERoomActivity student = open("Ann", "stu");
        startClass(teacher);
        tool(teacher, "Timer");
        // Publishing before any time is entered is refused, and the risk hint becomes visible
        // instead.
        teacher.findViewById(R.id.tv_publish).performClick();
        assertEquals(View.VISIBLE, teacher.findViewById(R.id.dialog_timer_tv_risk).getVisibility());

        ((EditText) teacher.findViewById(R.id.dialog_timer_et_min_second)).setText("1");
        teacher.findViewById(R.id.tv_publish).performClick();
        await(() -> student.findViewById(R.id.dialog_timer_showy_time) != null);
        String shown = ((TextView) student.findViewById(R.id.dialog_timer_showy_time)).getText().toString();
        // Accepts 01:00 or 00:50 to 00:59, because await advances the looper clock 50 ms per round
        // and the countdown may already have ticked.
        assertTrue(shown, shown.matches("01:00|00:5\\d"));

        // The teacher's close icon appears only once the timer is running; clicking it ends the
        // timer for everyone.
        await(() -> teacher.findViewById(R.id.dialog_close_iv) != null);
        teacher.findViewById(R.id.dialog_close_iv).performClick();
        // The student's countdown view is removed when the teacher ends the timer.
        await(() -> student.findViewById(R.id.dialog_timer_showy_time) == null);
    }

    // ---- answerer ----

    @Test
    public void anAnswerSheetReachesTheStudentsWhoseAnswersAndRankingTheTeacherSeesAtTheEnd() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        LiveEERoomActivity ann = open("Ann", "stu");
        LiveEERoomActivity bob = open("Bob", "stu");
        startClass(teacher);
        tool(teacher, "Answerer");
        // B is chosen before Start; the summary at the end counts only Bob, who picked B, as
        // right.
        click(teacher.getToolboxLayer(), "B");
        click(teacher.getToolboxLayer(), "Start");
        ViewGroup annSheet = ann.findViewById(com.baijiayun.liveuiee.R.id.live_answer_layer);
        ViewGroup bobSheet = bob.findViewById(com.baijiayun.liveuiee.R.id.live_answer_layer);
        // Each student's answer layer gains exactly one child once the sheet arrives.
        await(() -> annSheet.getChildCount() == 1 && bobSheet.getChildCount() == 1);

        // Submitting with nothing chosen is refused, so no "Your answer" result text appears.
        click(bobSheet, "Submit");
        assertFalse(EERoomTest.texts(bobSheet).contains("Your answer"));
        click(bobSheet, "B");
        click(bobSheet, "Submit");
        // Makes sure Bob's submission is handled before Ann's, so Bob is the first to answer.
        roundTrip(bob);
        // Ann picks both A and B; that answer counts as A,B and is wrong.
        click(annSheet, "A");
        click(annSheet, "B");
        click(annSheet, "Submit");
        roundTrip(ann);
        click(teacher.getToolboxLayer(), "End");
        // Expects the two answerers in answer order, Bob then Ann, each with their choices, after
        // the count line.
        await(() -> EERoomTest.texts(teacher.getToolboxLayer()).contains("2 answered, 1 right\nBob\nB\nAnn\nA,B\n"));
        await(() -> EERoomTest.texts(bobSheet).contains("Your answer is right."));

        // the ranking: the right answers, the first first; praising the selected students
        click(teacher.getToolboxLayer(), "Ranking");
        // Only right answers are ranked, so the list holds one row: Bob's.
        RecyclerView ranking = teacher.findViewById(R.id.recycler_view_group);
        await(() -> ranking.getChildCount() == 1);
        View row = ranking.getChildAt(0);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.tv_ranking_name)).getText().toString());
        // Praise stays disabled until at least one student is selected.
        assertFalse(teacher.findViewById(R.id.iv_praise).isEnabled());
        teacher.findViewById(R.id.view_all_select).performClick();
        teacher.findViewById(R.id.iv_praise).performClick();
        TextView praise = ranking.getChildAt(0).findViewById(R.id.tv_praise_score);
        // After praise, the row's score view becomes visible and shows one point.
        await(() -> praise.getVisibility() == View.VISIBLE);
        assertEquals(teacher.getString(R.string.base_ranking_score, "1"), praise.getText().toString());
    }

    // ---- quiz ----

    @Test
    public void aQuizResultWithoutEndFlagReachesTheStudent() {
        LiveEERoomActivity student = open("Ann", "stu");
        // A quiz result pushed with no end flag still sets the student's quiz status to RES.
        server.push(ROOM_ID, JsonParser.parseString("{\"type\":\"quiz_res\",\"data\":{\"quiz_id\":\"q1\"}}").getAsJsonObject());
        await(() -> student.getRouterViewModel().quizStatus.getValue() != null);
        assertEquals(RouterViewModel.QuizStatus.RES, student.getRouterViewModel().quizStatus.getValue().getFirst());
    }

    // ---- responder ----

    @Test
    public void theFirstStudentToRobWinsTheRaceAndEveryoneSeesIt() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        LiveEERoomActivity ann = open("Ann", "stu");
        LiveEERoomActivity bob = open("Bob", "stu");
        startClass(teacher);
        tool(teacher, "Answer race");
        click(teacher.getToolboxLayer(), "Start");
        // Each student's rob button is attached to a parent once the race starts.
        await(() -> ann.getResponderRobButton().getParent() != null && bob.getResponderRobButton().getParent() != null);

        ann.getResponderRobButton().performClick();
        // Ann's rob must reach the server before Bob clicks, so she wins the race.
        roundTrip(ann);
        bob.getResponderRobButton().performClick();
        await(() -> EERoomTest.texts(teacher.getToolboxLayer()).contains("Ann answered first"));
        await(() -> bob.getRouterViewModel().responderEnd.getValue() != null);
        assertEquals("Ann", bob.getRouterViewModel().responderEnd.getValue().winner.getName());
        // Once the race ends, the rob button is detached from the losing student's screen.
        assertNull(bob.getResponderRobButton().getParent());
        teacher.findViewById(R.id.responder_close_iv).performClick();
        idle();
        // Closing the responder window empties the teacher's toolbox layer once the pending
        // main-looper work has run.
        assertEquals(0, teacher.getToolboxLayer().getChildCount());
    }

    // ---- red packet and bonus points ----

    @Test
    public void aStudentGrabsARedPacketAndTheRankingAndBonusPointsShowTheGrab() {
        // Set before anyone joins, so both participants enter a room with bonus points enabled.
        server.setup(ROOM_ID, "enable_use_bonus_points", true);
        LiveEERoomActivity teacher = open("Tom", "tea");
        LiveEERoomActivity student = open("Ann", "stu");
        startClass(teacher);
        tool(teacher, "Red packet");
        EditText amount = teacher.findViewById(R.id.base_red_packet_score_input);
        EditText count = teacher.findViewById(R.id.base_red_packet_num_input);
        // 2 points over 3 packets is refused with the too-few toast, and nothing is sent.
        amount.setText("2");
        count.setText("3");
        click(teacher.getToolboxLayer(), "Start");
        assertEquals(teacher.getString(R.string.bjy_base_red_packet_too_few), ShadowToast.getTextOfLatestToast());

        amount.setText("10");
        count.setText("2");
        // Picks the 5s option before starting the second, valid packet of 10 points over 2
        // packets.
        click(teacher.getToolboxLayer(), "5s");
        click(teacher.getToolboxLayer(), "Start");
        await(() -> student.findViewById(R.id.red_pocket_go_tv) != null);
        // The teacher's setup window closes once the packet is sent.
        await(() -> teacher.getToolboxLayer().getChildCount() == 0);
        student.findViewById(R.id.red_pocket_go_tv).performClick();
        TextView credit = student.findViewById(R.id.tv_red_rob_credit);
        await(() -> credit.getText().toString().startsWith("+"));
        // Keeps only the digits of the credit text, so "+7" gives "7" to compare with the ranking
        // and bonus points.
        String points = credit.getText().toString().replaceAll("\\D", "");

        ListView rank = student.findViewById(R.id.lv_fragment_top);
        await(() -> rank.getAdapter() != null);
        // Only Ann grabbed a packet, so the ranking has one row.
        assertEquals(1, rank.getAdapter().getCount());
        String row = EERoomTest.texts(rank.getAdapter().getView(0, null, rank));
        // The row reads rank 1, then the points she grabbed, then her name.
        assertEquals("1\n" + points + "\nAnn\n", row);

        // Opens the bonus-points window through the router view model rather than a menu click.
        student.getRouterViewModel().actionShowBonusPointsWindow.setValue(true);
        idle();
        assertTrue(EERoomTest.texts(student.getToolboxLayer()).contains("Your bonus points: " + points));
    }

    // ---- Q&A ----

    @Test
    public void aStudentsQuestionReachesTheTeacherWhoseReplyAndPublishReachTheStudent() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        LiveEERoomActivity student = open("Ann", "stu");
        student.findViewById(com.baijiayun.liveuiee.R.id.menu_qa_iv).performClick();
        idle();
        // The first send opens an input dialog; answering it with blank text sends nothing.
        student.findViewById(R.id.send_qa_btn).performClick();
        answerInput("  ");
        student.findViewById(R.id.send_qa_btn).performClick();
        // Only this question is sent, which is why the teacher's list below holds exactly one
        // entry.
        answerInput("What is a vector?");

        // The teacher is flagged with a new question before the Q&A window is opened.
        await(() -> Boolean.TRUE.equals(teacher.getRouterViewModel().hasNewQa.getValue()));
        teacher.findViewById(com.baijiayun.liveuiee.R.id.menu_qa_iv).performClick();
        ViewGroup teacherQa = teacher.getToolboxLayer();
        await(() -> EERoomTest.texts(teacherQa).contains("What is a vector?"));
        assertEquals(1, teacher.getLiveRoom().getToolBoxVM().getQuestionList().size());
        // Menu item 0 on the question row opens the reply input; item 1 further down publishes the
        // question.
        chooseItem(teacherQa, "What is a vector?", 0);
        answerInput("A quantity with a direction");
        ViewGroup studentQa = student.getToolboxLayer();
        await(() -> EERoomTest.texts(studentQa).contains("A quantity with a direction"));

        chooseItem(teacherQa, "What is a vector?", 1);
        // Publishing shows the published marker on the student's side.
        await(() -> student.findViewById(R.id.qa_ask_published).getVisibility() == View.VISIBLE);
    }

    // ---- announcement ----

    @Test
    public void theTeachersAnnouncementPopsUpForStudentsAndALateJoinerSeesIt() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        LiveEERoomActivity student = open("Ann", "stu");
        // Opens the announcement window through the router view model.
        teacher.getRouterViewModel().actionShowAnnouncementFragment.setValue(true);
        idle();
        teacher.findViewById(R.id.tv_announcement_edit_button).performClick();
        idle();
        ((EditText) teacher.findViewById(R.id.et_announcement_edit_info)).setText("Exam on Friday");
        teacher.findViewById(R.id.tv_announcement_edit_send).performClick();

        await(() -> EERoomTest.texts(student.getToolboxLayer()).contains("Exam on Friday"));
        // Bob joins only after the announcement was sent; opening the window shows it anyway, so
        // it comes with the room state.
        LiveEERoomActivity late = open("Bob", "stu");
        late.getRouterViewModel().actionShowAnnouncementFragment.setValue(true);
        idle();
        assertTrue(EERoomTest.texts(late.getToolboxLayer()).contains("Exam on Friday"));
    }

    // ---- lottery ----

    @Test
    public void theCommandLotteryDrawsAStudentWhoSentTheCommandAndShowsTheWinner() {
        LiveEERoomActivity ann = open("Ann", "stu");
        LiveEERoomActivity bob = open("Bob", "stu");
        // Starts a command lottery; the shown command appears as a bubble that students can click.
        server.push(ROOM_ID, JsonParser.parseString(
                "{\"type\":\"command_lottery_start\",\"command\":\"I am in\",\"duration\":60,\"show_command\":true}").getAsJsonObject());
        View bubble = ann.findViewById(R.id.command_bubble_container);
        await(() -> bubble.isShown());
        bubble.performClick();
        // Clicking the bubble sends the command as a chat message, so the chat holds exactly one
        // message.
        await(() -> ann.getLiveRoom().getChatVM().getMessageCount() == 1);

        server.push(ROOM_ID, JsonParser.parseString(
                "{\"type\":\"lottery\",\"lottery_type\":1,\"count\":3,\"gift_name\":\"Book\"}").getAsJsonObject());
        await(() -> ann.findViewById(R.id.tvLotteryTip) != null && bob.findViewById(R.id.tvLotteryTip) != null);
        assertEquals(ann.getString(R.string.bjy_base_lottery_won), ((TextView) ann.findViewById(R.id.tvLotteryTip)).getText().toString());
        assertEquals(bob.getString(R.string.bjy_base_lottery_not_won), ((TextView) bob.findViewById(R.id.tvLotteryTip)).getText().toString());
        assertEquals("Ann", ((TextView) bob.findViewById(R.id.tvUserName)).getText().toString());
    }

    @Test
    public void aRoomLeftWhileTheLotteryEggFallsLeavesNoCountdownBehind() throws InterruptedException {
        List<Throwable> errors = new ArrayList<>();
        // Collects errors RxJava cannot deliver, such as a timer firing after its room is gone, so
        // the test can fail on them.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            LiveEERoomActivity ann = open("Ann", "stu");
            ShadowChoreographer.setPaused(true); // the egg's frames wait, so it is still falling
            server.push(ROOM_ID, JsonParser.parseString("{\"type\":\"lottery\",\"count\":1,\"gift_name\":\"Book\"}").getAsJsonObject());
            // Waits until the lottery animation fragment exists and has its view, while the egg is
            // still falling.
            EERoomTest.awaitTrue(() -> ann.getLotteryAnimFragment() != null && ann.getLotteryAnimFragment().getView() != null);
            // left before the 400 ms fall ends; the countdown would tick a second later
            opened.get(0).pause().stop().destroy();
            // 75 rounds of 20 ms real sleep give about 1.5 seconds, which is past the point where
            // the countdown would tick after the fall.
            for (int i = 0; i < 75; i++) {
                idle();
                Thread.sleep(20);
            }
            // The collected errors are printed in the failure message.
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            // Restores the global frame clock and the RxJava handler, so the next tests run as
            // usual.
            ShadowChoreographer.setPaused(false);
            RxJavaPlugins.reset();
        }
    }

    // ---- roll call ----

    @Test
    public void theStudentsWhoAnswerTheRollCallShowOnTheTeachersWindow() {
        LiveEERoomActivity teacher = open("Tom", "tea");
        LiveEERoomActivity student = open("Ann", "stu");
        startClass(teacher);
        tool(teacher, "Roll call");
        click(teacher.getToolboxLayer(), "Start");
        await(() -> EERoomTest.texts(student.getToolboxLayer()).contains("Here"));
        click(student.getToolboxLayer(), "Here");
        await(() -> EERoomTest.texts(teacher.getToolboxLayer()).contains("Answered (1): Ann"));
    }

    // ---- PK ----

    @Test
    public void aPKVoteIsCountedAndTheWinnerShown() {
        LiveEERoomActivity ann = open("Ann", "stu");
        LiveEERoomActivity bob = open("Bob", "stu");
        LiveEERoomActivity voter = open("Cy", "stu");
        // The pushed user list uses the numbers the server gave Ann and Bob, so the clients can
        // match the entries to those users.
        String users = "[{\"number\":\"" + ann.getLiveRoom().getCurrentUser().getNumber() + "\",\"name\":\"Ann\"},"
                + "{\"number\":\"" + bob.getLiveRoom().getCurrentUser().getNumber() + "\",\"name\":\"Bob\"}]";
        // After this push the voter's left vote button, which stands for the first entry, Ann,
        // becomes enabled.
        server.push(ROOM_ID, JsonParser.parseString("{\"type\":\"pk_status\",\"status\":2,\"duration\":60,\"user_list\":" + users + "}").getAsJsonObject());
        await(() -> voter.findViewById(R.id.left_vote_tv) != null && voter.findViewById(R.id.left_vote_tv).isEnabled());
        voter.findViewById(R.id.left_vote_tv).performClick();
        // Makes sure the vote is handled before the next push ends the vote.
        roundTrip(voter);

        server.push(ROOM_ID, JsonParser.parseString("{\"type\":\"pk_status\",\"status\":0,\"user_list\":" + users + "}").getAsJsonObject());
        await(() -> bob.findViewById(R.id.username_tv) != null);
        assertEquals("Ann", ((TextView) bob.findViewById(R.id.username_tv)).getText().toString());
        // The winner card shows Ann with the single vote cast.
        assertEquals(bob.getString(R.string.bjy_base_pk_vote_count, 1), ((TextView) bob.findViewById(R.id.vote_count_tv)).getText().toString());
    }

    // ---- helpers ----

    private LiveEERoomActivity open(String name, String code) {
        // A bare host activity is needed because enterRoom starts the room screen from an
        // activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveEESDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel(name, code));
        // The intent the SDK started is captured through the shadow and used to build the real
        // room activity.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<LiveEERoomActivity> controller = Robolectric.buildActivity(LiveEERoomActivity.class, intent).setup();
        opened.add(controller);
        LiveEERoomActivity room = controller.get();
        // The room is usable only once it has joined and knows its current user.
        await(() -> room.getLiveRoom() != null && room.getLiveRoom().getCurrentUser() != null);
        idle();
        return room;
    }

    private void startClass(LiveEERoomActivity teacher) {
        teacher.findViewById(com.baijiayun.liveuiee.R.id.bt_start_class).performClick();
        // Waits for the server to confirm that class has started, since tools are used during
        // class.
        await(() -> teacher.getLiveRoom().isClassStarted());
    }

    /** Opens the teacher's toolbox and picks the tool. */
    private void tool(LiveEERoomActivity teacher, String name) {
        // Opening the menu shows the tool list in the toolbox layer, where the tool is picked by
        // its label.
        teacher.findViewById(com.baijiayun.liveuiee.R.id.menu_toolbox_iv).performClick();
        idle();
        click(teacher.getToolboxLayer(), name);
    }

    /** Clicks the view whose text is text. */
    private static void click(View root, String text) {
        View view = find(root, text);
        // The failure message lists every text under root to show what was there instead.
        if (view == null) fail("no \"" + text + "\" in " + EERoomTest.texts(root));
        view.performClick();
        idle();
    }

    private static View find(View root, String text) {
        // Depth-first, root before children, first match wins; EditTexts are skipped so typed
        // input never matches a label.
        if (root instanceof TextView && !(root instanceof EditText) && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The index-th view of a type under root, in layout order. */
    private static View find(View root, Class<?> type, int index) {
        List<View> all = new ArrayList<>();
        collect(root, type, all);
        // Collects matches in the same depth-first order; an index past the last match throws.
        return all.get(index);
    }

    private static void collect(View root, Class<?> type, List<View> into) {
        if (type.isInstance(root)) into.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), type, into);
        }
    }

    /** Types text in the dialog's input and confirms it. */
    private static void answerInput(String text) {
        // Takes the most recent dialog, which is the input the last click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class, 0)).setText(text);
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the list row that shows text, and picks the item of the menu it opens. */
    private static void chooseItem(View root, String text, int item) {
        View row = find(root, text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        idle();
    }

    /** Waits until the server has handled what this client sent so far (it handles a client's frames in order). */
    private static void roundTrip(LiveEERoomActivity room) {
        // A one-element array, because the lambda cannot assign a local variable.
        boolean[] answered = {false};
        // Any request works as a ping: its reply comes after the server has handled every earlier
        // frame from this client.
        room.getLiveRoom().getChatVM().requestForbidList().take(1).subscribe(list -> answered[0] = true);
        await(() -> answered[0]);
    }

    private static void idle() {
        // Runs the tasks that are already due without moving the looper's clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock too (animations), until the condition holds. */
    private static void await(BooleanSupplier condition) {
        // A 30-second real-time deadline.
        long end = System.nanoTime() + 30_000_000_000L;
        while (true) {
            // Advancing the clock by 50 ms each round lets timers and animations progress, and the
            // sleep gives network threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and goes on polling until the condition holds or
                // the deadline passes.
                Thread.currentThread().interrupt();
            }
        }
    }
}
