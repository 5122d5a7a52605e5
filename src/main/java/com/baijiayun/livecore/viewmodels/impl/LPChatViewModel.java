/*
 * Keeps the room's chat list from the message frames the connection relays. Each frame is parsed,
 * stamped with a time, run through the expression parser, appended, and then pushed both as a
 * single message and as a copy of the whole list. Sending only builds and sends a frame, and the
 * message is listed when the relay brings it back. Expressions and the forbid-all flag are read
 * again from the connection's last frame of their kind each time they are asked for.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.utils.LPChatMessageParser;
import com.baijiayun.livecore.context.LiveRoomImpl;
import com.baijiayun.livecore.context.RoomConnection;
import com.baijiayun.livecore.models.LPForbidAllChatModel;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The chat members of ChatVM with real state: the message list is kept from the "message_send"
 * frames the room relays (the sender's own included; a whisper goes to its sender and receiver
 * only); the other members are frames (LPFrameProxy).
 */
public class LPChatViewModel {

    public static final String FRAME_MESSAGE = "message_send";

    private final RoomConnection connection;
    private final LiveRoomImpl room;
    /**
     * Appended to and never trimmed in this class, so it grows with every message received.
     */
    private final List<IMessageModel> messages = new ArrayList<>();
    private final PublishSubject<IMessageModel> receiveMessage = PublishSubject.create();
    /**
     * Starts with an empty list, so a subscriber that arrives before any message still gets one
     * emission at once.
     */
    private final BehaviorSubject<List<IMessageModel>> notifyDataChange = BehaviorSubject.createDefault(Collections.emptyList());

    public LPChatViewModel(RoomConnection connection, LiveRoomImpl room) {
        this.connection = connection;
        this.room = room;
        connection.frames(FRAME_MESSAGE).subscribe(frame -> {
            // Catching inside the consumer keeps one unreadable frame from reaching the error
            // path, which would end the subscription.
            try {
                onMessage(frame);
            } catch (RuntimeException e) {
                // a frame that cannot be read is skipped; later messages still arrive
            }
        }, error -> { });
    }

    private void onMessage(JsonObject frame) {
        LPMessageModel message = (LPMessageModel) LPFrameProxy.parse(frame, LPMessageModel.class);
        // A frame the proxy maps to null is dropped without notifying anyone.
        if (message == null) {
            return;
        }
        // The sender's time_ms, as set by sendMessage, is used when present; a frame without it
        // gets the local receive time.
        message.timestamp = new Date(frame.has("time_ms") ? frame.get("time_ms").getAsLong() : System.currentTimeMillis());
        // Expressions are read again for each message, so a later expressions frame affects only
        // the messages that come after it.
        message.parse(new LPChatMessageParser(getExpressions()));
        messages.add(message);
        receiveMessage.onNext(message);
        // A copy is emitted so that a list a subscriber holds does not change when the next
        // message is appended.
        notifyDataChange.onNext(new ArrayList<>(messages));
    }

    public Flowable<IMessageModel> getObservableOfReceiveMessage() {
        // BUFFER keeps every message for a slow subscriber, while the list stream uses LATEST
        // because each emission already carries the full list.
        return receiveMessage.toFlowable(BackpressureStrategy.BUFFER);
    }

    public Flowable<List<IMessageModel>> getObservableOfNotifyDataChange() {
        return notifyDataChange.toFlowable(BackpressureStrategy.LATEST);
    }

    public int getMessageCount() {
        return messages.size();
    }

    public IMessageModel getMessage(int position) {
        // Out-of-range positions give null rather than throwing; for example, position 5 of a
        // 5-message list returns null.
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    /**
     * The room's expressions, from its set-up (the frame "expressions").
     */
    @SuppressWarnings("unchecked")
    public List<LPExpressionModel> getExpressions() {
        JsonObject last = connection.last("expressions");
        // With no expressions frame yet, or one the proxy maps to null, a new empty list is
        // returned.
        Object list = last == null ? null : LPFrameProxy.parse(last, new TypeToken<List<LPExpressionModel>>() { }.getType());
        return list == null ? new ArrayList<>() : (List<LPExpressionModel>) list;
    }

    /**
     * Sends a text message to the room; it is listed when the room relays it back.
     */
    public void sendMessage(String content) {
        sendMessage(content, null, null, null);
    }

    public void sendMessage(String content, IUserModel toUser, LPMessageReferenceModel reference, List<LPMessageAtUserModel> atUserList) {
        // Empty or null content is never sent. While all chat is forbidden, a student's room
        // message is dropped, but teachers, assistants and whispers (toUser set) still go out.
        if (content == null || content.isEmpty() || (isChatForbidden() && !room.isTeacherOrAssistant() && toUser == null)) {
            return;
        }
        JsonObject frame = new JsonObject();
        // A random id is made per message, and time_ms becomes the message timestamp on every
        // receiver.
        frame.addProperty("id", UUID.randomUUID().toString());
        frame.addProperty("content", content);
        frame.addProperty("message_type", LPConstants.MessageType.Text.name());
        frame.addProperty("time_ms", System.currentTimeMillis());
        if (toUser != null) {
            frame.addProperty("to", toUser.getUserId());
        }
        // A null reference or at-user list becomes a JSON null through gson's toJsonTree.
        frame.add("reference", LPFrameProxy.gson.toJsonTree(reference));
        frame.add("at_user_list", LPFrameProxy.gson.toJsonTree(atUserList));
        connection.send(FRAME_MESSAGE, frame);
    }

    /**
     * Whether the last forbid-all frame ("forbid_all_chat_status") forbids chat.
     */
    public boolean isChatForbidden() {
        JsonObject last = connection.last("forbid_all_chat_status");
        LPForbidAllChatModel model = last == null ? null
                : (LPForbidAllChatModel) LPFrameProxy.parse(last, LPForbidAllChatModel.class);
        // With no forbid-all frame yet, or one that maps to null, chat counts as allowed.
        return model != null && model.isForbid;
    }
}
