package com.baijiayun.liveuibase.speaklist;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.viewmodels.SpeakQueueVM;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Common part of the views that move between the speak list, the main video slot, max screen and
 * full screen. The moves are requested through the room's {@link RouterViewModel}; the fragments
 * observing it re-parent the view and update {@link #status}.
 */
public abstract class BaseSwitchItem implements Switchable {

    protected final RouterViewModel routerViewModel;
    protected SwitchableStatus status = SwitchableStatus.None;
    /** The status before entering full screen, restored on leaving it. */
    protected SwitchableStatus lastStatus = SwitchableStatus.None;

    public BaseSwitchItem(RouterViewModel routerViewModel) {
        this.routerViewModel = routerViewModel;
    }

    /** Who handles the room-wide requests of this item (the room's router). */
    public RouterViewModel getRouterListener() {
        return routerViewModel;
    }

    public RouterViewModel getRouterViewModel() {
        return routerViewModel;
    }

    @Override
    public SwitchableStatus getSwitchableStatus() {
        return status;
    }

    @Override
    public void setSwitchableStatus(SwitchableStatus status) {
        this.status = status;
    }

    @Override
    public boolean isPlaceholderItem() {
        return false;
    }

    @Override
    public boolean isInFullScreen() {
        Pair<Boolean, Switchable> value = routerViewModel.switch2FullScreen.getValue();
        return value != null && Boolean.TRUE.equals(value.getFirst()) && value.getSecond() == this;
    }

    @Override
    public void switchToFullScreen(boolean isFullScreen) {
        if (isInFullScreen() == isFullScreen) return;
        // Saved only on entering, so leaving keeps the status from before full screen.
        if (isFullScreen) lastStatus = status;
        routerViewModel.switch2FullScreen.setValue(new Pair<>(isFullScreen, this));
    }

    /** Local switch to max screen: whatever is at max screen gives way to this view. */
    @Override
    public void switchPPTVideoSync() {
        switchToMaxScreen();
    }

    @Override
    public void switchToMaxScreen() {
        status = SwitchableStatus.MaxScreen;
        routerViewModel.switch2MaxScreen.setValue(this);
    }

    @Override
    public void switchToMainScreen() {
        status = SwitchableStatus.MainVideo;
        routerViewModel.switch2MainVideo.setValue(this);
    }

    /** Back to the speak list; the speak fragment re-adds the view when it sees the status. */
    @Override
    public void switchToSpeakList() {
        status = SwitchableStatus.SpeakList;
        View view = getView();
        // Removed from its parent first, since a view with a parent cannot be added to the speak
        // list.
        if (view != null && view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        routerViewModel.removeMainVideo.setValue(this);
    }

    /** Only the main-video or max-screen item may swap with the PPT. */
    public boolean canSwitchPPTAndMainVideo() {
        return status == SwitchableStatus.MainVideo || status == SwitchableStatus.MaxScreen
                || status == SwitchableStatus.SpeakList;
    }

    @Override
    public void replaceVideoSync(Switchable switchable) {
        status = switchable.getSwitchableStatus();
    }

    /**
     * The tile's options: full screen (or leaving it) and maximise, as the placeholder offers them;
     * for a teacher or assistant on another user's tile also that user's camera and microphone, and
     * for a student an award and the end of their speaking.
     */
    @Override
    public void showOptionDialog() {
        View view = getView();
        // Showing a dialog on a finishing or non-Activity context can fail, so no dialog is shown
        // there.
        if (view == null || !(view.getContext() instanceof Activity) || ((Activity) view.getContext()).isFinishing()) {
            return;
        }
        Context context = view.getContext();
        List<String> items = new ArrayList<>();
        // items and actions are parallel lists. option() adds to both, so the clicked position
        // picks the matching action.
        List<Runnable> actions = new ArrayList<>();
        if (isInFullScreen()) {
            option(items, actions, context.getString(R.string.live_full_screen_exit), () -> switchToFullScreen(false));
        } else {
            option(items, actions, context.getString(R.string.bjy_base_full_screen), () -> switchToFullScreen(true));
            if (canSwitchPPTAndMainVideo()) {
                option(items, actions, context.getString(R.string.live_max_screen), this::switchPPTVideoSync);
            }
        }
        LiveRoom room = routerViewModel.getLiveRoom();
        IUserModel user = this instanceof Playable ? ((Playable) this).getUser() : null;
        // Remote controls are offered only to a teacher or assistant, and never on their own tile.
        if (user != null && room.isTeacherOrAssistant() && !user.getUserId().equals(room.getCurrentUser().getUserId())) {
            Playable playable = (Playable) this;
            SpeakQueueVM queue = room.getSpeakQueueVM();
            // Captured when the dialog opens. Each toggle flips one medium and resends the other
            // unchanged.
            boolean audio = playable.hasAudio();
            boolean video = playable.hasVideo();
            option(items, actions, context.getString(video ? R.string.media_menu_camera_off : R.string.media_menu_camera_on),
                    () -> queue.controlRemoteUser(user.getUserId(), audio, !video));
            option(items, actions, context.getString(audio ? R.string.media_menu_mic_off : R.string.media_menu_mic_on),
                    () -> queue.controlRemoteUser(user.getUserId(), !audio, video));
            if (user.getType() == LPConstants.LPUserType.Student) {
                option(items, actions, context.getString(R.string.media_menu_award), () -> room.getToolBoxVM().requestAward(user.getNumber()));
                option(items, actions, context.getString(R.string.media_menu_stop_speaking), () -> queue.closeOtherSpeak(user.getUserId()));
            }
        }
        new ThemeMaterialDialogBuilder(context)
                .items(items)
                .itemsCallback((dialog, itemView, position, text) -> {
                    // The action runs before the dialog closes.
                    actions.get(position).run();
                    dialog.dismiss();
                })
                .show();
    }

    private static void option(List<String> items, List<Runnable> actions, String item, Runnable action) {
        items.add(item);
        actions.add(action);
    }

    /** A tap on the view opens its options; a double tap toggles full screen. */
    protected void registerClickEvent(@NonNull View view) {
        GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                // Without true on onDown the detector gets no later events, and taps never fire.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                showOptionDialog();
                return true;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                switchToFullScreen(!isInFullScreen());
                return true;
            }
        });
        view.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }
}
