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

    private static final long CLICK_INTERVAL_MS = 1000;

    /** The definition the camera captures at. */
    public LPConstants.LPResolutionType getVideoDefinition() {
        return getLiveRoom().getRecorder().getVideoDefinition();
    }

    /** Has the camera capture at {@code definition}; returns the error to show, or null. */
    public com.baijiayun.livebase.context.LPError setCaptureVideoDefinition(LPConstants.LPResolutionType definition) {
        return getLiveRoom().getRecorder().setCaptureVideoDefinition(definition);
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

    public boolean isMusicModeOn() {
        return getLiveRoom().getRecorder().isMusicModeOn();
    }

    /** Music mode sends audio for music (no voice processing). */
    public void changeMusicMode(boolean on) {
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

    /** Lets students turn PPT pages (switch position 0) or keeps them from it, in the whole room. */
    public void switchChangePPTEnable(int checkedPosition) {
        getLiveRoom().requestForbidStudentSwitchPPT(checkedPosition != 0);
    }

    public boolean getForbidRaiseHandStatus() {
        return getLiveRoom().getForbidRaiseHandStatus();
    }

    /** Turns hand raising off/on for the room; returns the state asked for. */
    public boolean switchForbidRaiseHand() {
        boolean forbid = !getForbidRaiseHandStatus();
        getLiveRoom().requestForbidRaiseHand(forbid);
        return forbid;
    }

    public boolean getForbidStatus() {
        return getLiveRoom().getChatVM().isChatForbidden();
    }

    /** Forbids chat for every student, or allows it again; true: asked. */
    public boolean switchForbidStatus() {
        getLiveRoom().getChatVM().requestForbidAllChat(!getForbidStatus());
        return true;
    }

    public boolean getForbidAllAudioStatus() {
        return getLiveRoom().getForbidAllAudioStatus();
    }

    /** Mutes every student's microphone (the teacher's own stays), or lets them speak again. */
    public void switchForbidAllAudio(boolean forbid) {
        getLiveRoom().requestForbidAllAudio(forbid);
    }

    public java.util.Set<String> getHorizontalMirrorModeSet() {
        return getLiveRoom().getSpeakQueueVM().getHorizontalMirrorModeSet();
    }

    public java.util.Set<String> getVerticalMirrorModeSet() {
        return getLiveRoom().getSpeakQueueVM().getVerticalMirrorModeSet();
    }

    /** Mirrors everyone's video left-right (or back), keeping the upside-down mirror as it is. */
    public void switchAllHorizonMirrorMode(boolean mirror) {
        getLiveRoom().getSpeakQueueVM().requestMirrorModeAllSwitch(mirror ? 1 : 0, getVerticalMirrorModeSet().isEmpty() ? 0 : 1);
    }

    public void switchAllVerticalMirrorMode(boolean mirror) {
        getLiveRoom().getSpeakQueueVM().requestMirrorModeAllSwitch(getHorizontalMirrorModeSet().isEmpty() ? 0 : 1, mirror ? 1 : 0);
    }

    protected void showToastMessage(String message) {
        showToast(message);
    }

    public LPConstants.LPRoomType getRoomType() {
        return getLiveRoom().getRoomInfo().roomType;
    }
}
