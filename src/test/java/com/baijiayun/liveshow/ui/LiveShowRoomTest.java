/*
 * Holds the live-sell room tests and the helpers that LiveShowPanelsTest imports statically: open,
 * enter, dialogOf, text and awaitTrue. open enters the room the way an app does, calling enterRoom
 * on a throwaway host activity and then building LiveShowActivity from the intent it started. It
 * returns once the router's actionNavigateToMain is true. enter joins another participant straight
 * through LiveSDK with no UI, so a test can act as the teacher or a second student and watch the
 * effect on the screen. Socket callbacks arrive on other threads, so awaitTrue idles the main
 * looper and polls until a condition holds or 30 seconds pass.
 */
package com.baijiayun.liveshow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.widgets.dialog.preview.ChatPictureViewFragment;
import com.baijiayun.livebase.widgets.dialog.preview.ChatSavePicDialogFragment;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.LPRoomStatusListener;
import com.baijiayun.livecore.models.livereward.LPRechargeSignModel;
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel;
import com.baijiayun.liveshow.ui.chat.LiveShowMessageSendFragment;
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.RewardNavigationDialogFragment;
import com.baijiayun.liveshow.ui.view.AnnDialog;
import com.baijiayun.liveshow.ui.view.PageIndicator;
import com.baijiayun.liveserver.LiveClassServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LiveShowRoomTest {
    /**
     * Same id for the server's room and the teacher's signed entry.
     */
    private static final long ROOM_ID = 501;
    private LiveClassServer server;
    /**
     * The headless teacher room created by enterTeacher; stopServer quits it. A test that quits it
     * itself sets this to null so teardown does not quit it a second time.
     */
    private LiveRoom teacher;

    @Before
    public void startServer() throws Exception {
        server = new LiveClassServer(0);
        Map<Integer, String> codes = new HashMap<>();
        codes.put(LiveClassServer.ROLE_STUDENT, "stu-code");
        codes.put(LiveClassServer.ROLE_TEACHER, "tea-code");
        server.addRoom(ROOM_ID, "Tea tasting", 2, codes);
        server.start();
        // Static prefix that routes every LiveSDK room in this process to the local server; reset
        // in teardown.
        LiveSDK.customEnvironmentPrefix = "127.0.0.1:" + server.getPort();
    }

    @After
    public void stopServer() {
        if (teacher != null) {
            // The teacher leaves while the server still runs, before the server is stopped.
            teacher.quitRoom();
        }
        server.stop();
        LiveSDK.customEnvironmentPrefix = null;
    }

    @Test
    public void enteringByCodeOpensTheLiveSellRoomBeforeClass() {
        LiveShowActivity room = open(host -> LiveShowSDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "stu-code")));
        // The student typed only a name and a code; the room id below comes back from the server,
        // resolved from that code.
        assertEquals("Ada", room.getRouterViewModel().getLiveRoom().getCurrentUser().getName());
        assertEquals(ROOM_ID, room.getRouterViewModel().getLiveRoom().getRoomInfo().roomId);
        // After entering, the loading fragment is gone.
        assertNull(room.getLoadingFragment());
        // Before class, the placeholder covers the room with its tip text.
        assertEquals(View.VISIBLE, room.findViewById(R.id.placeHolderContainer).getVisibility());
        assertEquals("The class has not started yet", text(room, R.id.tvTip));
        // a student neither starts the class nor sees the shop before the teacher shows it
        assertEquals(View.GONE, room.findViewById(R.id.btnStartClass).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.shop_menu_iv).getVisibility());
    }

    @Test
    public void aTeacherEnteringBySignStartsTheClassFromTheRoom() {
        LPUserModel user = new LPUserModel("Tom", "", LPConstants.LPUserType.Teacher);
        LiveShowActivity room = open(host -> LiveShowSDKWithUI.enterRoom(host, new LPSignEnterRoomModel(ROOM_ID, user, "sig")));
        // Signed entry keeps the Teacher type given in the user model.
        assertEquals(LPConstants.LPUserType.Teacher, room.getRouterViewModel().getLiveRoom().getCurrentUser().getType());
        View start = room.findViewById(R.id.btnStartClass);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // The start button hides only once the server confirms the class start, so the test polls
        // instead of checking right after the click.
        awaitTrue(() -> start.getVisibility() == View.GONE);
        assertEquals(View.GONE, room.findViewById(R.id.placeHolderContainer).getVisibility());
    }

    @Test
    public void aClassStartedByTheTeacherReachesTheStudentsScreen() {
        LiveShowActivity room = open(host -> LiveShowSDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "stu-code")));
        enterTeacher();
        // The class is started from the headless teacher, and the student's placeholder must go
        // away in response.
        teacher.requestClassStart();
        awaitTrue(() -> room.findViewById(R.id.placeHolderContainer).getVisibility() == View.GONE);
    }

    @Test
    public void aProductShownByTheTeacherReachesTheStudentsShopMenu() {
        LiveShowActivity room = open(host -> LiveShowSDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "stu-code")));
        View shop = room.findViewById(R.id.shop_menu_iv);
        enterTeacher();
        // Toggling product visibility on the teacher's side shows and then hides the student's
        // shop icon; each change has to arrive over the socket.
        teacher.getLiveShowVM().setProductVisible(true);
        awaitTrue(() -> shop.getVisibility() == View.VISIBLE);
        teacher.getLiveShowVM().setProductVisible(false);
        awaitTrue(() -> shop.getVisibility() == View.GONE);
    }

    @Test
    public void chatGoesBothWaysThroughTheRoomsChatList() {
        LiveShowActivity room = open(host -> LiveShowSDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "stu-code")));
        enterTeacher();
        teacher.getChatVM().sendMessage("Welcome");
        RecyclerView chat = room.findViewById(R.id.chatContainer).findViewById(R.id.recyclerView);
        // Both the adapter count and the laid-out child count are awaited, so getChildAt(0) below
        // is a bound row.
        awaitTrue(() -> chat.getAdapter().getItemCount() == 1 && chat.getChildCount() == 1);
        assertTrue(((TextView) chat.getChildAt(0).findViewById(R.id.tvChatContent)).getText().toString().contains("Welcome"));

        // the input bar sends to the room
        room.findViewById(R.id.open_chat_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View input = dialogOf(room, LiveShowMessageSendFragment.class);
        ((EditText) input.findViewById(R.id.etMsgSend)).setText("How much is it?");
        input.findViewById(R.id.tvSend).performClick();
        // Index 0 in the teacher's list is "Welcome", so the student's message is the second, at
        // index 1.
        awaitTrue(() -> teacher.getChatVM().getMessageCount() == 2);
        assertEquals("How much is it?", teacher.getChatVM().getMessage(1).getContent());
    }

    @Test
    public void aLongPressOnAChatPictureOffersToSaveIt() {
        LiveShowActivity room = open(host -> LiveShowSDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "stu-code")));
        enterTeacher();
        // The message wraps an image URL on the local server in the img form, so the student's
        // list shows it as a picture row with ivChatContent.
        teacher.getChatVM().sendMessage("[img:http://127.0.0.1:" + server.getPort() + "/tea.png]");
        RecyclerView chat = room.findViewById(R.id.chatContainer).findViewById(R.id.recyclerView);
        awaitTrue(() -> chat.getChildCount() == 1);
        // Tapping the picture opens the viewer fragment; a long press inside it opens the save
        // dialog.
        chat.getChildAt(0).findViewById(R.id.ivChatContent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialogOf(room, ChatPictureViewFragment.class).findViewById(R.id.lp_dialog_big_picture_img).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Save image", ((TextView) dialogOf(room, ChatSavePicDialogFragment.class).findViewById(R.id.dialog_save_pic)).getText().toString());
    }

    @Test
    public void onlyTheTeacherComingAndGoingChangesThePresenterInTheHeader() {
        LiveShowActivity room = open(host -> LiveShowSDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "stu-code")));
        // With no teacher present, the header shows the room's title in place of a presenter name.
        assertEquals("Tea tasting", text(room, R.id.tvPresenterName));
        enterTeacher();
        awaitTrue(() -> "Tom".equals(text(room, R.id.tvPresenterName)));
        LiveRoom student = enter(new LPJoinCodeEnterRoomModel("Bea", "stu-code"));
        // Three online: Ada on screen, the headless teacher and Bea.
        awaitTrue(() -> "3 online".equals(text(room, R.id.tvUserCount)));
        // Another student joining changes the count but not the presenter.
        assertEquals("Tom", text(room, R.id.tvPresenterName));
        student.quitRoom();
        awaitTrue(() -> "2 online".equals(text(room, R.id.tvUserCount)));
        assertEquals("Tom", text(room, R.id.tvPresenterName));
        teacher.quitRoom();
        // Nulled so stopServer does not quit the room again.
        teacher = null;
        // When the teacher leaves, the header falls back to the room title.
        awaitTrue(() -> "Tea tasting".equals(text(room, R.id.tvPresenterName)));
    }

    @Test
    public void theHeaderShowsTheAnnouncementTheTeacherSavedAndThePinnedMessage() {
        enterTeacher();
        // The announcement is saved before the student enters, so it reaches the student as part
        // of the room's state on entry; the empty second argument is passed as it stands.
        teacher.requestAnnouncementChange("Free tasting at noon", "");
        awaitTrue(() -> teacher.getAnnouncement() != null);
        LiveShowActivity room = open(host -> LiveShowSDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "stu-code")));
        View slot = room.findViewById(R.id.headerAnnouncementContainer);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals("Free tasting at noon", ((TextView) slot.findViewById(R.id.tvAnnouncementContent)).getText().toString());
        slot.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the header slot opens AnnDialog with the same text.
        assertEquals("Free tasting at noon", ((TextView) dialogOf(room, AnnDialog.class).findViewById(R.id.tvAnnouncementContent)).getText().toString());

        teacher.getChatVM().sendMessage("Oolong is on sale");
        // Waits for the echo of the sent message so getMessage(0) exists before it is pinned.
        awaitTrue(() -> teacher.getChatVM().getMessageCount() == 1);
        teacher.getChatVM().requestStickyMessages(Collections.singletonList(teacher.getChatVM().getMessage(0)));
        ViewPager2 banner = room.findViewById(R.id.viewPager);
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child; the current
        // page's holder is null until that page is bound, hence the wait.
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        awaitTrue(() -> banner.getVisibility() == View.VISIBLE && pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null);
        View page = pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView;
        assertEquals("Oolong is on sale", ((TextView) page.findViewById(R.id.content_tv)).getText().toString());
        // The banner shows the sender's name with an "@" prefix.
        assertEquals("@Tom", ((TextView) page.findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void theSpeakApplyBadgeOfTheTeacherHidesAtZeroAndStopsAt99() {
        LPUserModel user = new LPUserModel("Tom", "", LPConstants.LPUserType.Teacher);
        LiveShowActivity room = open(host -> LiveShowSDKWithUI.enterRoom(host, new LPSignEnterRoomModel(ROOM_ID, user, "sig")));
        // Student speaking is switched on directly in the room's partner config instead of through
        // the server, before the count is changed.
        room.getRouterViewModel().getLiveRoom().getPartnerConfig().enableSellLiveStudentSpeak = true;
        TextView badge = room.findViewById(R.id.speak_apply_number_tv);
        // setValue from the test's main thread updates the badge at once, so no waiting is needed
        // between steps.
        room.getRouterViewModel().speakApplyCount.setValue(99);
        assertEquals("99", badge.getText().toString());
        room.getRouterViewModel().speakApplyCount.setValue(120);
        // Counts above 99 are capped: 120 is shown as "99+".
        assertEquals("99+", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        room.getRouterViewModel().speakApplyCount.setValue(0);
        // Zero hides the badge entirely.
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void aWeChatPaymentWithNoWeChatAppAnswersUnpaid() {
        LiveShowActivity room = open(host -> LiveShowSDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "stu-code")));
        LPRechargeSignModel order = new LPRechargeSignModel();
        order.appId = "wx-app";
        order.prepayId = "prepay-1";
        // Posting an order on callUpWePay asks the room to hand it to the payment app; Robolectric
        // has none installed, so a toast is expected.
        room.getRouterViewModel().callUpWePay.setValue(order);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("This WeChat version does not support payment", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGiftMenuLaysTheGiftsOutEightToAPage() {
        LiveShowActivity room = open(host -> LiveShowSDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "stu-code")));
        // Ten gifts, added straight into the router's list before the menu is opened.
        for (int i = 0; i < 10; i++) {
            LPLiveRewardConfigModel gift = new LPLiveRewardConfigModel("", "", 0);
            gift.name = "Gift " + i;
            room.getRouterViewModel().giftModels.add(gift);
        }
        room.findViewById(R.id.gift_menu_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View menu = dialogOf(room, RewardNavigationDialogFragment.class);
        RecyclerView gifts = menu.findViewById(R.id.recyclerView);
        awaitTrue(() -> gifts.getChildCount() > 0);
        assertEquals(10, gifts.getAdapter().getItemCount());
        // Only one page is laid out: eight of the ten gifts, so child 7, the eighth, is "Gift 7".
        assertEquals(8, gifts.getChildCount());
        assertEquals("Gift 7", ((TextView) gifts.getChildAt(7).findViewById(R.id.tv_gift_name)).getText().toString());
        // Ten gifts at eight per page round up to two pages.
        assertEquals(2, ((PageIndicator) menu.findViewById(R.id.recyclerViewIndicator)).getPageCount());
    }

    @Test
    public void aCodeTheServerRefusesEndsOnTheErrorScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A wrong code still starts the room activity; the failure comes back from the server
        // afterwards.
        LiveShowSDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "no-such-code"));
        LiveShowActivity room = Robolectric.buildActivity(LiveShowActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        awaitTrue(() -> room.findViewById(R.id.fragment_error_title) != null);
        // The error fragment replaces the loading fragment, and the loading fragment is gone.
        assertEquals("Something went wrong", text(room, R.id.fragment_error_title));
        assertNull(room.getLoadingFragment());
    }

    @Test
    public void anEmptyCodeOpensNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveShowSDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", ""));
        // For an empty code, enterRoom starts no activity at all.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /**
     * Lets each test pass its own enterRoom call as a lambda over the host activity.
     */
    interface Entry {
        void enter(Activity host);
    }

    static LiveShowActivity open(Entry entry) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        entry.enter(host);
        // The host only records the started intent; Robolectric does not launch it, so the room
        // activity is built from it by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveShowActivity.class.getName(), intent.getComponent().getClassName());
        LiveShowActivity room = Robolectric.buildActivity(LiveShowActivity.class, intent).setup().get();
        // The room is ready once the router signals navigation to the main screen.
        awaitTrue(() -> Boolean.TRUE.equals(room.getRouterViewModel().actionNavigateToMain.getValue()));
        return room;
    }

    private void enterTeacher() {
        teacher = enter(new LPJoinCodeEnterRoomModel("Tom", "tea-code"));
    }

    static LiveRoom enter(LPJoinCodeEnterRoomModel model) {
        // A one-element array so the anonymous listener can set a flag the lambda below reads.
        boolean[] entered = new boolean[1];
        // The other listener callbacks do nothing, so a failed launch shows up only as awaitTrue
        // timing out.
        LiveRoom room = LiveSDK.enterRoom(RuntimeEnvironment.getApplication(), model, new LPRoomStatusListener() {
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
        awaitTrue(() -> entered[0]);
        return room;
    }

    /** The window of the room's dialog of that class (its own, or a fragment's). */
    static View dialogOf(LiveShowActivity room, Class<? extends DialogFragment> type) {
        // Searches the activity's fragments and their child fragments; a missing dialog fails the
        // test with the dialog's class name.
        DialogFragment dialog = find(room.getSupportFragmentManager(), type);
        if (dialog == null) {
            throw new AssertionError(type.getSimpleName() + " is not open");
        }
        // The decor view of the fragment's dialog window, so findViewById covers the whole dialog.
        return dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * Depth-first over each fragment and then its child manager, returning the first instance of
     * the type.
     */
    private static DialogFragment find(FragmentManager manager, Class<? extends DialogFragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            DialogFragment found = type.isInstance(fragment) ? (DialogFragment) fragment : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until condition holds; the socket calls back on its own threads. */
    static void awaitTrue(BooleanSupplier condition) {
        // Deadline 30 seconds from the first call; the condition is checked before each idle, so
        // one already true returns at once.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            // Idling runs main-thread work that socket threads have posted; the 20 ms sleep gives
            // those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; polling goes on until the condition or the
                // deadline.
                Thread.currentThread().interrupt();
            }
        }
    }
}
