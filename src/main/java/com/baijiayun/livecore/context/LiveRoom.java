package com.baijiayun.livecore.context;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPBroadcastBeginModel;
import com.baijiayun.livecore.models.LPRedPacketModel;
import com.baijiayun.livecore.models.LPResponseWithProgressMergedModel;
import com.baijiayun.livecore.models.LPStudyReportModel;
import com.baijiayun.livecore.models.LPUploadDocModel;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.launch.LPAdminAuthModel;
import com.baijiayun.livecore.models.launch.LPPartnerConfig;
import com.baijiayun.livecore.models.launch.LPRoomInfo;
import com.baijiayun.livecore.models.studyreport.LPStudyReportInfo;
import com.baijiayun.livecore.viewmodels.ChatVM;
import com.baijiayun.livecore.viewmodels.CloudFileVM;
import com.baijiayun.livecore.viewmodels.DocListVM;
import com.baijiayun.livecore.viewmodels.GlobalVM;
import com.baijiayun.livecore.viewmodels.LiveEEVM;
import com.baijiayun.livecore.viewmodels.LiveShowVM;
import com.baijiayun.livecore.viewmodels.MediaVM;
import com.baijiayun.livecore.viewmodels.OnlineUserVM;
import com.baijiayun.livecore.viewmodels.SpeakQueueVM;
import com.baijiayun.livecore.viewmodels.StudyRoomVM;
import com.baijiayun.livecore.viewmodels.ToolBoxVM;
import com.baijiayun.livecore.viewmodels.ZXYBVM;
import com.baijiayun.livecore.wrapper.LPPlayer;
import com.baijiayun.livecore.wrapper.LPRecorder;

import io.reactivex.Observable;

import java.util.List;

/**
 * A room the current user has entered: its state, its view models and local and remote media.
 */
public interface LiveRoom {

    // ---- view models and media ----

    SpeakQueueVM getSpeakQueueVM();

    OnlineUserVM getOnlineUserVM();

    ChatVM getChatVM();

    LiveShowVM getLiveShowVM();

    ToolBoxVM getToolBoxVM();

    MediaVM getMediaVM();

    StudyRoomVM getStudyRoomVM();

    DocListVM getDocListVM();

    CloudFileVM getCloudFileVM();

    LiveEEVM getLiveEEVM();

    /**
     * Uploads a local file to the room's file server: the percent sent as progress, then the
     * uploaded file (its id and address) as response. Disposing cancels it.
     */
    Observable<LPResponseWithProgressMergedModel<Integer, LPUploadDocModel>> uploadFile(String path);

    /**
     * The writing board.
     */
    ZXYBVM getZXYBVM();

    LPRecorder getRecorder();

    LPPlayer getPlayer();

    // ---- room and user ----

    LPRoomInfo getRoomInfo();

    LPPartnerConfig getPartnerConfig();

    IUserModel getCurrentUser();

    IUserModel getPresenterUser();

    /**
     * What the current assistant may do; null when not limited.
     */
    LPAdminAuthModel getAdminAuth();

    LPConstants.TemplateType getTemplateType();

    LPConstants.LPMediaType getRoomMediaType();

    /**
     * Names shown for the teacher and assistant roles; empty for the default names.
     */
    String getCustomizeTeacherLabel();

    String getCustomizeAssistantLabel();

    List<LPExpressionModel> getExpressions();

    /**
     * Definitions the local camera can use, from low up to the room's highest.
     */
    List<LPConstants.LPResolutionType> getResolutionList();

    int getMaxActiveUsers();

    boolean isTeacher();

    boolean isTeacherOrAssistant();

    /**
     * Whether the current user is a group's teacher or assistant.
     */
    boolean isGroupTeacherOrAssistant();

    boolean isAdmin();

    boolean isOrganizationUser();

    /**
     * Whether the current user only listens in (audition).
     */
    boolean isAudition();

    /**
     * Leaves the room: closes the connection, then the status listener hears onQuitRoom.
     */
    void quitRoom();

    // ---- class state ----

    boolean isClassStarted();

    void requestClassStart();

    /**
     * Emits when the class starts.
     */
    Observable<Integer> getObservableOfClassStart();

    /**
     * Emits when the class ends.
     */
    Observable<Integer> getObservableOfClassEnd();

    /**
     * The real start time of the class, in epoch milliseconds.
     */
    Observable<Long> getObservableOfRealStartTime();

    /**
     * Emits when the class is switched between the parent room and a group room.
     */
    Observable<Integer> getObservableOfClassSwitchState();

    boolean enableSwitchClass();

    boolean isParentRoom();

    boolean isAllInParentRoom();

    boolean isGroupTeacherSwitchRoom();

    void requestCloudRecord(LPConstants.CloudRecordStatus status);

    /**
     * Whether a broadcast (teacher-only live) is going on.
     */
    boolean isBroadcasting();

    Observable<LPBroadcastBeginModel> getObservableOfBroadcastBegin();

    // ---- room-wide switches ----

    boolean getForbidRaiseHandStatus();

    Observable<Boolean> getObservableOfForbidRaiseHand();

    Observable<Boolean> getObservableOfForbidAllAudioStatus();

    boolean getStudentSwitchPPTState();

    Observable<Boolean> getObservableOfForbidStudentSwitchPPT();

    /**
     * Whether students open their camera on going on stage.
     */
    boolean getAutoOpenCameraStatus();

    boolean hasStudentRaise();

    boolean hasH5PPTAuth();

    /**
     * Grants (or takes back) students' right to operate the H5 PPT.
     */
    void requestH5PPTAuth(boolean isGrant);

    /**
     * Whether the teacher's video and the PPT swap places together for everyone.
     */
    boolean isSyncPPTVideo();

    boolean isVideoInMain();

    Observable<LPRedPacketModel> getObservableOfRedPacket();

    // ---- room control: what teachers switch for everyone, and what the room tells everyone ----

    /**
     * The room-wide broadcasts (key and value) and branch halls.
     */
    GlobalVM getGlobalVM();

    void requestForbidRaiseHand(boolean forbid);

    /**
     * Mutes every student's microphone (forbid) or lets them speak again.
     */
    void requestForbidAllAudio(boolean forbid);

    boolean getForbidAllAudioStatus();

    /**
     * Keeps students from turning PPT pages (forbid), or lets them.
     */
    void requestForbidStudentSwitchPPT(boolean forbid);

    /**
     * Asks everyone to put the presenter's video in the PPT area (true) or the PPT back (false).
     */
    void requestPPTVideoSwitch(boolean switchVideoToMain);

    Observable<Boolean> getObservableOfPPTVideoSwitch();

    /**
     * The room's setting of the presenter's video in the main area, each time it changes.
     */
    Observable<Boolean> getObservableOfVideoInMain();

    Observable<LPConstants.RoomLayoutMode> getObservableOfRoomLayoutSwitch();

    /**
     * Notices the room shows everyone as a toast.
     */
    Observable<String> getObservableOfRoomToast();

    Observable<IAnnouncementModel> getObservableOfAnnouncementChange();

    LPConstants.CloudRecordStatus getCloudRecordStatus();

    Observable<LPConstants.CloudRecordStatus> getObservableOfCloudRecordStatus();

    /**
     * Reports the room, or a message of it, for the reason given; emits whether it was taken.
     */
    Observable<Boolean> requestReport(String reason, IMessageModel message);

    // ---- study report ----

    /**
     * Asks for the class's study report; emits the segment number to poll.
     */
    Observable<String> requestStudyReport();

    /**
     * State of the report of segmentNo: -1 none, 3 ready, 4 failed, others still working.
     */
    Observable<Integer> getTaskStateSegment(String segmentNo);

    Observable<List<LPStudyReportModel>> getStudyReportList();

    Observable<LPStudyReportInfo> getBlackboardImgList(String whiteboardUrl);
}
