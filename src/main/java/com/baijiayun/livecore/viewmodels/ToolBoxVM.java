package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPBonusPointsAddModel;
import com.baijiayun.livecore.models.LPCommandLotteryModel;
import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.LPLotteryResultModel;
import com.baijiayun.livecore.models.LPTurntableModel;

import io.reactivex.Observable;

/**
 * Classroom tools: lottery, awards, bonus points, PK votes, roll call.
 */
public interface ToolBoxVM {

    Observable<LPLotteryResultModel> getObservableOfLottery();

    /**
     * A lottery that users join by sending its command in chat.
     */
    Observable<LPCommandLotteryModel> getObservableOfCommandLotteryStart();

    /**
     * Joins the running command lottery as the user with this number.
     */
    void requestCommandLottery(String userNumber);

    Observable<LPInteractionAwardModel> getObservableOfAward();

    /**
     * The latest award snapshot, or null before any.
     */
    LPInteractionAwardModel getAwardValue();

    /**
     * Gives one praise to the user with this number.
     */
    void requestAward(String userNumber);

    Observable<LPBonusPointsAddModel> getObservableOfBonusPointsAdd();

    boolean enableUseBonusPoints();

    boolean enableAssistantRollCall();

    /**
     * Votes in the running PK for the user with this number.
     */
    void requestPKVote(String userNumber);

    /**
     * The turntable of the room: opened, turned to a value, closed.
     */
    Observable<LPTurntableModel> getObservableOfTurntable();

    void sendTurntable(LPTurntableModel model);
}
