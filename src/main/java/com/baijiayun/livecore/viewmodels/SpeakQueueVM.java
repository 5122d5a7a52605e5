package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener;
import com.baijiayun.livecore.models.LPMirrorModeModel;
import com.baijiayun.livecore.models.LPSpeakInviteConfirmModel;
import com.baijiayun.livecore.models.LPSpeakInviteModel;
import com.baijiayun.livecore.models.imodels.IMediaControlModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.Set;

/**
 * The speak queue: who raises a hand, who is on stage with which media, and the presenter.
 */
public interface SpeakQueueVM {

    /**
     * A student raised a hand.
     */
    Observable<IMediaModel> getObservableOfSpeakApply();

    /**
     * A raised hand was refused or withdrawn.
     */
    Observable<IMediaModel> getObservableOfSpeakApplyDeny();

    /**
     * The answer to a raised hand; isApplyAgreed tells whether it was accepted.
     */
    Observable<IMediaControlModel> getObservableOfSpeakResponse();

    /**
     * The server's answer to an accepted hand; not agreed when the stage is full.
     */
    Observable<IMediaControlModel> getObservableOfSpeakApplyResResult();

    Observable<LPSpeakInviteModel> getObservableOfSpeakInvite();

    /**
     * The server refused to publish the current user's media.
     */
    Observable<IMediaModel> getObservableOfMediaDeny();

    /**
     * A teacher turned a user's audio or video on or off.
     */
    Observable<IMediaControlModel> getObservableOfMediaControl();

    Observable<IMediaModel> getObservableOfMediaPublish();

    /**
     * The whole on-stage list, each time it changes.
     */
    Observable<List<IMediaModel>> getObservableOfActiveUsers();

    /**
     * The presenter's user id; empty when there is none.
     */
    Observable<String> getObservableOfPresenterChange();

    /**
     * The answer to the teacher asking to open the microphone: true when agreed.
     */
    Observable<Boolean> getObservableOfMicApply();

    Observable<Boolean> getObservableOfEnableWarmingUpVideo();

    Observable<LPMirrorModeModel> getObservableOfMirrorMode();

    /**
     * true when the teacher lets the current student draw, false when taken back.
     */
    PublishSubject<Boolean> getPublishSubjectOfStudentDrawingAuth();

    /**
     * Users whose hands are raised.
     */
    List<IUserModel> getApplyList();

    /**
     * Every media on stage, one entry per stream.
     */
    List<IMediaModel> getSpeakQueueList();

    List<IMediaModel> getActiveUserList();

    IMediaModel getMixedStreamingModel();

    /**
     * The presenter's user id.
     */
    String getPresenter();

    /**
     * Layout of the mixed stream, e.g. "3x3".
     */
    String getMixTemplate();

    /**
     * Numbers of the students allowed to draw.
     */
    Set<String> getStudentsDrawingAuthSet();

    /**
     * Media ids shown mirrored horizontally, and vertically.
     */
    Set<String> getHorizontalMirrorModeSet();

    /**
     * Keyed by media id. A user's main camera and other sources have different ids (see
     * LPMediaIdUtils), so each one is mirrored on its own.
     */
    Set<String> getVerticalMirrorModeSet();

    boolean isPresenterUser(IUserModel user);

    /**
     * Whether the current user is the phone replacing a user's camera.
     */
    boolean isReplacedUser();

    boolean isMixModeOn();

    boolean isSupportMixStreaming();

    boolean isMixStreamClass();

    boolean enableWarmingUpVideo();

    boolean enableAttachPhoneCamera();

    void requestSpeakApply(OnSpeakApplyCountDownListener listener);

    void cancelSpeakApply();

    /**
     * Counterpart of disagreeSpeakApply.
     */
    void agreeSpeakApply(String userId);

    /**
     * Turns down the raised hand of userId.
     */
    void disagreeSpeakApply(String userId);

    /**
     * The current user's answer to a speak invite: 1 accepts.
     */
    void sendSpeakInvite(int confirm);

    /**
     * Invites userId to speak, or withdraws the invite when invite is false.
     */
    void sendSpeakInviteReq(String userId, boolean invite);

    /**
     * Sets audio and video together. Pass the current state for the one that should not change.
     */
    void controlRemoteUser(String userId, boolean audioOn, boolean videoOn);

    void closeOtherSpeak(String userId);

    /**
     * A student on stage asks the teacher to open the microphone.
     */
    void requestMicApply();

    /**
     * Mirrors every speaker's video (1) or none (0), left-right and upside down.
     */
    void requestMirrorModeAllSwitch(int horizonMirrorMode, int verticalMirrorMode);

    /**
     * An invited user answered the invite.
     */
    Observable<LPSpeakInviteConfirmModel> getObservableOfSpeakInviteConfirm();

    /**
     * The presenter of a mixed stream changed.
     */
    Observable<LPUserModel> getObservableOfMixModePresenterChange();
}
