package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livecore.listener.OnPhoneRollCallListener;
import com.baijiayun.livecore.models.LPAnswerRacerEndModel;
import com.baijiayun.livecore.models.LPAnswerRacerStartModel;
import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.livecore.models.LPBonusPointsAddModel;
import com.baijiayun.livecore.models.LPCommandLotteryModel;
import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.LPLotteryResultModel;
import com.baijiayun.livecore.models.LPQuestionPubModel;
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

    // ---- what the tools tell the room (room control joins them to the room's screens) ----

    Observable<LPBJTimerModel> getObservableOfBJTimerStart();

    Observable<Boolean> getObservableOfBJTimerEnd();

    Observable<LPAnswerRacerStartModel> getObservableOfAnswerRacerStart();

    Observable<LPAnswerRacerEndModel> getObservableOfAnswerRacerEnd();

    Observable<LPJsonModel> getObservableOfQuizStart();

    /**
     * The answers of a quiz so far.
     */
    Observable<LPJsonModel> getObservableOfQuizRes();

    Observable<LPJsonModel> getObservableOfQuizSolution();

    Observable<LPJsonModel> getObservableOfQuizEnd();

    /**
     * A question of the Q&A that was asked or published.
     */
    Observable<LPQuestionPubModel> getObservableOfQuestionPub();

    /**
     * The teacher checks that the students are attending.
     */
    Observable<LPJsonModel> getObservableOfAttentionDetection();

    /**
     * Told each time the teacher starts a roll call.
     */
    void setOnRollCallListener(OnPhoneRollCallListener listener);
}
