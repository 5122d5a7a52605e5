/*
 * Holds the room's LiveRoom and a set of MutableLiveData channels: one part of the UI sets a value
 * on a channel and the parts that observe it react. Many channels are typed Unit, so the set
 * itself is the event and no data travels with it. Plain public and private fields carry shared
 * state that nobody is notified about, such as gift lists, last selections, reward credentials and
 * several room flags. The query methods (isLiveWall, isSupportLiveShow, canOperateH5PPT) read
 * liveRoom and return false while it is null. requestPPTVideoSwitch dereferences liveRoom without
 * a check, so setLiveRoom must come first. Full-screen state lives only in switch2FullScreen's
 * current value, which isFullScreen and exitFullScreen read back.
 */
package com.baijiayun.liveuibase.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.OnPhoneRollCallListener;
import com.baijiayun.livecore.models.LPAnswerRacerEndModel;
import com.baijiayun.livecore.models.LPAnswerRacerStartModel;
import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.livecore.models.LPCommandLotteryModel;
import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.LPLotteryResultModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;
import com.baijiayun.livecore.models.LPRedPacketModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.livereward.LPLiveRewardConfigModel;
import com.baijiayun.livecore.models.livereward.LPRechargeSignModel;
import com.baijiayun.livecore.models.roomresponse.LPResActiveModel;
import com.baijiayun.livecore.models.roomresponse.LPResVirtualGoodsModel;
import com.baijiayun.liveuibase.ppt.PadPPTView;
import com.baijiayun.liveuibase.speaklist.Switchable;
import com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData;
import com.baijiayun.liveuibase.widgets.toolbar.ShapeChangeData;
import com.baijiayun.liveuibase.widgets.toolbar.WidthSelectData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;

/**
 * The room's router: one per room activity, shared by its fragments, windows and view models.
 * It holds the LiveRoom and the LiveData the UI observes; a part posts an action here and the
 * part that owns the screen observes it.
 */
public class RouterViewModel extends ViewModel {

    /** Phases of a quiz as they arrive from the room. */
    public enum QuizStatus {
        /**
         * Travels as the first element of the quizStatus pair, with the quiz payload as the
         * LPJsonModel second element.
         */
        START, RES, END, SOLUTION
    }

    /** The room; Java parts read the field, Kotlin parts the getter. */
    public LiveRoom liveRoom;
    /**
     * Set through setPpt so other parts can reach the PPT view through getPpt; it is null until
     * then.
     */
    private PadPPTView ppt;
    /**
     * The Switchable currently in the main video spot, kept only through its accessors; changing
     * it notifies nobody, unlike the removeMainVideo or switch2MainVideo channels.
     */
    private Switchable mainVideoItem;
    /**
     * This flag and the five below are plain booleans behind getters and setters, default false;
     * they are read on demand and never observed.
     */
    private boolean isLiveEE;
    private boolean inPiP;
    private boolean activeUserAdd;
    private boolean lotterying;
    private boolean isGetDrawingAuth;
    private boolean isQaOpen;

    // ---- room state ----
    private final MutableLiveData<Boolean> classStarted = new MutableLiveData<>();
    /**
     * As with LiveData generally, an observer that subscribes later still receives the last value
     * set, so Unit events like this one can be delivered again to a newly created screen.
     */
    public final MutableLiveData<Unit> classEnd = new MutableLiveData<>();
    public final MutableLiveData<Boolean> broadcastStatus = new MutableLiveData<>();
    /**
     * First element is a Boolean flag, second the user it concerns.
     */
    public final MutableLiveData<Pair<Boolean, IUserModel>> teacherIn = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showTeacherIn = new MutableLiveData<>();
    public final MutableLiveData<LPError> actionKickOut = new MutableLiveData<>();
    public final MutableLiveData<Unit> actionExit = new MutableLiveData<>();
    public final MutableLiveData<Boolean> actionNavigateToMain = new MutableLiveData<>();
    public final MutableLiveData<Boolean> actionReEnterRoom = new MutableLiveData<>();
    public final MutableLiveData<Unit> actionDismissError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isShowEyeCare = new MutableLiveData<>();

    // ---- speakers and main video ----
    public final MutableLiveData<Integer> speakApplyStatus = new MutableLiveData<>();
    public final MutableLiveData<Integer> speakApplyCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> speakListCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> speakStatus = new MutableLiveData<>();
    public final MutableLiveData<List<IUserModel>> handsupList = new MutableLiveData<>();
    public final MutableLiveData<IMediaModel> notifyRemotePlayableChanged = new MutableLiveData<>();
    public final MutableLiveData<Pair<String, IMediaModel>> notifyPresenterChange = new MutableLiveData<>();
    public final MutableLiveData<LPUserModel> notifyMixModePresenterChange = new MutableLiveData<>();
    public final MutableLiveData<Boolean> notifyLocalVideoChanged = new MutableLiveData<>();
    public final MutableLiveData<Boolean> actionAttachLocalVideo = new MutableLiveData<>();
    public final MutableLiveData<Boolean> actionAttachLocalAudio = new MutableLiveData<>();
    public final MutableLiveData<Boolean> actionAttachLocalAVideo = new MutableLiveData<>();
    public final MutableLiveData<Boolean> shouldAttachVideo = new MutableLiveData<>();
    public final MutableLiveData<Switchable> removeMainVideo = new MutableLiveData<>();
    public final MutableLiveData<Boolean> resetMainVideoItem = new MutableLiveData<>();
    public final MutableLiveData<Switchable> switch2MainVideo = new MutableLiveData<>();
    public final MutableLiveData<Switchable> switch2MaxScreen = new MutableLiveData<>();
    /**
     * First element tells whether an item is full screen, second which item; isFullScreen and
     * exitFullScreen read this value back.
     */
    public final MutableLiveData<Pair<Boolean, Switchable>> switch2FullScreen = new MutableLiveData<>();
    public final MutableLiveData<Boolean> actionAutoMainVideo2FullScreen = new MutableLiveData<>();
    public final MutableLiveData<Boolean> actionRoomLayoutSwitch = new MutableLiveData<>();
    public final MutableLiveData<Pair<String, Boolean>> timeOutStart = new MutableLiveData<>();
    public final MutableLiveData<Unit> updateTeacherSpeakButton = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showSpeakInviteDlg = new MutableLiveData<>();
    public final MutableLiveData<Pair<Integer, String>> interactiveIndex = new MutableLiveData<>();
    public final MutableLiveData<LPInteractionAwardModel> notifyAward = new MutableLiveData<>();
    /**
     * A plain HashMap keyed by String with no synchronization; changes to it notify no observer.
     */
    public final Map<String, LPInteractionAwardModel.AwardRecord> awardRecord = new HashMap<>();
    /**
     * Sets, so adding the same id twice keeps a single entry.
     */
    public final Set<String> invitingUserIds = new HashSet<>();
    public final Set<String> forbidChatUserNums = new HashSet<>();
    /**
     * Public fields with no notification; readers see whatever value was last written.
     */
    public boolean audioOn;
    public boolean videoOn;

    // ---- screen share, PiP, screenshot ----
    public final MutableLiveData<Unit> startScreenShare = new MutableLiveData<>();
    public final MutableLiveData<Unit> actionCloseScreenShare = new MutableLiveData<>();
    public final MutableLiveData<Unit> screenShareEndBackstage = new MutableLiveData<>();
    public final MutableLiveData<Unit> actionScreenShot = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, View>> actionShowPiP = new MutableLiveData<>();
    public final MutableLiveData<Unit> changeAspectRatio = new MutableLiveData<>();
    /**
     * Plain public flag, default false, alongside the screen-share channels.
     */
    public boolean doOnStartScreenShare;

    // ---- drawing ----
    public final MutableLiveData<ColorSelectData> drawColorChange = new MutableLiveData<>();
    public final MutableLiveData<WidthSelectData> drawWidthChange = new MutableLiveData<>();
    /** The shape chosen in the graph menu (the menu's shape model). */
    public final MutableLiveData<Object> drawGraphChange = new MutableLiveData<>();
    public final MutableLiveData<Integer> drawTextSizeChange = new MutableLiveData<>();
    /** The PPT page to show now (e.g. the first page of a document picked in the PPT manager). */
    public final MutableLiveData<Integer> notifyPPTPageCurrent = new MutableLiveData<>();
    /** The drawing mode the PPT toolbar switches to, e.g. text mode when text is typed. */
    public final MutableLiveData<ShapeChangeData> actionNavigateToPPTDrawing = new MutableLiveData<>();

    // ---- chat and Q&A ----
    public final MutableLiveData<IUserModel> privateChatUser = new MutableLiveData<>();
    /** A user picked to be @-mentioned in the message being written. */
    public final MutableLiveData<IUserModel> chooseAtUser = new MutableLiveData<>();
    public final MutableLiveData<Pair<LPMessageReferenceModel, CharSequence>> referenceModel = new MutableLiveData<>();
    public final MutableLiveData<String> actionShowSendMessageFragment = new MutableLiveData<>();
    /** A picture picked to send in the chat (its local path), until the chat takes it. */
    public final MutableLiveData<String> actionSendPicture = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showFloatChat = new MutableLiveData<>();
    public final MutableLiveData<String> showSavePicDialog = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasNewQa = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasNewQaPublished = new MutableLiveData<>();
    public final MutableLiveData<Unit> actionShowQAInteractiveFragment = new MutableLiveData<>();
    public final MutableLiveData<IMessageModel> action2Report = new MutableLiveData<>();

    // ---- toolbox ----
    public final MutableLiveData<Pair<QuizStatus, LPJsonModel>> quizStatus = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, LPBJTimerModel>> showTimer = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, LPBJTimerModel>> showTimerShowy = new MutableLiveData<>();
    public final MutableLiveData<Pair<Integer, OnPhoneRollCallListener.RollCall>> showRollCall = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dismissRollCall = new MutableLiveData<>();
    public final MutableLiveData<LPAnswerRacerStartModel> responderStart = new MutableLiveData<>();
    public final MutableLiveData<LPAnswerRacerEndModel> responderEnd = new MutableLiveData<>();
    public final MutableLiveData<LPCommandLotteryModel> actionCommandLotteryStart = new MutableLiveData<>();
    public final MutableLiveData<LPLotteryResultModel> action2Lottery = new MutableLiveData<>();
    public final MutableLiveData<Unit> notifyLotteryEnd = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, LPRedPacketModel>> showRedPacketFragment = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, LPRedPacketModel>> action2RedPacketUI = new MutableLiveData<>();
    public final MutableLiveData<String> actionShowWebpage = new MutableLiveData<>();
    public final MutableLiveData<String> actionCloseWebpage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> actionShowAnnouncementFragment = new MutableLiveData<>();
    public final MutableLiveData<Boolean> actionShowPPTManager = new MutableLiveData<>();
    public final MutableLiveData<Boolean> actionShowBonusPointsWindow = new MutableLiveData<>();
    public final MutableLiveData<Boolean> action2Discussion = new MutableLiveData<>();
    public final MutableLiveData<Boolean> action2MenuDialog = new MutableLiveData<>();
    public final MutableLiveData<Unit> action2Setting = new MutableLiveData<>();
    public final MutableLiveData<Unit> action2Share = new MutableLiveData<>();

    // ---- live-sell: shop, rewards, activities ----
    public final MutableLiveData<Boolean> actionProductVisible = new MutableLiveData<>();
    /**
     * Private, reached only through getActionCloseShopFragment.
     */
    private final MutableLiveData<Boolean> actionCloseShopFragment = new MutableLiveData<>();
    public final MutableLiveData<LPLiveRewardConfigModel> actionLiveGiftSend = new MutableLiveData<>();
    public final MutableLiveData<LPLiveRewardConfigModel> actionMessageGift = new MutableLiveData<>();
    public final MutableLiveData<Unit> notifyRewardConfigChange = new MutableLiveData<>();
    public final MutableLiveData<Unit> notifyGiftConfigChange = new MutableLiveData<>();
    public final MutableLiveData<Unit> notifyCashConfigChange = new MutableLiveData<>();
    public final MutableLiveData<LPRechargeSignModel> callUpWePay = new MutableLiveData<>();
    public final MutableLiveData<Unit> showPhoneBindDialog = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showRechargeFragment = new MutableLiveData<>();
    public final MutableLiveData<LPResActiveModel> showActivePublish = new MutableLiveData<>();
    public final MutableLiveData<LPResVirtualGoodsModel> showActiveInfoChange = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showCardWebViewPreviewDialog = new MutableLiveData<>();
    /**
     * Mutable and not final, so callers may either edit these lists in place or swap them for new
     * ones.
     */
    public List<LPLiveRewardConfigModel> giftModels = new ArrayList<>();
    public List<String> cashModels = new ArrayList<>();
    /** Whether gift effects are shown (the live-sell settings switch them off). */
    public boolean showSpecialEffects = true;
    /** A message the room activity shows as a toast. */
    public final MutableLiveData<String> actionShowToast = new MutableLiveData<>();
    public float minSetupMoney;
    /**
     * Both selection indices start at -1, which is outside every list index, meaning nothing has
     * been picked yet.
     */
    public int lastGiftSelected = -1;
    public int lastCashSelected = -1;
    /**
     * Starts at 0; this is a plain field that callers read and write themselves.
     */
    public long lastClickTimeMillis;
    public String lastOrderCode;
    /**
     * Both start as empty strings, and saveRewardConfig turns null into an empty string, so that
     * path never leaves them null.
     */
    public String rewardToken = "";
    public String rewardPhone = "";

    /**
     * The same object as the public field; it is null until setLiveRoom runs.
     */
    public LiveRoom getLiveRoom() {
        return liveRoom;
    }

    public void setLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    /**
     * A null check only; it says nothing about whether the room has entered or connected.
     */
    public boolean isLiveRoomInitialized() {
        return liveRoom != null;
    }

    public PadPPTView getPpt() {
        return ppt;
    }

    public void setPpt(PadPPTView ppt) {
        this.ppt = ppt;
    }

    public Switchable getMainVideoItem() {
        return mainVideoItem;
    }

    public void setMainVideoItem(Switchable mainVideoItem) {
        this.mainVideoItem = mainVideoItem;
    }

    /**
     * Returns the LiveData and not a boolean; its getValue is null until the first value is set.
     */
    public MutableLiveData<Boolean> isClassStarted() {
        return classStarted;
    }

    public MutableLiveData<Boolean> getActionCloseShopFragment() {
        return actionCloseShopFragment;
    }

    public boolean isLiveEE() {
        return isLiveEE;
    }

    public void setLiveEE(boolean liveEE) {
        isLiveEE = liveEE;
    }

    public boolean isInPiP() {
        return inPiP;
    }

    public void setInPiP(boolean inPiP) {
        this.inPiP = inPiP;
    }

    public boolean isActiveUserAdd() {
        return activeUserAdd;
    }

    public void setActiveUserAdd(boolean activeUserAdd) {
        this.activeUserAdd = activeUserAdd;
    }

    public boolean isLotterying() {
        return lotterying;
    }

    public void setLotterying(boolean lotterying) {
        this.lotterying = lotterying;
    }

    /** Whether the teacher granted this student the brush for now. */
    public boolean isGetDrawingAuth() {
        return isGetDrawingAuth;
    }

    public void setGetDrawingAuth(boolean getDrawingAuth) {
        isGetDrawingAuth = getDrawingAuth;
    }

    /** Whether the Q&A panel is open, so a new question needs no tip. */
    public boolean isQaOpen() {
        return isQaOpen;
    }

    public void setQaOpen(boolean qaOpen) {
        isQaOpen = qaOpen;
    }

    /** A live-wall room (the template with no PPT area). */
    public boolean isLiveWall() {
        // False whenever liveRoom is still null; otherwise it compares the room's template type.
        return liveRoom != null && liveRoom.getTemplateType() == LPConstants.TemplateType.LIVE_WALL;
    }

    /** A room with the live-sell shop. */
    public boolean isSupportLiveShow() {
        // Each link of the chain is null-checked before the next one; any live-show type other
        // than 0 counts as a shop room.
        return liveRoom != null && liveRoom.getLiveShowVM() != null && liveRoom.getLiveShowVM().getLiveShowType() != 0;
    }

    /** Whether an item is shown full screen now. */
    public boolean isFullScreen() {
        // getValue is null before the first post, and Boolean.TRUE.equals also treats a null first
        // element as not full screen.
        Pair<Boolean, Switchable> value = switch2FullScreen.getValue();
        return value != null && Boolean.TRUE.equals(value.getFirst());
    }

    /** Leaves full screen, handing back the item that was full screen. */
    public void exitFullScreen() {
        Pair<Boolean, Switchable> value = switch2FullScreen.getValue();
        // Posts only while full screen. For example, (true, item) becomes (false, item), whereas a
        // null value or (false, item) posts nothing, so a repeated call does not notify observers
        // again. setValue must run on the main thread.
        if (value != null && Boolean.TRUE.equals(value.getFirst())) {
            switch2FullScreen.setValue(new Pair<>(false, value.getSecond()));
        }
    }

    /**
     * Asks everyone for the presenter's video in the PPT area (true) or the PPT back (false); the
     * room's answer switches the layout (LiveRoomViewModel).
     */
    public void requestPPTVideoSwitch(boolean switchVideoToMain) {
        // Dereferences liveRoom with no null check, so setLiveRoom must have run first.
        liveRoom.requestPPTVideoSwitch(switchVideoToMain);
    }

    /** Screenshots stay allowed: the partner config carries no switch that forbids them. */
    public boolean disableScreenshot() {
        return false;
    }

    /** An H5 courseware can be operated by teachers and assistants, or by a student with the brush. */
    public boolean canOperateH5PPT() {
        // Before the room is set, nobody may operate the courseware.
        if (liveRoom == null) {
            return false;
        }
        // Any one of the three is enough; isGetDrawingAuth is the local flag set through
        // setGetDrawingAuth.
        return liveRoom.isTeacherOrAssistant() || liveRoom.isGroupTeacherOrAssistant() || isGetDrawingAuth;
    }

    /** Keeps the reward account of this user once the phone is bound. */
    public void saveRewardConfig(String token, String phone) {
        rewardToken = token == null ? "" : token;
        rewardPhone = phone == null ? "" : phone;
    }

    public void showToast(String message) {
        // setValue must run on the main thread; the same message set twice in a row still notifies
        // observers each time.
        actionShowToast.setValue(message);
    }
}
