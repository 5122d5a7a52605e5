/*
 * Robolectric tests of chat between several EE room screens, opened through EERoomTest helpers, in
 * room 301 on a local LiveClassServer with whispering, user @ and one expression turned on. Each
 * test opens a teacher and one or more students, sends through the send-message dialog and checks
 * what another screen shows. What a screen shows is read by binding every adapter position into a
 * fresh holder, so checks do not depend on which rows the list has laid out; clicks go to laid-out
 * rows. Popup menus are driven through the latest PopupWindow's ListView, and teardown closes the
 * rooms before stopping the server and clearing the prefix.
 */
package com.baijiayun.liveuiee;

import static com.baijiayun.liveuiee.EERoomTest.awaitTrue;
import static com.baijiayun.liveuiee.EERoomTest.open;
import static com.baijiayun.liveuiee.EERoomTest.teacherModel;
import static com.baijiayun.liveuiee.EERoomTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.liveserver.LiveClassServer;
import com.baijiayun.liveuibase.chat.ChatOptMenuHelper;
import com.baijiayun.liveuibase.chat.ChatPadFragment;
import com.baijiayun.liveuibase.chat.ChooseAtUserDialog;
import com.baijiayun.liveuibase.chat.messagesend.MessageSendFragment;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.chat.CenterImageSpan;
import com.baijiayun.liveuibase.widgets.chat.ChatMessageView;
import com.baijiayun.liveuibase.widgets.chat.RadiusBackgroundSpan;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Chat between EE room screens against the stand-in server: private messages, quote and @,
 * expressions, recall, pinning, pictures, forbidding one user.
 */
@RunWith(RobolectricTestRunner.class)
public class EEChatTest {
    /**
     * Set in startServer for each test and stopped in stopServer.
     */
    private LiveClassServer server;

    @Before
    public void startServer() throws Exception {
        server = new LiveClassServer(0);
        Map<Integer, String> codes = new HashMap<>();
        codes.put(LiveClassServer.ROLE_STUDENT, "stu-code");
        server.addRoom(301, "Chemistry", 2, codes);
        // Whispering enabled at the start, so private chat is offered; one test later turns it off
        // with a push.
        server.setup(301, "can_whisper", true);
        // Lets the send dialog offer the @ user chooser.
        server.setup(301, "enable_user_at_user", true);
        // One expression whose key is typed in text as "[smile]"; the quote test expects it
        // rendered as one CenterImageSpan.
        LPExpressionModel smile = new LPExpressionModel();
        smile.key = "smile";
        smile.name = "smile";
        smile.url = "http://127.0.0.1/smile.png";
        server.setup(301, "expressions", Collections.singletonList(smile));
        server.start();
        // Set after start, when the real port is known.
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
    public void aPrivateMessageReachesItsTargetAndNoOneElse() {
        LiveEERoomActivity teacher = open(teacherModel());
        LiveEERoomActivity ada = open(new LPJoinCodeEnterRoomModel("Ada", "stu-code"));
        LiveEERoomActivity bob = open(new LPJoinCodeEnterRoomModel("Bob", "stu-code"));
        send(ada, "Hello");
        awaitTrue(() -> shown(teacher).contains("Hello"));

        // the teacher picks "Private chat" in the menu of Ada's name
        pick(teacher, () -> item(chat(teacher), 0).findViewById(R.id.chat_user_name).performClick(), ChatOptMenuHelper.PRIVATE_CHAT);
        send(teacher, "See me after class");
        // Clearing the private target returns the teacher to public chat for the next send.
        router(teacher).privateChatUser.setValue(null);
        send(teacher, "Class is over");

        // Waiting for the later public message on both screens first keeps the check on Bob from
        // passing only because the private one had not arrived yet.
        awaitTrue(() -> shown(bob).contains("Class is over") && shown(ada).contains("Class is over"));
        assertTrue(shown(ada).contains("See me after class"));
        assertFalse(shown(bob).contains("See me after class"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPrivateMessageTakesNoRowInThePublicListOnceWhisperingIsOff() {
        LiveEERoomActivity teacher = open(teacherModel());
        LiveEERoomActivity ada = open(new LPJoinCodeEnterRoomModel("Ada", "stu-code"));
        send(ada, "Hello");
        awaitTrue(() -> shown(teacher).contains("Hello"));
        pick(teacher, () -> item(chat(teacher), 0).findViewById(R.id.chat_user_name).performClick(), ChatOptMenuHelper.PRIVATE_CHAT);
        send(teacher, "See me after class");
        // Ada's list holds her "Hello" and the teacher's private message.
        awaitTrue(() -> chat(ada).getAdapter().getItemCount() == 2);

        // The server turns whispering off while the private message is already in Ada's list.
        server.push(301, JsonParser.parseString("{'type':'can_whisper','value':false}").getAsJsonObject());
        awaitTrue(() -> !ada.getLiveRoom().getChatVM().canWhisper());
        // a row that showed "Hello" is reused for the private message
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) chat(ada).getAdapter();
        // A holder is created for row 0's type and bound first to "Hello", then to the private
        // message at position 1, as when a list reuses a row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(chat(ada), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        // The reused row must collapse to height 0, so each bind has to set the height rather than
        // keep the earlier one.
        assertEquals(0, holder.itemView.getLayoutParams().height);
    }

    @Test
    public void aQuoteAnAtAndAnExpressionShowOnTheReceiversScreen() {
        LiveEERoomActivity teacher = open(teacherModel());
        LiveEERoomActivity ada = open(new LPJoinCodeEnterRoomModel("Ada", "stu-code"));
        send(ada, "Is it page 12?");
        awaitTrue(() -> shown(teacher).contains("Is it page 12?"));

        // Quotes message 0, Ada's question, from its long-press menu.
        pick(teacher, () -> menu(teacher, 0), teacher.getString(R.string.bjy_base_chat_reference));
        MessageSendFragment dialog = dialog(teacher);
        EditText input = dialog.requireView().findViewById(R.id.dialog_message_send_et);
        // Typing "@" opens the user chooser as a child of the send dialog.
        input.append("@");
        idle();
        ChooseAtUserDialog atUsers = find(dialog.getChildFragmentManager(), ChooseAtUserDialog.class);
        // Row 0 of the chooser is Ada; choosing her inserts her name into the input.
        item(atUsers.requireView().findViewById(R.id.recycler_view), 0).findViewById(R.id.item_private_chat_user).performClick();
        idle();
        input.append(" yes [smile]");
        dialog.requireView().findViewById(R.id.dialog_message_send_btn).performClick();

        // Ada's list holds her question and the reply.
        awaitTrue(() -> chat(ada).getAdapter().getItemCount() == 2 && shown(ada).contains("yes"));
        ChatMessageView message = item(chat(ada), 1).findViewById(R.id.chat_message_content);
        assertEquals("Is it page 12?", message.getTvReference().getText().toString());
        Spanned spanned = (Spanned) message.getTextView().getText();
        // The chosen name is followed by a tab, then the text typed after it.
        assertTrue(spanned.toString().endsWith("@Ada\t yes [smile]"));
        // One background span marks the @ name and one image span replaces "[smile]".
        assertEquals(1, spanned.getSpans(0, spanned.length(), RadiusBackgroundSpan.class).length);
        assertEquals(1, spanned.getSpans(0, spanned.length(), CenterImageSpan.class).length);
    }

    @Test
    public void aRecalledMessageDisappearsOnTheOtherScreen() {
        LiveEERoomActivity teacher = open(teacherModel());
        LiveEERoomActivity ada = open(new LPJoinCodeEnterRoomModel("Ada", "stu-code"));
        send(ada, "Oops, wrong room");
        awaitTrue(() -> shown(teacher).contains("Oops, wrong room"));

        // The sender recalls her own message from its menu, and the teacher's screen must drop it.
        pick(ada, () -> menu(ada, 0), ada.getString(R.string.live_chat_recall));
        awaitTrue(() -> !shown(teacher).contains("Oops, wrong room"));
    }

    @Test
    public void aPinnedMessageShowsOnStudentScreensAlsoToLateJoiners() {
        LiveEERoomActivity teacher = open(teacherModel());
        LiveEERoomActivity ada = open(new LPJoinCodeEnterRoomModel("Ada", "stu-code"));
        send(teacher, "Homework: page 12");
        awaitTrue(() -> shown(teacher).contains("Homework: page 12"));

        pick(teacher, () -> menu(teacher, 0), teacher.getString(R.string.live_chat_sticky));
        awaitTrue(() -> texts(ada.findViewById(R.id.fragment_chat_sticky_item_container)).contains("Homework: page 12"));
        // Bob enters only after the pin, so the pinned message must come with his entry.
        LiveEERoomActivity bob = open(new LPJoinCodeEnterRoomModel("Bob", "stu-code"));
        awaitTrue(() -> texts(bob.findViewById(R.id.fragment_chat_sticky_item_container)).contains("Homework: page 12"));
    }

    @Test
    public void aPictureSentByOneUserShowsAsAnImageOnTheOther() throws Exception {
        LiveEERoomActivity teacher = open(teacherModel());
        LiveEERoomActivity ada = open(new LPJoinCodeEnterRoomModel("Ada", "stu-code"));
        File picture = File.createTempFile("board", ".png");
        // A few arbitrary bytes; the test checks they come back unchanged, not that they form an
        // image.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);

        ada.findViewById(R.id.send_message_btn).performClick();
        idle();
        dialog(ada).requireView().findViewById(R.id.dialog_message_send_pic).performClick();
        // The picture button starts a picker for a result; the test answers it with the temp
        // file's Uri.
        Intent pick = shadowOf(ada).getNextStartedActivityForResult().intent;
        shadowOf(ada).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        awaitTrue(() -> chat(teacher).getAdapter().getItemCount() == 1);
        // The teacher's row for the message binds an image view rather than text.
        assertNotNull(bound(teacher, 0).findViewById(R.id.item_chat_image));
        String url = find(teacher.getSupportFragmentManager(), ChatPadFragment.class).getChatViewModel().getMessage(0).getUrl();
        // The URL stored on the message is fetched, and its bytes must equal what was written.
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(bytes, served.readAllBytes());
        }
    }

    @Test
    public void aForbiddenStudentCannotSendUntilAllowedAgain() {
        LiveEERoomActivity teacher = open(teacherModel());
        LiveEERoomActivity ada = open(new LPJoinCodeEnterRoomModel("Ada", "stu-code"));
        send(ada, "Hi");
        awaitTrue(() -> shown(teacher).contains("Hi"));

        // Row 0 is Ada's "Hi"; the same menu is opened again later to allow her.
        Runnable adasMenu = () -> item(chat(teacher), 0).findViewById(R.id.chat_user_name).performClick();
        pick(teacher, adasMenu, ChatOptMenuHelper.FORBID_CHAT);
        // Waits until Ada's own screen lists her user number as forbidden before she tries to
        // send.
        awaitTrue(() -> router(ada).forbidChatUserNums.contains(ada.getLiveRoom().getCurrentUser().getNumber()));
        send(ada, "Still here?");
        // Sending while forbidden shows the forbid toast.
        assertEquals(ada.getString(R.string.live_forbid_send_message), ShadowToast.getTextOfLatestToast());

        pick(teacher, adasMenu, ChatOptMenuHelper.ALLOW_CHAT);
        awaitTrue(() -> router(ada).forbidChatUserNums.isEmpty());
        send(ada, "Thanks");
        awaitTrue(() -> shown(teacher).contains("Thanks"));
        // The message sent while forbidden must never reach the teacher.
        assertFalse(shown(teacher).contains("Still here?"));
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        LiveEERoomActivity teacher = open(teacherModel());
        LiveEERoomActivity ada = open(new LPJoinCodeEnterRoomModel("Ada", "stu-code"));
        // Text of spaces only is not sent, and the send dialog stays added.
        send(ada, "   ");
        assertTrue(dialog(ada).isAdded());
        send(ada, "Hello");
        awaitTrue(() -> shown(teacher).contains("Hello"));
        // Only "Hello" reached the teacher, so the list holds exactly 1 item.
        assertEquals(1, chat(teacher).getAdapter().getItemCount());
    }

    /** Types text in the room's send-message dialog (opened from the chat panel) and sends it. */
    private static void send(LiveEERoomActivity room, String text) {
        room.findViewById(R.id.send_message_btn).performClick();
        idle();
        MessageSendFragment dialog = dialog(room);
        ((EditText) dialog.requireView().findViewById(R.id.dialog_message_send_et)).setText(text);
        dialog.requireView().findViewById(R.id.dialog_message_send_btn).performClick();
        // Idling lets the send and the dialog's close run before the caller checks.
        idle();
    }

    /** Opens a popup menu and picks the entry with this label. */
    private static void pick(LiveEERoomActivity room, Runnable opensMenu, String label) {
        opensMenu.run();
        // The menu is the latest popup the application showed, read through Robolectric's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        // Entries are matched by their toString against the label; the first match is clicked with
        // a null view.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // A missing entry fails the test at once.
        throw new AssertionError("no menu entry " + label);
    }

    /** The long-press menu of the chat message at position (the adapter's own menu). */
    private static void menu(LiveEERoomActivity room, int position) {
        ChatPadFragment pad = find(room.getSupportFragmentManager(), ChatPadFragment.class);
        // Shows the adapter's menu for the message the chat view model holds at that position,
        // anchored at 0,0 of the list.
        pad.getMessageAdapter().showMenu(0, 0, chat(room), pad.getChatViewModel().getMessage(position), false);
    }

    /** What the room's chat list shows, each message bound by the list's adapter. */
    private static String shown(LiveEERoomActivity room) {
        // Joins the texts of every bound message into one string, so contains matches text from
        // any message.
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < chat(room).getAdapter().getItemCount(); i++) {
            all.append(texts(bound(room, i)));
        }
        return all.toString();
    }

    /** The chat message at position as the list's adapter shows it. */
    @SuppressWarnings("unchecked")
    private static View bound(LiveEERoomActivity room, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) chat(room).getAdapter();
        // A new holder per call, bound but never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(chat(room), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static RecyclerView chat(LiveEERoomActivity room) {
        return room.findViewById(R.id.chat_recycler_view);
    }

    private static View item(RecyclerView list, int position) {
        // Only a laid-out row has a holder; an off-screen position fails here with a null holder.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static RouterViewModel router(LiveEERoomActivity room) {
        // Returns the activity-scoped RouterViewModel, the same instance the room's screen uses.
        return new ViewModelProvider(room).get(RouterViewModel.class);
    }

    private static MessageSendFragment dialog(LiveEERoomActivity room) {
        return find(room.getSupportFragmentManager(), MessageSendFragment.class);
    }

    /**
     * Depth-first search through the manager and the child managers of added fragments; returns
     * null when no fragment of the type is found.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            // Children of a fragment that is not added are skipped.
            T found = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
