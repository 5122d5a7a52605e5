/*
 * Robolectric tests drive a live-sell room screen, opened through LiveShowSDKWithUI, against a
 * local LiveClassServer, with a second LiveRoom entered by join code as the teacher where a test
 * needs one. Each test gets a fresh server and points LiveSDK at it through the static
 * customEnvironmentPrefix; the shop fragment held statically by LiveShowSDKWithUI is cleared
 * before and after each test. Tests reach the UI through helpers that open the shop or gift
 * dialog, send the room's one gift and bind a phone with the code the server recorded. Row labels
 * are read only after the main looper is idled, so posted UI work has run.
 */
package com.baijiayun.liveshow.ui;

import static com.baijiayun.liveshow.ui.LiveShowRoomTest.awaitTrue;
import static com.baijiayun.liveshow.ui.LiveShowRoomTest.dialogOf;
import static com.baijiayun.liveshow.ui.LiveShowRoomTest.enter;
import static com.baijiayun.liveshow.ui.LiveShowRoomTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.RechargeDialogFragment;
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.RewardNavigationDialogFragment;
import com.baijiayun.liveserver.LiveClassServer;
import com.baijiayun.liveuibase.liveshow.shop.ShopFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The live-sell room's shop and rewards: products, sale state, search, sort, explain, gifts, phone binding and recharge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // room for the shop's rows
public class LiveShowShopTest {
    /**
     * Room id used both when the server builds the room and when openTeacher enters it with a
     * signed model, so the two must match.
     */
    private static final long ROOM_ID = 502;
    /**
     * serve gives this phone a balance of 100, which the recharge test expects to show as
     * "Balance: 1.00", too little for the gift.
     */
    private static final String POOR_PHONE = "13800000001";
    /**
     * serve gives this phone 1000, which the gift test expects to show as "Balance: 10.00",
     * dropping to "Balance: 5.00" after one 5-unit Rose.
     */
    private static final String RICH_PHONE = "13800000002";
    private LiveClassServer server;
    private LiveRoom teacher;
    /**
     * Id the server returned for the Oolong product, kept so tests can change its sale state or
     * explain it through the teacher's view model.
     */
    private String oolong;

    @Before
    public void startServer() throws Exception {
        // The prefix below is built from the port the started server reports, not from the 0
        // passed here.
        server = serve(0);
        LiveSDK.customEnvironmentPrefix = "127.0.0.1:" + server.getPort();
        // Clears any shop fragment set on the SDK, so the shop the test opens is the room's own.
        LiveShowSDKWithUI.setShopFragment(null);
    }

    /**
     * Builds the same fixtures on any port;
     * aRoomEnteredAgainAfterTheServerWentAwayAsksForThePhoneNoMore restarts on the old port so the
     * prefix already set still points at it.
     */
    private LiveClassServer serve(int port) throws Exception {
        LiveClassServer server = new LiveClassServer(port);
        Map<Integer, String> codes = new HashMap<>();
        codes.put(LiveClassServer.ROLE_STUDENT, "stu-code");
        codes.put(LiveClassServer.ROLE_TEACHER, "tea-code");
        server.addRoom(ROOM_ID, "Tea shop", 2, codes);
        // aRoomEnteredAgainAfterTheServerWentAway and the first test rely on this room being a
        // live-sell room; the first test checks isSupportLiveShow after it.
        server.setup(ROOM_ID, "live_show_type", 1);
        // Products are added in the order the lists are expected to show them; the second price is
        // the one shown as the real price, so 9.9 becomes "¥9.90", 18 "¥18.00" and 8 "¥8.00".
        server.addProduct(ROOM_ID, "Green tea", 12.5, 9.9, null, null);
        oolong = server.addProduct(ROOM_ID, "Oolong", 20, 18, null, null);
        server.addProduct(ROOM_ID, "Jasmine", 8, 8, null, null);
        // The room has exactly one gift; sendGiftFromMenu waits for the gift list to hold one row.
        server.addGift(ROOM_ID, "Rose", 5, null);
        server.setBalance(POOR_PHONE, 100);
        server.setBalance(RICH_PHONE, 1000);
        // Started only after every fixture is added, so the first client sees the full room.
        server.start();
        return server;
    }

    @After
    public void stopServer() {
        // Only openStudent sets teacher; tests on the teacher's screen leave it null, and JUnit
        // makes a new instance per test, so it is never left from an earlier test.
        if (teacher != null) {
            // The extra teacher room is quit before the server stops.
            teacher.quitRoom();
        }
        server.stop();
        LiveSDK.customEnvironmentPrefix = null;
        LiveShowSDKWithUI.setShopFragment(null);
    }

    @Test
    public void theStudentsShopListsTheRoomsProductsWithTheirPrices() {
        LiveShowActivity room = openStudent();
        // Price visibility is set by the teacher before the shop opens, so the rows show real
        // prices.
        teacher.getLiveShowVM().setProductPriceVisible(true);
        View shop = openShop(room);
        RecyclerView list = shop.findViewById(R.id.recyclerView);
        // Rows arrive asynchronously, so the test waits for all three before reading names and
        // prices.
        awaitTrue(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("Green tea", "Oolong", "Jasmine"), texts(list, R.id.live_show_product_name));
        assertEquals(Arrays.asList("¥9.90", "¥18.00", "¥8.00"), texts(list, R.id.live_show_product_real_price));
        assertEquals("共3件商品", ((TextView) shop.findViewById(R.id.tv_stu_count)).getText().toString());
        assertTrue(room.getRouterViewModel().isSupportLiveShow());
    }

    @Test
    public void theShopLoadsTheNextPageWhenTheListIsAtItsEnd() {
        // Adds 22 products, giving 25 in all, more than the 20 the first page is expected to hold.
        for (int i = 4; i <= 25; i++) {
            server.addProduct(ROOM_ID, "Tea " + i, 1, 1, null, null);
        }
        View shop = openShop(openStudent());
        RecyclerView list = shop.findViewById(R.id.recyclerView);
        awaitTrue(() -> list.getAdapter().getItemCount() == 20);
        // The count label already reports all 25 while only 20 rows are loaded.
        assertEquals("共25件商品", ((TextView) shop.findViewById(R.id.tv_stu_count)).getText().toString());
        list.scrollToPosition(19);
        idle();
        // After scrolling to row 19, the last loaded one, a touch on the list is expected to load
        // the remaining 5 rows, taking the adapter from 20 to 25.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        awaitTrue(() -> list.getAdapter().getItemCount() == 25);
    }

    @Test
    public void aProductTheTeacherTakesOffSaleLeavesTheStudentsList() {
        LiveShowActivity room = openStudent();
        View shop = openShop(room);
        RecyclerView list = shop.findViewById(R.id.recyclerView);
        awaitTrue(() -> list.getChildCount() == 3);
        // The sale state is changed from the teacher's view model, not the UI, and the student's
        // list must drop Oolong on its own.
        teacher.getLiveShowVM().requestChangeSaleState(oolong, false);
        awaitTrue(() -> texts(list, R.id.live_show_product_name).equals(Arrays.asList("Green tea", "Jasmine")));
        assertEquals("共2件商品", ((TextView) shop.findViewById(R.id.tv_stu_count)).getText().toString());
    }

    @Test
    public void theTeachersShopTakesAProductOffSaleToTheOffShelfTab() {
        LiveShowActivity room = openTeacher();
        View shop = openShop(room);
        RecyclerView list = shop.findViewById(R.id.recyclerView);
        awaitTrue(() -> list.getChildCount() == 3);
        // Row 1 is Oolong, the second product; its shelf button takes it off sale from the
        // teacher's screen.
        list.getChildAt(1).findViewById(R.id.live_show_product_change_shelf_state_or_top).performClick();
        awaitTrue(() -> texts(list, R.id.live_show_product_name).equals(Arrays.asList("Green tea", "Jasmine")));
        TabLayout tabs = shop.findViewById(R.id.tl_shop);
        // The second tab's label carries the off-shelf count in parentheses, here 1.
        assertEquals("Off shelf (1)", tabs.getTabAt(1).getText().toString());
        tabs.selectTab(tabs.getTabAt(1));
        idle();
        assertEquals(Arrays.asList("Oolong"), texts(list, R.id.live_show_product_name));
    }

    @Test
    public void aRoomEnteredAfterAnotherWasClosedOpensItsOwnShop() {
        LiveShowActivity first = openTeacher();
        openShop(first);
        // The first room is finished and the looper idled before the second opens, so its shop
        // must not be the teacher's one left behind.
        first.finish();
        idle();
        View shop = openShop(openStudent());
        // The student's shop shows the product count and hides the teacher's tabs; waiting for the
        // count label lets the shop finish loading first.
        awaitTrue(() -> shop.findViewById(R.id.tv_stu_count).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shop.findViewById(R.id.tl_shop).getVisibility());
    }

    @Test
    public void searchFindsAProductByName() {
        View shop = openShop(openStudent());
        shop.findViewById(R.id.iv_search).performClick();
        idle();
        ((EditText) shop.findViewById(R.id.et_search_content)).setText("oolong");
        shop.findViewById(R.id.iv_start_search).performClick();
        awaitTrue(() -> "1 results".equals(((TextView) shop.findViewById(R.id.tv_search_result_count)).getText().toString()));
        RecyclerView results = shop.findViewById(R.id.recycler_search_result);
        awaitTrue(() -> results.getChildCount() == 1);
        assertEquals(Arrays.asList("Oolong"), texts(results, R.id.live_show_product_name));
    }

    @Test
    public void theTeacherSortsTheProductsOnSale() {
        View shop = openShop(openTeacher());
        RecyclerView list = shop.findViewById(R.id.recyclerView);
        awaitTrue(() -> list.getChildCount() == 3);
        shop.findViewById(R.id.iv_sort).performClick();
        idle();
        RecyclerView sorting = shop.findViewById(R.id.recycler_sort_result);
        awaitTrue(() -> sorting.getChildCount() == 3);
        // Row 2 of the sort list is Jasmine; its button moves it to the top, so after saving the
        // expected order is Jasmine, Green tea, Oolong.
        sorting.getChildAt(2).findViewById(R.id.live_show_product_change_shelf_state_or_top).performClick(); // to the top
        shop.findViewById(R.id.iv_sort_save).performClick();
        awaitTrue(() -> texts(list, R.id.live_show_product_name).equals(Arrays.asList("Jasmine", "Green tea", "Oolong")));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The first row's order label reads "1" after the save.
        assertEquals("1", texts(list, R.id.live_show_product_order).get(0));
    }

    @Test
    public void theProductTheTeacherExplainsShowsOnTheStudentsScreen() {
        LiveShowActivity room = openStudent();
        View card = room.findViewById(R.id.shop_explain_product_container);
        assertEquals(View.GONE, card.getVisibility());
        teacher.getLiveShowVM().requestExplainProduct(oolong);
        awaitTrue(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("Oolong", ((TextView) room.findViewById(R.id.shop_explain_product_name)).getText().toString());
        // An empty product id from the teacher is expected to hide the card again.
        teacher.getLiveShowVM().requestExplainProduct("");
        awaitTrue(() -> card.getVisibility() == View.GONE);
    }

    @Test
    public void aGiftWithinTheBalanceSpendsItAndShowsInTheChat() {
        LiveShowActivity room = openStudent();
        // With no phone bound, sending the gift opens the bind dialog that bindPhone reads as the
        // latest dialog.
        sendGift(room);
        bindPhone(room, RICH_PHONE, null);
        awaitTrue(() -> "Balance: 10.00".equals(balance(room)));
        // The gift menu is still open after binding, so the gift is sent from it directly.
        sendGiftFromMenu(room);
        RecyclerView chat = room.findViewById(R.id.chatContainer).findViewById(R.id.recyclerView);
        awaitTrue(() -> chat.getChildCount() == 1);
        assertTrue(((TextView) chat.getChildAt(0).findViewById(R.id.tvChatContent)).getText().toString().contains("Rose"));
        // The teacher's own chat view model must also receive the gift as a Reward message.
        awaitTrue(() -> teacher.getChatVM().getMessageCount() == 1);
        assertEquals(LPConstants.MessageType.Reward, teacher.getChatVM().getMessage(0).getMessageType());
        // Reopening the gift menu refreshes the balance, which must drop from 10.00 to 5.00.
        room.findViewById(R.id.gift_menu_iv).performClick();
        awaitTrue(() -> "Balance: 5.00".equals(balance(room)));
    }

    @Test
    public void aGiftBeyondTheBalanceGoesToRechargeWhichWeChatLeavesUnpaid() {
        LiveShowActivity room = openStudent();
        sendGift(room);
        // The poor phone's balance, shown as 1.00, is below the gift's price, so sending opens a
        // remind dialog instead.
        bindPhone(room, POOR_PHONE, null);
        awaitTrue(() -> "Balance: 1.00".equals(balance(room)));
        sendGiftFromMenu(room);
        idle();
        Dialog remind = ShadowDialog.getLatestDialog();
        // The remind dialog's red positive button leads to the recharge dialog.
        remind.findViewById(R.id.bjysc_base_dialog_positive_red).performClick();
        idle();
        View recharge = dialogOf(room, RechargeDialogFragment.class);
        // Chooses the rb_wepay payment option before amounts are offered.
        recharge.findViewById(R.id.rb_wepay).performClick();
        idle();
        ViewGroup amounts = recharge.findViewById(R.id.rl_recharge_amount);
        awaitTrue(() -> amounts.getChildCount() > 0);
        // the keyboard of the custom amount, the last one, has a decimal point for the cents
        EditText custom = (EditText) amounts.getChildAt(amounts.getChildCount() - 1);
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, custom.getInputType());
        // The first preset amount is chosen, not the custom field.
        amounts.getChildAt(0).performClick(); // 5.00
        idle();
        recharge.findViewById(R.id.tv_pay_confirm).performClick();
        // Payment cannot complete here; the test expects this toast and no charge.
        awaitTrue(() -> "This WeChat version does not support payment".equals(ShadowToast.getTextOfLatestToast()));
        room.findViewById(R.id.gift_menu_iv).performClick();
        // The balance after reopening the menu is unchanged at 1.00.
        awaitTrue(() -> "Balance: 1.00".equals(balance(room)));
    }

    @Test
    public void aWrongVerificationCodeLeavesThePhoneUnbound() {
        LiveShowActivity room = openStudent();
        sendGift(room);
        // A code other than the one the server sent is entered, so binding must fail.
        bindPhone(room, RICH_PHONE, "000000x");
        awaitTrue(() -> "绑定失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // No reward token is stored after the failed bind.
        assertEquals("", room.getRouterViewModel().rewardToken);
    }

    @Test
    public void aRoomEnteredAgainAfterTheServerWentAwayAsksForThePhoneNoMore() throws Exception {
        LiveShowActivity room = openStudent();
        sendGift(room);
        Dialog bind = ShadowDialog.getLatestDialog();
        // The bind dialog is dismissed, not completed, so the phone stays unbound.
        bind.dismiss();
        int port = server.getPort();
        server.stop();
        // Stopping the server must bring the room to its error screen with a retry button.
        awaitTrue(() -> room.findViewById(R.id.fragment_error_retry) != null);
        // Restarted on the same port, so the prefix set at startup still reaches it.
        server = serve(port);
        room.findViewById(R.id.fragment_error_retry).performClick();
        // Waits until both the error and loading screens are gone, meaning the room was entered
        // again.
        awaitTrue(() -> room.findViewById(R.id.fragment_error_retry) == null && room.getLoadingFragment() == null);
        idle();
        // The latest dialog is still the dismissed bind dialog, so re-entering opened no new one.
        assertSame(bind, ShadowDialog.getLatestDialog());
    }

    private LiveShowActivity openStudent() {
        LiveShowActivity room = open(host -> LiveShowSDKWithUI.enterRoom(host, new LPJoinCodeEnterRoomModel("Ada", "stu-code")));
        // The teacher is a plain LiveRoom, not a screen, used to change room state the student
        // must see.
        teacher = enter(new LPJoinCodeEnterRoomModel("Tom", "tea-code"));
        // openShop waits for the shop menu to become visible, which this teacher call is expected
        // to cause.
        teacher.getLiveShowVM().setProductVisible(true);
        return room;
    }

    private static LiveShowActivity openTeacher() {
        // Unlike openStudent, no separate teacher room is entered, so the teacher field stays
        // null.
        LPUserModel user = new LPUserModel("Tom", "", LPConstants.LPUserType.Teacher);
        return open(host -> LiveShowSDKWithUI.enterRoom(host, new LPSignEnterRoomModel(ROOM_ID, user, "sig")));
    }

    /** Opens the shop from its menu once the teacher shows it; the shop dialog's window. */
    private static View openShop(LiveShowActivity room) {
        View menu = room.findViewById(R.id.shop_menu_iv);
        awaitTrue(() -> menu.getVisibility() == View.VISIBLE);
        menu.performClick();
        // Idling lets the shop dialog fragment be added before dialogOf looks for it.
        idle();
        return dialogOf(room, ShopFragment.class);
    }

    /** Opens the gift menu and sends the room's gift. */
    private static void sendGift(LiveShowActivity room) {
        room.findViewById(R.id.gift_menu_iv).performClick();
        idle();
        sendGiftFromMenu(room);
    }

    /** Sends the room's gift from the gift menu that is open. */
    private static void sendGiftFromMenu(LiveShowActivity room) {
        RecyclerView gifts = dialogOf(room, RewardNavigationDialogFragment.class).findViewById(R.id.recyclerView);
        awaitTrue(() -> gifts.getChildCount() == 1);
        View send = gifts.getChildAt(0).findViewById(R.id.tv_gift_send);
        // A row that is not selected hides its send button, so it is tapped first; after an
        // earlier send the button may already show.
        if (send.getVisibility() != View.VISIBLE) {
            gifts.getChildAt(0).performClick(); // selects it
        }
        send.performClick();
        idle();
    }

    /** Binds the phone in the dialog the gift menu opened, with the code the server sent (or the code given). */
    private void bindPhone(LiveShowActivity room, String phone, String code) {
        // The latest dialog is taken to be the bind dialog opened by the gift.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(phone);
        dialog.findViewById(R.id.tv_get_verify_code).performClick();
        // Waits until the server has recorded a code for this phone, meaning the request reached
        // it.
        awaitTrue(() -> server.sentCode(phone) != null);
        ((EditText) dialog.findViewById(R.id.et_verify_code)).setText(code == null ? server.sentCode(phone) : code);
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    /**
     * dialogOf fails with AssertionError while the gift menu is not open; returning null then lets
     * awaitTrue keep polling instead of failing the test.
     */
    private static String balance(LiveShowActivity room) {
        idle();
        try {
            return ((TextView) dialogOf(room, RewardNavigationDialogFragment.class).findViewById(R.id.tv_balance)).getText().toString();
        } catch (AssertionError notOpen) {
            return null;
        }
    }

    /**
     * Reads only the list's attached child rows, not the whole adapter, so results cover only rows
     * laid out; the h1000dp screen gives room for them.
     */
    private static List<String> texts(RecyclerView list, int id) {
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void idle() {
        // Runs all tasks posted to the main looper up to now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
