package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livecore.models.LPForbidAllChatModel;
import com.baijiayun.livecore.models.LPMessageRevoke;
import com.baijiayun.livecore.models.imodels.IMessageModel;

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
