/*
 * Enters a live room from the activity's intent and runs the room-wide parts of the screen around
 * it. onCreate builds the router, room and error view models. enterRoom registers observers on the
 * router's LiveData actions, shows the loading view and calls LiveSDK.enterRoom; the
 * RoomStatusListener then either shows the error screen or stores the room in the router and calls
 * navigateToMain, which starts the room view model and observeSuccess. Features such as the
 * responder, speak-invite time-outs, lottery, screen share, PiP and the custom web page are driven
 * by router values and keep their timers in disposables. release ends those timers, both before a
 * re-entry and in onDestroy; templates hand over their containers through the setters and override
 * the empty hooks.
 */
package com.baijiayun.liveuibase.base;

import android.content.Intent;
import android.graphics.Color;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.livebase.base.BasePresenter;
import com.baijiayun.livebase.base.BaseViewModelFactory;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.widgets.dialog.custom_webpage.CustomWebPageDialogFragment;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.LPRoomStatusListener;
import com.baijiayun.livecore.models.LPAnswerRacerStartModel;
import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.livecore.models.LPLotteryResultModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.error.ErrorFragmentModel;
import com.baijiayun.liveuibase.error.ErrorPadFragment;
import com.baijiayun.liveuibase.error.ErrorType;
import com.baijiayun.liveuibase.listeners.CallbackManager;
import com.baijiayun.liveuibase.listeners.LPRoomListener;
import com.baijiayun.liveuibase.loading.ILoadingWindow;
import com.baijiayun.liveuibase.loading.LoadingWindow2;
import com.baijiayun.liveuibase.toolbox.lottery.LotteryAnimFragment;
import com.baijiayun.liveuibase.toolbox.lottery.LotteryFragment;
import com.baijiayun.liveuibase.toolbox.pip.PiPHelper;
import com.baijiayun.liveuibase.toolbox.screenshare.ScreenShareHelper;
import com.baijiayun.liveuibase.viewmodel.LiveRoomViewModel;
import com.baijiayun.liveuibase.ppt.PadPPTView;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import static com.baijiayun.liveuibase.utils.ToastExtKt.showToastMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.Pair;

/**
 * Base of the room activities (the EE template's room): enters the room from the "code" or
 * "sign" extra of its intent with a loading screen, then hands the entered room to the
 * {@link RouterViewModel} and the {@link LiveRoomViewModel} and lets the template build its
 * screen ({@link #navigateToMain()}, {@link #initView()}). It shows the error screen, the
 * responder button, the lottery animation and the custom web page, and holds the layer the
 * toolbox windows are shown in.
 */
public abstract class LiveRoomActivity extends LiveRoomBaseActivity implements RouterListener {
    protected static final String TAG = "LiveRoomActivity";
    /**
     * Length of the students' responder countdown; showResponderPrepare uses it as both the tick
     * count and the last tick value.
     */
    private static final int RESPONDER_PREPARE_SECONDS = 3;
    /**
     * Request code of the screen-capture intent for screenshots; onActivityResult checks it only
     * after the screen-share helper has declined the result.
     */
    private static final int REQUEST_CODE_CAPTURE_SCREEN = 10086;

    /**
     * Both view models are scoped to this activity through ViewModelProvider, so fragments that
     * ask the same provider get the same instances, and the instances outlive configuration
     * changes.
     */
    protected RouterViewModel routerViewModel;
    protected LiveRoomViewModel liveRoomViewModel;
    /** The toolbox windows a template opens, kept so each is shown once and destroyed on dismiss. */
    protected com.baijiayun.liveuibase.toolbox.livetimer.TimerWindow timerWindow;
    protected BaseWindow answererWindow;
    protected com.baijiayun.liveuibase.toolbox.answerer.AdminAnswererWindow adminAnswererWindow;
    protected com.baijiayun.liveuibase.toolbox.responder.ResponderWindow responderWindow;
    protected com.baijiayun.liveuibase.toolbox.redpacket.RedPacketPublishWindow redPacketPublishWindow;
    /** The large timer card and the timer it shows (see {@link #showTimerShowy}). */
    protected com.baijiayun.liveuibase.toolbox.livetimer.TimerShowyFragment timerShowyFragment;
    protected com.baijiayun.liveuibase.toolbox.livetimer.TimerPresenter showyTimerPresenter;
    /**
     * Installed as the inflater's factory in onCreate and kept here so templates can reach it.
     */
    protected SkinInflateFactory skinInflateFactory;
    /**
     * Holds the handling way, title and message the error fragment shows; showErrorDlg fills it
     * before adding the fragment.
     */
    private ErrorFragmentModel errorModel;
    /**
     * Created once and reused; showErrorDlg adds it only while it is not already added.
     */
    private ErrorPadFragment errorFragment;
    /**
     * Created lazily by showLoading and kept, so a re-entry puts the same loading view back.
     */
    private ILoadingWindow loadingWindow;

    private View rootContainer;
    private ViewGroup marqueeContainer;
    /**
     * Set by the template; showWindow leaves the layer untouched while this is null, and
     * destroyWindow still destroys the window.
     */
    private BaseLayer toolboxLayer;
    /**
     * showTimerShowy gives this view an id if it has none, because fragment transactions address
     * their container by id.
     */
    private ViewGroup timerShowyFragmentAssignParentView;
    private ViewGroup responderButtonContainer;
    private com.baijiayun.liveuibase.toolbox.responder.ResponderRobButton responderRobButton;
    private View responderPrepareView;
    private LotteryAnimFragment lotteryAnimFragment;
    private CustomWebPageDialogFragment customWebPageDialogFragment;
    /**
     * Ticker of the responder countdown; endResponder and release dispose it.
     */
    private Disposable disposableOfResponder;
    /**
     * Timer that hides the message-wall line; a new tip disposes the previous one first.
     */
    private Disposable disposableOfMsgWall;
    /**
     * Camera state recorded by startScreenShare each time sharing starts; exposed through the
     * accessors below.
     */
    private boolean isVideoOnBeforeScreenShare;
    /**
     * Holds every pending invite time-out so release can clear them all at once, while
     * inviteTimeOuts maps a user id to that user's latest timer.
     */
    private final CompositeDisposable timeOutDisposables = new CompositeDisposable();
    private final Map<String, Disposable> inviteTimeOuts = new HashMap<>();
    /**
     * Presenters started by bindVP; release destroys each one and empties the list.
     */
    private final List<BasePresenter> boundPresenters = new ArrayList<>();
    private PiPHelper pipHelper;
    private ScreenShareHelper screenShareHelper;
    /**
     * Built with this activity; its observeActions, subscribe and release are called from the
     * methods of the same name here.
     */
    private final LiveRoomToolbox toolbox = new LiveRoomToolbox(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Before AppCompat's own factory: views it makes are remembered for the room's theme.
        skinInflateFactory = new SkinInflateFactory(getDelegate());
        androidx.core.view.LayoutInflaterCompat.setFactory2(getLayoutInflater(), skinInflateFactory);
        // super.onCreate must come after setFactory2: a LayoutInflater accepts a factory only
        // once, and AppCompat installs its own during onCreate, so setting ours afterwards would
        // throw.
        super.onCreate(savedInstanceState);
        // On a recreated activity the existing RouterViewModel is returned and the factory is not
        // called again.
        routerViewModel = new ViewModelProvider(this, new BaseViewModelFactory<>(LiveRoomActivityRouterViewModelFactory.INSTANCE::invoke))
                .get(RouterViewModel.class);
        // The PPT view lives as long as the room: the templates' PPT fragments take it from here.
        if (routerViewModel.getPpt() == null) {
            routerViewModel.setPpt(new PadPPTView(this, routerViewModel));
        }
        // Built after the router, since the room view model takes it as its constructor argument.
        liveRoomViewModel = new ViewModelProvider(this, new BaseViewModelFactory<>(() -> new LiveRoomViewModel(routerViewModel)))
                .get(LiveRoomViewModel.class);
        errorModel = new ViewModelProvider(this, new BaseViewModelFactory<>(LiveRoomActivityErrorFragmentModelFactory.INSTANCE::invoke))
                .get(ErrorFragmentModel.class);
    }

    // ---- what the template's layout hands over ----

    public void setRootContainer(View rootContainer) {
        // Templates call these setters while building their layout; the fields stay null until
        // then.
        this.rootContainer = rootContainer;
    }

    public View getRootContainer() {
        return rootContainer;
    }

    public void setMarqueeContainer(ViewGroup marqueeContainer) {
        this.marqueeContainer = marqueeContainer;
    }

    public void setToolboxLayer(BaseLayer toolboxLayer) {
        this.toolboxLayer = toolboxLayer;
    }

    public BaseLayer getToolboxLayer() {
        return toolboxLayer;
    }

    public void setTimerShowyFragmentAssignParentView(ViewGroup parent) {
        this.timerShowyFragmentAssignParentView = parent;
    }

    /** Shows the large timer card in the view the template assigned for it. */
    public void showTimerShowy(LPBJTimerModel model) {
        // The presenter is created once and gets every new model even when there is no parent to
        // show the card in, so the timer keeps its state.
        if (showyTimerPresenter == null) {
            showyTimerPresenter = new com.baijiayun.liveuibase.toolbox.livetimer.TimerPresenter();
            showyTimerPresenter.setRouter(routerViewModel);
        }
        showyTimerPresenter.setTimerModel(model);
        ViewGroup parent = timerShowyFragmentAssignParentView;
        // Without an assigned parent, or while the activity finishes, only the presenter is
        // updated.
        if (parent == null || isFinishing()) return;
        if (parent.getId() == View.NO_ID) parent.setId(View.generateViewId());
        if (timerShowyFragment == null) {
            timerShowyFragment = new com.baijiayun.liveuibase.toolbox.livetimer.TimerShowyFragment();
        }
        timerShowyFragment.setTimerModel(model);
        // A second call while the card is shown only passes the new model to it.
        if (!timerShowyFragment.isAdded()) {
            // commitAllowingStateLoss keeps a call arriving after onSaveInstanceState from
            // throwing; such a transaction can be lost if the state is later restored.
            getSupportFragmentManager().beginTransaction()
                    .replace(parent.getId(), timerShowyFragment).commitAllowingStateLoss();
        }
    }

    /** Closes the large timer card and ends its timer. */
    public void closeTimer() {
        if (timerShowyFragment != null && timerShowyFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(timerShowyFragment).commitAllowingStateLoss();
        }
        // Both are cleared, so the next showTimerShowy builds a fresh card and presenter.
        timerShowyFragment = null;
        if (showyTimerPresenter != null) {
            showyTimerPresenter.destroy();
            showyTimerPresenter = null;
        }
    }

    public void setResponderButtonContainer(ViewGroup responderButtonContainer) {
        this.responderButtonContainer = responderButtonContainer;
    }

    public ViewGroup getResponderButtonContainer() {
        return responderButtonContainer;
    }

    /** The message-wall line of the template, if it has one. */
    public TextView getMsgWallTextView() {
        // With null, showMsgWallTip returns at once.
        return null;
    }

    // ---- the room ----

    public RouterViewModel getRouterViewModel() {
        return routerViewModel;
    }

    @Override
    public RouterViewModel getRouterListener() {
        return routerViewModel;
    }

    public LiveRoomViewModel getLiveRoomViewModel() {
        return liveRoomViewModel;
    }

    @Override
    public LiveRoom getLiveRoom() {
        // Null until the router holds a room, so callers before launch success get null rather
        // than touching an uninitialized room.
        return routerViewModel.isLiveRoomInitialized() ? routerViewModel.getLiveRoom() : null;
    }

    /**
     * Enters the room the intent names ("code" or "sign" extra), with the loading screen over
     * the activity while the room launches.
     */
    protected void enterRoom() {
        // Observers are registered before entering, so actions posted during the launch are
        // already seen; they are tied to this activity's lifecycle.
        observeActions();
        Intent intent = getIntent();
        // When both extras are present, the code model wins.
        LPJoinCodeEnterRoomModel codeModel = (LPJoinCodeEnterRoomModel) intent.getSerializableExtra("code");
        LPSignEnterRoomModel signModel = (LPSignEnterRoomModel) intent.getSerializableExtra("sign");
        // The loading view goes up before the SDK call, so the first launch steps have somewhere
        // to show.
        showLoading();
        LPRoomStatusListener listener = new RoomStatusListener();
        if (codeModel != null) {
            LiveSDK.enterRoom(this, codeModel, listener);
        } else if (signModel != null) {
            LiveSDK.enterRoom(this, signModel, listener);
        } else {
            // With neither extra, the invalid-params error maps to the finish handling in
            // showErrorDlg.
            showErrorDlg(new LPError(LPError.CODE_ERROR_INVALID_PARAMS, getString(R.string.bjy_base_enter_room_params_error)));
        }
    }

    private void showLoading() {
        if (loadingWindow == null) {
            loadingWindow = new LoadingWindow2(this);
        }
        View loadingView = loadingWindow.getView();
        // The parent check keeps a second call (for example on re-entry) from adding the view
        // twice; addContentView places it over the existing content.
        if (loadingView.getParent() == null) {
            addContentView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void removeLoading() {
        if (loadingWindow != null && loadingWindow.getView().getParent() instanceof ViewGroup) {
            ((ViewGroup) loadingWindow.getView().getParent()).removeView(loadingWindow.getView());
        }
    }

    /**
     * Each enterRoom call gets a new listener; every callback runs its UI work on this activity.
     */
    private class RoomStatusListener implements LPRoomStatusListener {
        @Override
        public void onLaunchSteps(int step, int totalStep) {
            if (loadingWindow != null) {
                loadingWindow.onLaunchSteps(step, totalStep);
            }
        }

        @Override
        public void onLaunchError(LPError error) {
            // Order on a failed launch: the loading view shows the error, then the host's state
            // listener is told, then the error screen is shown.
            if (loadingWindow != null) {
                loadingWindow.onLaunchError(error);
            }
            LPRoomListener.LPRoomStateListener stateListener = CallbackManager.getInstance().getRoomStateListener();
            if (stateListener != null) {
                stateListener.onEnterRoomError(LiveRoomActivity.this, error);
            }
            showErrorDlg(error);
        }

        @Override
        public void onLivingError(LPError error) {
            showErrorDlg(error);
        }

        @Override
        public void onQuitRoom() {
            LPRoomListener.LPRoomStateListener stateListener = CallbackManager.getInstance().getRoomStateListener();
            if (stateListener != null) {
                stateListener.onExitRoomSuccess(LiveRoomActivity.this);
            }
        }

        @Override
        public void onLaunchSuccess(LiveRoom liveRoom) {
            // The room is stored first, because navigateToMain and observeSuccess read it back
            // through routerViewModel.getLiveRoom().
            routerViewModel.setLiveRoom(liveRoom);
            if (loadingWindow != null) {
                loadingWindow.onLaunchSuccess(liveRoom);
            }
            // The loading view comes down before the host is told and the template builds its
            // screen.
            removeLoading();
            LPRoomListener.LPRoomStateListener stateListener = CallbackManager.getInstance().getRoomStateListener();
            if (stateListener != null) {
                stateListener.onEnterRoomSuccess(LiveRoomActivity.this);
            }
            navigateToMain();
        }
    }

    /**
     * The room is entered: the room view model starts, the template observes the room, and the
     * panels are told (actionNavigateToMain).
     */
    protected void navigateToMain() {
        // The room view model subscribes before the template observes the room; setting
        // actionNavigateToMain to true comes last, once both are running, and reEnterRoom sets it
        // back to false.
        liveRoomViewModel.subscribe();
        observeSuccess();
        routerViewModel.actionNavigateToMain.setValue(true);
    }

    /** Builds the template's screen; may run again after re-entering. */
    protected void initView() {
    }

    /** Observes the router before the room is entered. */
    protected void observeActions() {
        // A null flag counts as false through Boolean.TRUE.equals.
        routerViewModel.actionReEnterRoom.observe(this, checkUnique -> reEnterRoom(Boolean.TRUE.equals(checkUnique)));
        routerViewModel.actionDismissError.observe(this, unit -> dismissErrorDlg());
        routerViewModel.actionExit.observe(this, unit -> finish());
        // Null values are ignored, so clearing the LiveData shows nothing.
        routerViewModel.actionKickOut.observe(this, error -> {
            if (error != null) {
                showErrorDlg(error);
            }
        });
        routerViewModel.responderStart.observe(this, this::showResponderPrepare);
        routerViewModel.responderEnd.observe(this, model -> {
            if (model != null) {
                endResponder();
                // With no winner the toast says nobody robbed; otherwise it names the winner.
                showToastMessage(this, model.winner == null ? getString(R.string.bjy_base_responder_nobody)
                        : getString(R.string.bjy_base_responder_winner, model.winner.getName()));
            }
        });
        routerViewModel.timeOutStart.observe(this, this::startInviteTimeOut);
        routerViewModel.actionShowWebpage.observe(this, url -> {
            // Empty or null URLs are ignored.
            if (!TextUtils.isEmpty(url)) {
                new LiveRoomActivityShowCustomWebPageAction(routerViewModel, this).invoke(url);
            }
        });
        routerViewModel.actionCloseWebpage.observe(this, s -> {
            // Dismissed only while added; dismissAllowingStateLoss keeps a late call from
            // throwing.
            if (customWebPageDialogFragment != null && customWebPageDialogFragment.isAdded()) {
                customWebPageDialogFragment.dismissAllowingStateLoss();
            }
        });
        routerViewModel.action2Lottery.observe(this, this::showLotteryAnim);
        toolbox.observeActions();
        routerViewModel.actionShowSendMessageFragment.observe(this, text -> {
            if (text != null) {
                // A null text is ignored; any other value opens a new send-message fragment.
                showDialogFragment(LiveRoomActivityMessageSendFragmentFactory.INSTANCE.invoke());
            }
        });
        routerViewModel.startScreenShare.observe(this, unit -> startScreenShare());
        routerViewModel.actionCloseScreenShare.observe(this, unit -> {
            // Nothing to stop if sharing never started in this activity.
            if (screenShareHelper != null) {
                screenShareHelper.stopScreenShare();
            }
        });
        routerViewModel.actionScreenShot.observe(this, unit -> requestScreenCapture());
        routerViewModel.screenShareEndBackstage.observe(this, unit ->
                showToastMessage(this, getString(R.string.bjy_base_screen_share_end_backstage)));
        routerViewModel.action2Report.observe(this, this::showReportDialog);
        routerViewModel.actionShowQAInteractiveFragment.observe(this, unit -> navigateToQAInteractive());
        routerViewModel.action2Share.observe(this, unit -> navigateToShare());
        routerViewModel.actionShowPiP.observe(this, this::showPiP);
        // The video is back in its place: the layout takes its size again.
        routerViewModel.changeAspectRatio.observe(this, unit -> {
            if (rootContainer != null) {
                rootContainer.requestLayout();
            }
        });
        // Toasts requested by the room view model are shown here, since it has no context of its
        // own.
        liveRoomViewModel.getShowToast().observe(this, text -> showToastMessage(this, text));
    }

    /** Observes the room once entered. */
    protected void observeSuccess() {
        // Uses getLiveRoom() directly, so it is only valid after onLaunchSuccess has stored the
        // room.
        showMsgWallTip();
        toolbox.subscribe(routerViewModel.getLiveRoom().getToolBoxVM());
    }

    // ---- error screen ----

    /** Shows the error screen for an error of the room, or hands a login conflict to the host. */
    public void showErrorDlg(LPError error) {
        // A null error or an ending activity shows nothing, since fragments cannot be added then.
        if (error == null || isFinishing() || isDestroyed()) {
            return;
        }
        int code = error.getCode();
        // A login conflict with a host listener goes to the host, which gets an exit callback, and
        // no error screen is shown.
        if (code == LPError.CODE_ERROR_LOGIN_CONFLICT && CallbackManager.getInstance().getEnterRoomConflictListener() != null) {
            CallbackManager.getInstance().getEnterRoomConflictListener()
                    .onConflict(this, LPConstants.LPEndType.Android, new LiveRoomActivityLoginConflictExitCallback(this));
            return;
        }
        ErrorType handlerWay;
        // The code picks the handling: a conflict gets conflict handling; kick-outs, a full room,
        // a forbidden entry and invalid params finish; a room-server failure reconnects; any other
        // code, such as an unlisted launch error, re-enters.
        if (code == LPError.CODE_ERROR_LOGIN_CONFLICT) {
            handlerWay = ErrorType.ERROR_HANDLE_CONFLICT;
        } else if (code == LPError.CODE_ERROR_LOGIN_KICK_OUT || code == LPError.CODE_ERROR_MAX_STUDENT
                || code == LPError.CODE_ERROR_ENTER_ROOM_FORBIDDEN || code == LPError.CODE_ERROR_KICK_OUT_WITH_API
                || code == LPError.CODE_ERROR_INVALID_PARAMS) {
            handlerWay = ErrorType.ERROR_HANDLE_FINISH;
        } else if (code == LPError.CODE_ERROR_ROOMSERVER_FAILED) {
            handlerWay = ErrorType.ERROR_HANDLE_RECONNECT;
        } else {
            handlerWay = ErrorType.ERROR_HANDLE_REENTER;
        }
        // A null message becomes an empty string for the error model.
        String message = error.getMessage() == null ? "" : error.getMessage();
        errorModel.init(handlerWay, true, getString(R.string.bjy_base_error_title), message);
        // The loading view is taken down, so the error screen is not shown together with it.
        removeLoading();
        if (errorFragment == null) {
            errorFragment = new ErrorPadFragment();
        }
        // When the fragment is already shown, only errorModel changes for a second error.
        if (!errorFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, errorFragment)
                    .commitAllowingStateLoss();
        }
    }

    public void dismissErrorDlg() {
        removeFragment(errorFragment);
    }

    /** Leaves the room and enters it again. */
    protected void reEnterRoom(boolean checkUnique) {
        // Order matters: clear the error screen, release this activity's timers and presenters,
        // quit and forget the old room, tell the panels the room is gone, then enter again with a
        // new listener.
        dismissErrorDlg();
        release(null);
        // The quit is skipped when no room was ever stored, as after a failed first launch.
        if (routerViewModel.isLiveRoomInitialized()) {
            routerViewModel.getLiveRoom().quitRoom();
            routerViewModel.setLiveRoom(null);
        }
        routerViewModel.actionNavigateToMain.setValue(false);
        showLoading();
        Intent intent = getIntent();
        LPJoinCodeEnterRoomModel codeModel = (LPJoinCodeEnterRoomModel) intent.getSerializableExtra("code");
        LPSignEnterRoomModel signModel = (LPSignEnterRoomModel) intent.getSerializableExtra("sign");
        if (codeModel != null) {
            LiveSDK.enterRoom(this, codeModel, new RoomStatusListener());
        } else if (signModel != null) {
            LiveSDK.enterRoom(this, signModel, new RoomStatusListener());
        }
    }

    // ---- message wall ----

    private void showMsgWallTip() {
        TextView msgWallTextView = getMsgWallTextView();
        if (msgWallTextView == null || !routerViewModel.isLiveWall()) {
            return;
        }
        msgWallTextView.setVisibility(View.VISIBLE);
        // Disposing the previous timer makes a repeated tip restart the five seconds instead of
        // stacking hide timers.
        if (disposableOfMsgWall != null) {
            disposableOfMsgWall.dispose();
        }
        LiveRoomActivityHideMsgWallTextViewAction hide = new LiveRoomActivityHideMsgWallTextViewAction(this);
        // Observable.timer emits on a background scheduler, so the hide is moved to the main
        // thread.
        disposableOfMsgWall = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hide::invoke, Throwable::printStackTrace);
    }

    // ---- responder ----

    public com.baijiayun.liveuibase.toolbox.responder.ResponderRobButton getResponderRobButton() {
        // Built once in code and reused in every round.
        if (responderRobButton == null) {
            com.baijiayun.liveuibase.toolbox.responder.ResponderRobButton button =
                    new com.baijiayun.liveuibase.toolbox.responder.ResponderRobButton(this);
            button.setText(R.string.bjy_base_responder_rob);
            button.setTextColor(Color.WHITE);
            button.setGravity(Gravity.CENTER);
            button.setBackgroundColor(Color.parseColor("#FF1795FF"));
            // The first student to rob wins; the room's end of the race tells everyone who.
            button.setOnClickListener(v -> {
                // The rob request is sent and the button removed at once, so each student can tap
                // only once per round.
                routerViewModel.getLiveRoom().getToolBoxVM().requestAnswerRacerRob();
                endResponder();
            });
            responderRobButton = button;
        }
        return responderRobButton;
    }

    public View getResponderPrepareView() {
        // Built once and re-added to the responder container in each round.
        if (responderPrepareView == null) {
            FrameLayout prepare = new FrameLayout(this);
            TextView counting = new TextView(this);
            counting.setId(R.id.responder_student_counting_down);
            counting.setTextColor(Color.WHITE);
            counting.setTextSize(40);
            prepare.addView(counting, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            responderPrepareView = prepare;
        }
        return responderPrepareView;
    }

    /** Students count down the responder's prepare time, then get the rob button. */
    private void showResponderPrepare(LPAnswerRacerStartModel model) {
        // Only students count down; teachers and assistants, a missing container or a room not yet
        // entered show nothing.
        if (model == null || responderButtonContainer == null || !routerViewModel.isLiveRoomInitialized()
                || routerViewModel.getLiveRoom().isTeacherOrAssistant()) {
            return;
        }
        // Any previous round's ticker, prepare view and button are cleared first.
        endResponder();
        // The start model carries no prepare time: students get a fixed countdown.
        int prepareTime = RESPONDER_PREPARE_SECONDS;
        responderButtonContainer.addView(getResponderPrepareView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LiveRoomActivityResponderPrepareTickAction tick = new LiveRoomActivityResponderPrepareTickAction(prepareTime, this);
        // With a prepare time of 3, intervalRange emits 1, 2 and 3 at 0, 1 and 2 seconds and then
        // completes.
        disposableOfResponder = Observable.intervalRange(1, prepareTime, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick::invoke, Throwable::printStackTrace);
    }

    /** Puts the rob button at a random place of the responder container. */
    public void showResponderButton() {
        if (responderButtonContainer == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // The button is 80dp square; at density 2 that is 160px.
        int size = (int) (80 * density);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        View button = getResponderRobButton();
        // A view can have only one parent, so the button is detached from any earlier one before
        // being placed again.
        if (button.getParent() instanceof ViewGroup) {
            ((ViewGroup) button.getParent()).removeView(button);
        }
        // The runnable gets the free width and height (container size minus button size), read
        // now; for example, a 400px-wide container at density 2 gives 400 - 160 = 240.
        responderButtonContainer.post(new LiveRoomActivityPlaceRobButtonRandomlyRunnable(layoutParams,
                responderButtonContainer.getWidth() - size, new Random(), responderButtonContainer.getHeight() - size, this));
    }

    private void endResponder() {
        if (disposableOfResponder != null) {
            disposableOfResponder.dispose();
        }
        if (responderButtonContainer != null && responderPrepareView != null) {
            responderButtonContainer.removeView(responderPrepareView);
        }
        // Removing the rob button is handed to the action.
        new LiveRoomActivityRemoveRobButtonAction(this).invoke("");
    }

    // ---- speak invites ----

    /** An invite not answered in time is withdrawn; a false flag stops the timer of that user. */
    private void startInviteTimeOut(Pair<String, Boolean> pair) {
        if (pair == null) {
            return;
        }
        // CompositeDisposable.remove also disposes, so a new value for a user cancels that user's
        // pending time-out.
        Disposable old = inviteTimeOuts.remove(pair.getFirst());
        if (old != null) {
            timeOutDisposables.remove(old);
        }
        // For example, (id, true) starts a fresh 30-second timer, while (id, false) only cancels
        // the old one.
        if (!Boolean.TRUE.equals(pair.getSecond())) {
            return;
        }
        LiveRoomActivityWithdrawSpeakInviteAction withdraw = new LiveRoomActivityWithdrawSpeakInviteAction(this, pair);
        Disposable timeOut = Observable.timer(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(l -> routerViewModel.invitingUserIds.contains(pair.getFirst()))
                .subscribe(withdraw::invoke, Throwable::printStackTrace);
        inviteTimeOuts.put(pair.getFirst(), timeOut);
        timeOutDisposables.add(timeOut);
    }

    // ---- lottery ----

    public LotteryAnimFragment getLotteryAnimFragment() {
        return lotteryAnimFragment;
    }

    private void showLotteryAnim(LPLotteryResultModel result) {
        // Only students see the lottery animation, and only once a room exists.
        if (result == null || routerViewModel.getLiveRoom() == null || routerViewModel.getLiveRoom().isTeacherOrAssistant()) {
            return;
        }
        // A running animation is removed before a new one starts, so at most one is shown.
        removeFragment(lotteryAnimFragment);
        lotteryAnimFragment = new LotteryAnimFragment();
        // The listener holds the result, so the animation's end can lead to the winner
        // information.
        lotteryAnimFragment.setAnimListener(new LiveRoomActivityLotteryAnimListener(this, result));
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, lotteryAnimFragment)
                .commitAllowingStateLoss();
    }

    /** Shows who won, once the lottery animation is over. */
    public void showLotteryInfo(LPLotteryResultModel result) {
        // A new fragment is added for each result, over the activity's content.
        LotteryFragment lotteryFragment = new LotteryFragment();
        lotteryFragment.setLotteryResult(result);
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, lotteryFragment)
                .commitAllowingStateLoss();
    }

    // ---- custom web page ----

    public CustomWebPageDialogFragment getCustomWebPageDialogFragment() {
        // Created lazily and then kept, so the close action can dismiss the same dialog.
        if (customWebPageDialogFragment == null) {
            customWebPageDialogFragment = LiveRoomActivityCustomWebPageDialogFragmentFactory.INSTANCE.invoke();
        }
        return customWebPageDialogFragment;
    }

    // ---- screen share and report ----

    /** Shares the screen; the camera state is kept to restore it when sharing stops. */
    private void startScreenShare() {
        // Without a room there is no recorder to share with, so nothing starts.
        if (!routerViewModel.isLiveRoomInitialized()) {
            return;
        }
        if (screenShareHelper == null) {
            // The helper is created once and bound to the recorder of the room current at that
            // time.
            screenShareHelper = new ScreenShareHelper(this, routerViewModel.getLiveRoom().getRecorder(),
                    new LiveRoomActivityScreenShareListener(routerViewModel, this));
        }
        // Recorded on every start, so a later restore reflects the camera state at that start.
        isVideoOnBeforeScreenShare = routerViewModel.getLiveRoom().getRecorder().isVideoAttached();
        screenShareHelper.startScreenShare();
    }

    /** Asks for screen capture, for a screenshot of the room. */
    private void requestScreenCapture() {
        // Without the projection service, no request is made.
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        if (manager != null) {
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE_CAPTURE_SCREEN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen-share helper sees each result first; the screenshot path runs only if the
        // helper did not consume it.
        if (screenShareHelper != null && screenShareHelper.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAPTURE_SCREEN && resultCode == RESULT_OK && data != null) {
            // Only a granted capture with data starts the screenshot service.
            new LiveRoomActivityStartScreenshotServiceAction(resultCode, data, this).invoke(true);
        }
    }

    public boolean isVideoOnBeforeScreenShare() {
        return isVideoOnBeforeScreenShare;
    }

    public void setVideoOnBeforeScreenShare(boolean videoOnBeforeScreenShare) {
        isVideoOnBeforeScreenShare = videoOnBeforeScreenShare;
    }

    /** Closes the dialog that asks to stop sharing the screen; templates that show one override. */
    public void closeScreenShareDialog() {
    }

    // ---- windows with presenters ----

    /**
     * Joins a window and its presenter: the presenter starts now and is destroyed with the
     * activity's room.
     */
    protected <V> void bindVP(V view, BasePresenter presenter) {
        // A null presenter is ignored; any other presenter starts at once and stays listed until
        // release.
        if (presenter == null) {
            return;
        }
        boundPresenters.add(presenter);
        presenter.subscribe();
    }

    // ---- picture in picture ----

    public PiPHelper getPipHelper() {
        return pipHelper;
    }

    protected void setPipHelper(PiPHelper pipHelper) {
        this.pipHelper = pipHelper;
    }

    /** Puts the given video in the floating window (true), or back in the room. */
    private void showPiP(Pair<Boolean, View> pip) {
        // A true flag with a view shows it in the floating window, creating the helper on first
        // use; any other value dismisses an existing window.
        if (pip == null) {
            return;
        }
        if (Boolean.TRUE.equals(pip.getFirst()) && pip.getSecond() != null) {
            if (pipHelper == null) {
                pipHelper = new PiPHelper(this, routerViewModel);
            }
            pipHelper.show(pip.getSecond());
        } else if (pipHelper != null) {
            pipHelper.dismiss();
        }
    }

    // ---- RouterListener ----

    @Override
    public void requestPPTVideoSwitch(boolean switchVideoToMain) {
        routerViewModel.requestPPTVideoSwitch(switchVideoToMain);
    }

    @Override
    public void showWindow(BaseWindow window, int windowWidth, int windowHeight, boolean center) {
        // Centering casts the window's layout params to FrameLayout.LayoutParams, so the layer
        // must lay windows out with those params.
        if (toolboxLayer != null && window != null) {
            toolboxLayer.addWindow(window, windowWidth, windowHeight);
            if (center) {
                ((FrameLayout.LayoutParams) window.getView().getLayoutParams()).gravity = Gravity.CENTER;
            }
        }
    }

    /** Shows a window at the layer's edge. */
    public void showWindow(BaseWindow window, int windowWidth, int windowHeight) {
        showWindow(window, windowWidth, windowHeight, false);
    }

    @Override
    public void destroyWindow(BaseWindow window) {
        // The window is destroyed even without a layer; its onDestroy also ends its subscriptions
        // and detaches its view.
        if (window == null) {
            return;
        }
        if (toolboxLayer != null) {
            toolboxLayer.removeWindow(window);
        }
        window.onDestroy();
    }

    /**
     * These RouterListener callbacks do nothing here; templates that show the matching windows
     * override them.
     */
    @Override
    public void showTimer(LPBJTimerModel model) {
    }

    @Override
    public void showResponderWindow() {
    }

    @Override
    public void showRedPacketPublish() {
    }

    @Override
    public void onDismissSetting() {
    }

    @Override
    public void onDismissAnswerer() {
    }

    @Override
    public void onDismissRedPacketPublish() {
    }

    @Override
    public void onDismissAnnouncement() {
    }

    @Override
    public void onDismissQAInteractive() {
    }

    @Override
    public void onDismissAdminTimer() {
    }

    @Override
    public void onDismissRollCall(boolean isAdmin) {
    }

    /** Opens the Q&A; templates with a Q&A panel override. */
    protected void navigateToQAInteractive() {
    }

    /** Opens the share panel; templates with one override. */
    protected void navigateToShare() {
    }

    // ---- leaving ----

    /** Stops observing what observeActions/observeSuccess observed forever. */
    protected void removeObservers() {
    }

    /** Ends what the activity runs for the room (timers, dialogs); [error] is why, or null. */
    protected void release(@Nullable LPError error) {
        // Ends the countdown, the message-wall timer and every invite time-out, then the toolbox,
        // the bound presenters, screen share, PiP and the web page; the room itself is left to the
        // caller.
        if (disposableOfResponder != null) {
            disposableOfResponder.dispose();
        }
        if (disposableOfMsgWall != null) {
            disposableOfMsgWall.dispose();
        }
        timeOutDisposables.clear();
        toolbox.release();
        for (BasePresenter presenter : boundPresenters) {
            presenter.destroy();
        }
        boundPresenters.clear();
        if (screenShareHelper != null) {
            screenShareHelper.stopScreenShare();
            // The helpers are cleared, so the next use builds them again for the current room.
            screenShareHelper = null;
        }
        if (pipHelper != null) {
            pipHelper.destroy();
            pipHelper = null;
        }
        if (customWebPageDialogFragment != null && customWebPageDialogFragment.isAdded()) {
            customWebPageDialogFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        // Observers are removed and timers released before the room is quit, so no callback
        // reaches a half-torn-down activity; the quit is skipped when no room was ever stored.
        removeObservers();
        release(null);
        if (routerViewModel != null && routerViewModel.isLiveRoomInitialized()) {
            routerViewModel.getLiveRoom().quitRoom();
        }
        super.onDestroy();
    }

}
