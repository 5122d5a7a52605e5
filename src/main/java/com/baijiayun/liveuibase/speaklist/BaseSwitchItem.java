package com.baijiayun.liveuibase.speaklist;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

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

    @Override
    public void showOptionDialog() {
    }

    /** A tap on the view opens its options; a double tap toggles full screen. */
    protected void registerClickEvent(@NonNull View view) {
        GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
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
