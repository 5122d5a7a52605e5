package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livecore.models.LPForbidAllChatModel;
import com.baijiayun.livecore.models.LPMessageRevoke;
import com.baijiayun.livecore.models.imodels.IForbidChatModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomForbidListModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

/**
 * The room's chat: the message list, sending, and the forbid state.
 */
public interface ChatVM {

    Flowable<IMessageModel> getObservableOfReceiveMessage();

    /**
     * The whole message list, each time it changes.
     */
    Flowable<List<IMessageModel>> getObservableOfNotifyDataChange();

    Observable<LPForbidAllChatModel> getObservableOfForbidAllChatStatus();

    Observable<LPMessageRevoke> getObservableOfMsgRevoke();

    /**
     * Forbids (or allows again) chat for every student.
     */
    void requestForbidAllChat(boolean forbid);

    /**
     * The users whose chat is forbidden.
     */
    Observable<LPResRoomForbidListModel> getObservableOfForbidList();

    /**
     * A user's chat forbidden or allowed again.
     */
    Observable<IForbidChatModel> getObservableOfForbidChat();

    int getMessageCount();

    IMessageModel getMessage(int position);

    List<LPExpressionModel> getExpressions();

    void sendMessage(String content);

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
