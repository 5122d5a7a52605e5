package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPForbidAllChatModel;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;
import com.baijiayun.livecore.models.LPMessageRevoke;
import com.baijiayun.livecore.models.LPMessageTranslateModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomForbidChatModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomForbidListModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

/**
 * The room's chat: the message list, sending, and the forbid state.
 */
public interface ChatVM {

    /**
     * Gives one message per emission; the whole list comes from getObservableOfNotifyDataChange.
     */
    Flowable<IMessageModel> getObservableOfReceiveMessage();

    /**
     * The whole message list, each time it changes.
     */
    Flowable<List<IMessageModel>> getObservableOfNotifyDataChange();

    Observable<LPForbidAllChatModel> getObservableOfForbidAllChatStatus();

    /**
     * Forbids (or allows again) chat for every student.
     */
    void requestForbidAllChat(boolean forbid);

    /**
     * Gives each revoke; the message it names should leave the list shown.
     */
    Observable<LPMessageRevoke> getObservableOfMsgRevoke();

    /**
     * The number of positions getMessage accepts, counted from 0.
     */
    int getMessageCount();

    /**
     * Positions run from 0 to getMessageCount() - 1.
     */
    IMessageModel getMessage(int position);

    List<LPExpressionModel> getExpressions();

    /**
     * Sends to the whole room, with no quote and no mentions.
     */
    void sendMessage(String content);

    /**
     * Sends a message to the room, or to toUser alone (a whisper) when it is given, quoting
     * reference and mentioning atUserList (each may be null).
     */
    void sendMessage(String content, IUserModel toUser, LPMessageReferenceModel reference, List<LPMessageAtUserModel> atUserList);

    /**
     * Takes the message out of every client's list (see getObservableOfMsgRevoke).
     */
    void requestMsgRevoke(String messageId);

    /**
     * The room's pinned messages, newest first, as the room keeps them.
     */
    List<IMessageModel> getStickyMessages();

    /**
     * Gives the pinned list, newest first, each time it changes.
     */
    Observable<List<IMessageModel>> getObservableOfStickyMessages();

    /**
     * Pins these messages (newest first) for the whole room, in place of the pinned ones.
     */
    void requestStickyMessages(List<IMessageModel> messages);

    /**
     * Forbids one user's chat for duration seconds; 0 allows it again.
     */
    void requestForbidChat(IUserModel user, long duration);

    /**
     * A user's chat was forbidden or allowed again.
     */
    Observable<LPResRoomForbidChatModel> getObservableOfForbidChat();

    /**
     * Asks for the users whose chat is forbidden; answers once.
     */
    Observable<LPResRoomForbidListModel> requestForbidList();

    /**
     * Asks for a translation of text; the answer carries messageKey.
     */
    Observable<LPMessageTranslateModel> requestMessageTranslate(String text, String messageKey, String fromLanguage, String toLanguage);

    /**
     * Whether the current user may send private messages.
     */
    boolean canWhisper();

    boolean enableUserAtUser();

    /**
     * Whether chat is forbidden for the whole room.
     */
    boolean isChatForbidden();
}
