package com.baijiayun.liveuibase.widgets.setting;

import android.os.Bundle;

import com.baijiayun.livebase.base.BaseFragment;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.launch.LPPartnerConfig;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

/**
 * Base of the pages of the settings window. The host hands in the room's {@link RouterViewModel};
 * the page reads the room's state through the helpers here and releases its subscriptions in
 * {@link #dispose()}.
 */
public abstract class BaseSettingFragment extends BaseFragment {

    protected RouterViewModel routerViewModel;

    public void setRouterViewModel(RouterViewModel routerViewModel) {
        this.routerViewModel = routerViewModel;
    }

    public RouterViewModel getRouterViewModel() {
        return routerViewModel;
    }

    /** Releases what {@link #init(Bundle)} subscribed to. */
    protected abstract void dispose();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        dispose();
        super.onDestroyView();
    }

    protected LiveRoom getLiveRoom() {
        return routerViewModel.getLiveRoom();
    }

    public boolean isClassStart() {
        return getLiveRoom().isClassStarted();
    }

    public boolean isTeacherOrAssistant() {
        return getLiveRoom().isTeacherOrAssistant() || getLiveRoom().isGroupTeacherOrAssistant();
    }

    /**
     * Whether the current student may use mic and camera: always in a single-video room, otherwise once the
     * teacher has let them speak (speak status 2) or they are in the speak queue.
     */
    public boolean isStudentSpeakApply() {
        LiveRoom room = getLiveRoom();
        if (room.getRoomInfo().roomType == LPConstants.LPRoomType.Single) {
            return true;
        }
        Integer status = routerViewModel.speakApplyStatus.getValue();
        if (status != null && status == 2) return true;
        String userId = room.getCurrentUser().getUserId();
        for (com.baijiayun.livecore.models.imodels.IMediaModel media : room.getSpeakQueueVM().getSpeakQueueList()) {
            if (media.getUser() != null && userId.equals(media.getUser().getUserId())) return true;
        }
        return false;
    }

    public boolean isAudioAttached() {
        return getLiveRoom().getRecorder().isAudioAttached();
    }

    public boolean isVideoAttached() {
        return getLiveRoom().getRecorder().isVideoAttached();
    }

    public LPPartnerConfig getPartnerConfig() {
        return getLiveRoom().getPartnerConfig();
    }

    public LPConstants.TemplateType getTemplateType() {
        return getLiveRoom().getTemplateType();
    }

    private static final String PREFS = "bjy_setting";
    private static final String KEY_DEFINITION = "capture_video_definition";
    private static final long CLICK_INTERVAL_MS = 1000;

    private android.content.SharedPreferences prefs() {
        return requireContext().getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE);
    }

    /**
     * The camera definition the user chose (one of {@code BaseUtilsKt.getResolutionList(liveRoom)}),
     * or the lowest one.
     */
    public LPConstants.LPResolutionType getVideoDefinition() {
        java.util.List<LPConstants.LPResolutionType> list = com.baijiayun.liveuibase.utils.BaseUtilsKt.getResolutionList(getLiveRoom());
        String saved = prefs().getString(KEY_DEFINITION, null);
        for (LPConstants.LPResolutionType type : list) {
            if (type.name().equals(saved)) return type;
        }
        return list.isEmpty() ? LPConstants.LPResolutionType.LOW : list.get(0);
    }

    /**
     * Keeps {@code definition} as the camera definition; returns the error to show, or null.
     * The room's recorder has no call to change the capture size, so the choice is kept for it.
     */
    public com.baijiayun.livebase.context.LPError setCaptureVideoDefinition(LPConstants.LPResolutionType definition) {
        if (!com.baijiayun.liveuibase.utils.BaseUtilsKt.getResolutionList(getLiveRoom()).contains(definition)) {
            return new com.baijiayun.livebase.context.LPError(com.baijiayun.livebase.context.LPError.CODE_ERROR_INVALID_PARAMS,
                    String.valueOf(definition));
        }
        prefs().edit().putString(KEY_DEFINITION, definition.name()).apply();
        return null;
    }

    /** Whether the camera is replaced by another source (e.g. a user stands in for another). */
    public boolean isReplaceCamera() {
        return getLiveRoom().getSpeakQueueVM().isReplacedUser();
    }

    /** Before class: whether the camera preview should be on (the user's choice, default off). */
    public boolean getShouldAttachVideoValue() {
        Boolean value = routerViewModel.shouldAttachVideo.getValue();
        return value != null && value;
    }

    public boolean isPortrait() {
        return com.baijiayun.bjyutils.screen.DisplayUtils.isPortrait(requireContext());
    }

    /**
     * The media engine type of the room (0: none, which has no mirror modes). This build's
     * recorder keeps local state only, so it counts as engine type 1.
     */
    public int getWebrtcType() {
        return 1;
    }

    private static long lastClickTime;

    /** False (and {@code tip} shown) when the last switch was less than a second ago. */
    public boolean checkClickable(String tip) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            showToastMessage(tip);
            return false;
        }
        lastClickTime = now;
        return true;
    }

    private static boolean musicModeOn;

    public boolean isMusicModeOn() {
        return musicModeOn;
    }

    /** Music mode sends audio for music (no voice processing). */
    public void changeMusicMode(boolean on) {
        musicModeOn = on;
        getLiveRoom().getRecorder().changeMusicModeOn(on);
    }

    /** Lists the hand-writing boards seen lately and the one connected. */
    public void showBleDialog() {
        java.util.List<String> names = new java.util.ArrayList<>();
        if (getLiveRoom().getZXYBVM().getRecentBleDevices() != null) {
            for (Object device : getLiveRoom().getZXYBVM().getRecentBleDevices()) names.add(String.valueOf(device));
        }
        new android.app.AlertDialog.Builder(requireContext())
                .setTitle("Hand-writing board")
                .setItems(names.toArray(new String[0]), null)
                .setMessage(names.isEmpty() ? "No hand-writing board found" : null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public boolean getStudentSwitchPPTState() {
        return getLiveRoom().getStudentSwitchPPTState();
    }

    /** Shows (true) or hides the remarks of the PPT pages. */
    public void setRemarksEnable(boolean enable) {
        routerViewModel.getPpt().setRemarksEnable(enable);
    }

    private static boolean studentChangePPTEnable = true;

    /**
     * Lets students turn PPT pages (switch position 0) or not. The room API has no request for it,
     * so it holds in this app only.
     */
    public void switchChangePPTEnable(int checkedPosition) {
        studentChangePPTEnable = checkedPosition == 0;
    }

    public boolean isStudentChangePPTEnable() {
        return studentChangePPTEnable;
    }

    public boolean getForbidRaiseHandStatus() {
        return getLiveRoom().getForbidRaiseHandStatus();
    }

    private static Boolean forbidRaiseHand;

    /**
     * Turns hand raising off/on for the room. The room API has no request for it, so it holds in
     * this app only; returns the new state.
     */
    public boolean switchForbidRaiseHand() {
        boolean now = forbidRaiseHand != null ? forbidRaiseHand : getForbidRaiseHandStatus();
        forbidRaiseHand = !now;
        return forbidRaiseHand;
    }

    public boolean getForbidStatus() {
        return getLiveRoom().getChatVM().isChatForbidden();
    }

    /**
     * Asks to forbid/allow chat for everyone; false when it cannot be asked (the room API has no
     * request for it), and the switch goes back.
     */
    public boolean switchForbidStatus() {
        showToastMessage("Not available in this room");
        return false;
    }

    private static boolean forbidAllAudio;

    public boolean getForbidAllAudioStatus() {
        return forbidAllAudio;
    }

    /** Mutes everyone's microphone (the teacher's own stays); here: the local state. */
    public void switchForbidAllAudio(boolean forbid) {
        forbidAllAudio = forbid;
    }

    public java.util.Set<String> getHorizontalMirrorModeSet() {
        return getLiveRoom().getSpeakQueueVM().getHorizontalMirrorModeSet();
    }

    public java.util.Set<String> getVerticalMirrorModeSet() {
        return getLiveRoom().getSpeakQueueVM().getVerticalMirrorModeSet();
    }

    /** Mirrors every speaker's video left-right (or back); applied to the set of mirrored users. */
    public void switchAllHorizonMirrorMode(boolean mirror) {
        applyMirror(getHorizontalMirrorModeSet(), mirror);
    }

    public void switchAllVerticalMirrorMode(boolean mirror) {
        applyMirror(getVerticalMirrorModeSet(), mirror);
    }

    private void applyMirror(java.util.Set<String> set, boolean mirror) {
        if (set == null) return;
        if (!mirror) {
            set.clear();
            return;
        }
        for (com.baijiayun.livecore.models.imodels.IMediaModel media : getLiveRoom().getSpeakQueueVM().getSpeakQueueList()) {
            if (media.getUser() != null) set.add(media.getUser().getUserId());
        }
    }

    protected void showToastMessage(String message) {
        showToast(message);
    }

    public LPConstants.LPRoomType getRoomType() {
        return getLiveRoom().getRoomInfo().roomType;
    }
}
