package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.livebase.base.BaseViewModelFactory;
import com.baijiayun.liveuibase.speaklist.Switchable;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the room's panels (pad layout): inflates {@link #getLayoutId()}, takes the activity's
 * {@link RouterViewModel}, then runs {@link #init(View)} and {@link #observeActions()}.
 * Subscriptions kept in {@link #compositeDisposable} end with the view.
 */
public abstract class BasePadFragment extends Fragment {

    public RouterViewModel routerViewModel;

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Minimum gap between accepted clicks, in milliseconds.
     */
    private static final long CLICK_INTERVAL_MILLIS = 1000;

    private Context contextReference;
    private long lastClickTime;

    public abstract int getLayoutId();

    /** Finds the views and sets them up; {@link #routerViewModel} is ready here when attached. */
    protected void init(@NonNull View view) {
    }

    /** Starts observing the router once the view is set up. */
    protected void observeActions() {
    }

    /** The context the fragment was attached to. */
    public Context getContextReference() {
        return contextReference;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    /** Whether an item of the room is shown full screen. */
    protected boolean isFullScreen() {
        return routerViewModel != null && routerViewModel.isFullScreen();
    }

    /** Whether a video (not the PPT) is shown full screen. */
    protected boolean isVideoFullScreen() {
        if (routerViewModel == null) {
            return false;
        }
        kotlin.Pair<Boolean, Switchable> value = routerViewModel.switch2FullScreen.getValue();
        // True only when full screen is on and the item shown is not the PPT.
        return value != null && Boolean.TRUE.equals(value.getFirst())
                && value.getSecond() != null && value.getSecond() != routerViewModel.getPpt();
    }

    /** The room, or null before the router view model is attached. */
    private com.baijiayun.livecore.context.LiveRoom room() {
        return routerViewModel == null ? null : routerViewModel.getLiveRoom();
    }

    /** The Q&A button shows once the room is entered and nothing is full screen. */
    protected boolean enableQaBtn() {
        return room() != null && !isFullScreen();
    }

    /** The partner config hides a student's camera button (liveHideStudentCamera == 1). */
    protected boolean liveHideStudentCamera() {
        com.baijiayun.livecore.context.LiveRoom room = room();
        return room != null && room.getPartnerConfig() != null
                && room.getPartnerConfig().liveHideStudentCamera == 1
                && room.getCurrentUser() != null
                && room.getCurrentUser().getType() == com.baijiayun.livebase.context.LPConstants.LPUserType.Student;
    }

    /** Whether the room plays its warming-up video now. */
    protected boolean enableWarmingUpVideo() {
        com.baijiayun.livecore.context.LiveRoom room = room();
        return room != null && room.getSpeakQueueVM().enableWarmingUpVideo();
    }

    /** A mock (pre-recorded) or push live room: nobody speaks in it. */
    protected boolean isMockOrPushLive() {
        com.baijiayun.livecore.context.LiveRoom room = room();
        return room != null && room.getRoomInfo() != null
                && (room.getRoomInfo().isMockLive || room.getRoomInfo().isPushLive);
    }

    protected void showToastMessage(String message) {
        // Does nothing when detached or when there is no text to show.
        if (getContext() == null || message == null || message.isEmpty()) {
            return;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** Shows a dialog fragment over the activity, unless it is already shown. */
    protected void showDialogFragment(DialogFragment dialogFragment) {
        // Skipped when this panel is detached, since getParentFragmentManager throws then.
        if (dialogFragment == null || dialogFragment.isAdded() || !isAdded()) {
            return;
        }
        // Tagged with the class's simple name.
        dialogFragment.show(getParentFragmentManager(), dialogFragment.getClass().getSimpleName());
    }

    /**
     * Guards buttons that talk to the room against quick repeats: false when the last accepted
     * click was less than a second ago.
     */
    protected boolean clickableCheck() {
        long now = System.currentTimeMillis();
        // Refused clicks do not move the timer. For example, a click at 0 is accepted, at 600
        // refused, and at 1000 accepted again.
        if (now - lastClickTime < CLICK_INTERVAL_MILLIS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** Adds a child fragment into a container of this panel's view. */
    protected void addFragment(@IdRes int containerId, Fragment fragment) {
        // A fragment that is already added is ignored.
        if (fragment == null || fragment.isAdded()) {
            return;
        }
        // The child manager ties the fragment's life to this panel.
        getChildFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        contextReference = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Scoped to the activity, so every panel shares one RouterViewModel. It is set before
            // init and observeActions so both can use it. With no activity it stays null and the
            // guarded getters return false or null.
            routerViewModel = new ViewModelProvider(activity, new BaseViewModelFactory<>(RouterViewModel::new))
                    .get(RouterViewModel.class);
        }
        init(view);
        observeActions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear rather than dispose, so subscriptions can be made again when the view is
        // recreated.
        compositeDisposable.clear();
    }
}
