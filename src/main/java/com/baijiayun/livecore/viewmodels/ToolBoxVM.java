package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.listener.OnPhoneRollCallListener;
import com.baijiayun.livecore.models.LPAnswerRacerEndModel;
import com.baijiayun.livecore.models.LPAnswerRacerStartModel;
import com.baijiayun.livecore.models.LPAnswerRankModel;
import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.livecore.models.LPBonusPointsAddModel;
import com.baijiayun.livecore.models.LPCommandLotteryModel;
import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.LPLotteryResultModel;
import com.baijiayun.livecore.models.LPPKStatusModel;
import com.baijiayun.livecore.models.LPQuestionPubModel;
import com.baijiayun.livecore.models.LPRedPacketModel;
import com.baijiayun.livecore.models.LPTurntableModel;
import com.baijiayun.livecore.models.LPUserAnswerDetail;
import com.baijiayun.livecore.models.LPVoteUserModel;
import com.baijiayun.livecore.models.PublishRedPacketModel;
import com.baijiayun.livecore.models.RobRedPacketModel;
import com.baijiayun.livecore.models.request.LPReqRedPacketModel;

import java.util.List;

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

    /**
     * The latest value is also kept by getAwardValue.
     */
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

    // ---- what the teacher's tools send, and what the room answers ----

    /**
     * Starts the timer on everyone's screen.
     */
    void requestBJTimerStart(LPBJTimerModel model);

    /**
     * Ends the timer started by requestBJTimerStart.
     */
    void requestBJTimerEnd();

    /**
     * Publishes an answer sheet with these options; right holds the right ones, e.g. "AC".
     */
    void requestAnswerStart(List<String> options, String right);

    /**
     * The options of each answer sheet published.
     */
    Observable<List<String>> getObservableOfAnswerStart();

    /**
     * Answers the running sheet, e.g. "A,C".
     */
    void requestAnswerSubmit(String answer);

    /**
     * Ends the sheet; each user's answer then comes through getObservableOfAnswerEnd.
     */
    void requestAnswerEnd();

    /**
     * Each user's answer, once the sheet ends.
     */
    Observable<List<LPUserAnswerDetail>> getObservableOfAnswerEnd();

    /**
     * The ranking of a sheet that ended: the right answers, the first to answer first (teachers
     * and assistants).
     */
    Observable<LPAnswerRankModel> getObservableOfAnswerRank();

    /**
     * The race is won through requestAnswerRacerRob and ends through requestAnswerRacerEnd.
     */
    void requestAnswerRacerStart();

    /**
     * Robs the running answer race: the first student to rob wins it.
     */
    void requestAnswerRacerRob();

    /**
     * Ends the answer race (its time is over); nobody won unless someone robbed.
     */
    void requestAnswerRacerEnd();

    /**
     * Publishes a red packet; the room splits its amount (points) across its packets.
     */
    Observable<PublishRedPacketModel> requestRedPacketPublish(LPReqRedPacketModel model);

    /**
     * Grabs one packet of the red packet with this id.
     */
    Observable<RobRedPacketModel> requestRobRedPacket(int id);

    /**
     * The red packet with this id and who grabbed how much, the most first.
     */
    Observable<LPRedPacketModel> requestRedPacketRank(int id);

    /**
     * The current user's bonus points.
     */
    int getBonusPoints();

    /**
     * Asks the teacher a question of the Q&A.
     */
    void requestQuestionSend(String content);

    /**
     * id is the id of a question as listed by getQuestionList.
     */
    void requestQuestionReply(String id, String answer);

    /**
     * id is the id of a question as listed by getQuestionList.
     */
    void requestQuestionPublish(String id, boolean publish);

    /**
     * The questions of the Q&A, each time one changes.
     */
    Observable<List<LPQuestionPubModel>> getObservableOfQuestionList();

    List<LPQuestionPubModel> getQuestionList();

    /**
     * Starts a roll call: students have time seconds to answer.
     */
    void requestRollCall(int time);

    /**
     * The users who answered the roll call so far (teachers and assistants).
     */
    Observable<List<IUserModel>> getObservableOfRollCallResult();

    /**
     * A PK of two users, each time its state changes.
     */
    Observable<LPPKStatusModel> getObservableOfPKStatus();

    /**
     * The two users of the PK with their votes, each time one is cast.
     */
    Observable<List<LPVoteUserModel>> getObservableOfPKVoteList();
}
