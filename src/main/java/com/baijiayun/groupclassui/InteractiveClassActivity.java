/*
 * Runs the room screen in a fixed order: onCreate finds the views and calls enterRoom;
 * navigateToMain then gives the router the live room, runs initView to build the whiteboard, the
 * float chat, the status bar presenter and the room subscriptions, and only then tells every room
 * status listener true. roomInactive undoes this from both reEnterRoom and onDestroy. The router,
 * the listener list and roomDisposables are shared across these steps; windows and presenters
 * reach the room through the router, and the router reaches them back through its keyed queues and
 * subjects.
 */
package com.baijiayun.groupclassui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.groupclassui.chat.FloatChatMessageAdapter;
import com.baijiayun.groupclassui.chat.GroupMessageSendFragment;
import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.groupclassui.global.Router;
import com.baijiayun.groupclassui.global.RouterListener;
import com.baijiayun.groupclassui.layer.BaseLayerOfProfessionalClass;
import com.baijiayun.groupclassui.studyreport.StudyReportActivity;
import com.baijiayun.groupclassui.user.ReplaceUserWithStatus;
import com.baijiayun.groupclassui.util.IntentDataHolder;
import com.baijiayun.groupclassui.util.ReplaceWindowGenerateUtil;
import com.baijiayun.groupclassui.window.IRoomStatusListener;
import com.baijiayun.groupclassui.window.ppt.PPTTabLayer;
import com.baijiayun.groupclassui.window.ppt.PPTWindow;
import com.baijiayun.groupclassui.window.status.NetworkPopuwindow;
import com.baijiayun.groupclassui.window.status.StatusBarContract;
import com.baijiayun.groupclassui.window.status.StatusBarPresenter;
import com.baijiayun.groupclassui.window.toolbox.turntable.TurntableWindow;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.widgets.dialog.CommonDialog;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPTurntableModel;
import com.baijiayun.liveuibase.base.LiveRoomActivity;
import com.baijiayun.liveuibase.toolbox.browser.Tuple;
import com.baijiayun.liveuibase.utils.BaseUtilsKt;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;

/**
 * The professional (group class) room: a status bar over the PPT area, whose documents are
 * titled windows, the floating chat, and a layer for full-screen and toolbox windows. It enters
 * the room from its intent (see {@link LiveRoomActivity}), makes the room's router, and tells its
 * layers and windows when the room is active.
 */
public class InteractiveClassActivity extends LiveRoomActivity implements RouterListener, StatusBarContract.View {

    /**
     * closePPTWindow matches window ids as strings, so a close event whose first value prints as
     * "0" targets the whiteboard.
     */
    private static final String WHITEBOARD_ID = "0";
    /**
     * Values of LPTurntableModel.action; onTurntable treats any action other than these two as
     * opening the wheel.
     */
    private static final String TURNTABLE_TURN = "turn";
    private static final String TURNTABLE_END = "end";

    /**
     * One router for the whole activity, kept across re-entering; it holds the live room only from
     * navigateToMain on.
     */
    private final Router router = new Router();
    /**
     * A copy-on-write list, so a listener may add or remove itself while onRoomStatusChange is
     * being sent in the loops below, with no ConcurrentModificationException.
     */
    private final List<IRoomStatusListener> roomStatusListeners = new CopyOnWriteArrayList<>();
    /**
     * Holds the subscriptions of one stay in the room. roomInactive clears rather than disposes
     * it, so initView can add to it again after re-entering.
     */
    private final CompositeDisposable roomDisposables = new CompositeDisposable();
    private BaseLayerOfProfessionalClass syncLayer;
    private PPTTabLayer pptTabLayer;
    private RecyclerView floatChatRecyclerView;
    private TextView classNameTv;
    private TextView classTimeTv;
    private ImageView networkIv;
    private PPTWindow pptWindow;
    private FloatChatMessageAdapter floatChatAdapter;
    private StatusBarPresenter statusBarPresenter;
    private NetworkPopuwindow networkPopuwindow;
    private TurntableWindow turntableWindow;
    /**
     * Carries unsent text from one send fragment to the next; it is reset to "" after a message is
     * sent.
     */
    private String messageDraft = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bjy_group_activity_interactive_class);
        syncLayer = findViewById(R.id.bjy_group_sync_layer);
        pptTabLayer = findViewById(R.id.bjy_group_ppt_tab_layer);
        floatChatRecyclerView = findViewById(R.id.bjy_group_float_chat);
        classNameTv = findViewById(R.id.bjy_group_status_class_name);
        classTimeTv = findViewById(R.id.bjy_group_status_class_time);
        networkIv = findViewById(R.id.bjy_group_status_network);
        BaseLayerOfProfessionalClass fullLayer = findViewById(R.id.bjy_group_full_layer);
        // Publishes the layer's width on every layout change, so FullScreenWidth follows rotation
        // and resizing; a layer from left 0 to right 2400 gives 2400.
        fullLayer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                router.setValueByKey(EventKey.FullScreenWidth, right - left));
        setRootContainer(findViewById(R.id.bjy_group_root));
        setToolboxLayer(fullLayer);
        floatChatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        networkIv.setOnClickListener(v -> {
            // The popup is made lazily and only once a live room exists; before that a tap does
            // nothing. It then lives until roomInactive.
            if (networkPopuwindow == null && getLiveRoom() != null) {
                networkPopuwindow = new NetworkPopuwindow(this, router);
            }
            if (networkPopuwindow != null) {
                networkPopuwindow.show(v);
            }
        });
        // Runs last, so the fields that initView and the status bar callbacks use are already set.
        enterRoom();
    }

    @Override
    public IRouter getRouter() {
        return router;
    }

    @Override
    public void addRoomStatusListener(IRoomStatusListener listener) {
        // A listener added twice is kept once, so it hears each status change once.
        if (!roomStatusListeners.contains(listener)) {
            roomStatusListeners.add(listener);
        }
    }

    @Override
    public void removeRoomStatusListener(IRoomStatusListener listener) {
        roomStatusListeners.remove(listener);
    }

    @Override
    protected void navigateToMain() {
        super.navigateToMain();
        // The router gets the room before initView, since the adapter and presenter made there
        // take the router. Listeners hear true only after the views and subscriptions exist.
        router.setLiveRoom(getLiveRoom());
        initView();
        for (IRoomStatusListener listener : roomStatusListeners) {
            listener.onRoomStatusChange(true);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Used without a null check: the turntable subscription below needs it.
        LiveRoom liveRoom = getLiveRoom();
        // The whiteboard is built once per activity and survives re-entering; the adapter and the
        // presenter below are made anew on every initView.
        if (pptWindow == null) {
            pptWindow = new PPTWindow(this, WHITEBOARD_ID, getString(R.string.bjy_group_whiteboard), routerViewModel.getPpt());
            // the whiteboard stays for the whole class
            pptWindow.getView().findViewById(R.id.window_titled_close).setVisibility(View.GONE);
            router.getQueueByKey(EventKey.PPTWindows, PPTWindow.class).add(pptWindow);
            syncLayer.addWindow(pptWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        floatChatAdapter = new FloatChatMessageAdapter(this, router);
        floatChatRecyclerView.setAdapter(floatChatAdapter);
        floatChatAdapter.subscribe();
        statusBarPresenter = new StatusBarPresenter(this, this);
        statusBarPresenter.setRouter(router);
        statusBarPresenter.subscribe();

        // Any value on PPTWindows rebuilds the tabs; the value itself is not read.
        roomDisposables.add(router.getSubjectByKey(EventKey.PPTWindows)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(window -> pptTabLayer.refreshTabs()));
        // ofType drops values that are not a Tuple. The window id is the tuple's first value
        // turned into a string.
        roomDisposables.add(router.getSubjectByKey(EventKey.ClosePPTWindow).ofType(Tuple.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> closePPTWindow(String.valueOf(id.first))));
        // Every DisplayChat value opens the send fragment, whatever it holds.
        roomDisposables.add(router.getSubjectByKey(EventKey.DisplayChat)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(display -> showMessageSend()));
        roomDisposables.add(liveRoom.getToolBoxVM().getObservableOfTurntable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTurntable));
        // Whether the user is an admin is checked once, here, for this stay in the room.
        if (BaseUtilsKt.isAdmin(liveRoom)) {
            // the interactive area is full: offer to take someone out of it
            roomDisposables.add(liveRoom.getOnlineUserVM().getPublishSubjectOfActiveUserAddDeny()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(media -> ReplaceWindowGenerateUtil.generateWindow(this, router, new ReplaceUserWithStatus(media.getUser()))));
        }
    }

    private void closePPTWindow(String id) {
        // Every window with the id is reset, taken out of the router's queue and destroyed. The
        // tabs are refreshed afterwards even when no window matched.
        for (PPTWindow window : router.getQueueByKey(EventKey.PPTWindows, PPTWindow.class)) {
            if (window.getId().equals(id)) {
                window.resetInFull();
                window.resetInSync();
                router.getQueueByKey(EventKey.PPTWindows, PPTWindow.class).remove(window);
                destroyWindow(window);
            }
        }
        pptTabLayer.refreshTabs();
    }

    private void showMessageSend() {
        // Each DisplayChat value makes a new fragment, seeded with the draft. Edits update the
        // draft, and sending clears it.
        GroupMessageSendFragment fragment = new GroupMessageSendFragment();
        fragment.setMessage(messageDraft);
        fragment.setMessageCallBack(new GroupMessageSendFragment.MessageSendCallBack() {
            @Override
            public void onSendMessage(String message) {
                // Assumes the room is still set when the user sends.
                getLiveRoom().getChatVM().sendMessage(message);
                messageDraft = "";
            }

            @Override
            public void onMessageEdited(String message) {
                messageDraft = message;
            }

            @Override
            public void onSendEmoji() {
            }

            @Override
            public void onSendPicture() {
            }
        });
        showDialogFragment(fragment);
    }

    /**
     * An admin of the room (this one included) opened the turntable (any action but turn and end
     * opens it), turned it or closed it.
     */
    private void onTurntable(LPTurntableModel model) {
        // An end closes whatever wheel is open and stops there; an end with no wheel open does
        // nothing.
        if (TURNTABLE_END.equals(model.action)) {
            closeTurntable();
            return;
        }
        // The wheel is made on the first action that is not end. A turn that arrives with no wheel
        // open therefore makes the wheel and then turns it.
        if (turntableWindow == null) {
            boolean admin = BaseUtilsKt.isAdmin(getLiveRoom());
            turntableWindow = new TurntableWindow(this);
            // The value that teacherTurn returns is what this client sends with its turn.
            turntableWindow.setOnClickListener(v -> sendTurntable(TURNTABLE_TURN, turntableWindow.teacherTurn()));
            // After the listener, which makes the wheel clickable again: only an admin turns it.
            turntableWindow.setClickable(admin);
            turntableWindow.setCloseEnable(admin);
            // Closing only sends end; the window is destroyed by closeTurntable once an end model
            // arrives through onTurntable.
            turntableWindow.setCloseListener(() -> {
                sendTurntable(TURNTABLE_END, 0);
                return Unit.INSTANCE;
            });
            int size = getResources().getDimensionPixelSize(R.dimen.bjy_group_turntable_window_size);
            showWindow(turntableWindow, size, size, true);
        }
        if (TURNTABLE_TURN.equals(model.action)) {
            // The model's value is passed as text, for example 3 becomes "3".
            turntableWindow.studentTurn(String.valueOf(model.value));
        }
    }

    private void sendTurntable(String action, int value) {
        LPTurntableModel model = new LPTurntableModel();
        model.action = action;
        model.value = value;
        getLiveRoom().getToolBoxVM().sendTurntable(model);
    }

    private void closeTurntable() {
        if (turntableWindow != null) {
            destroyWindow(turntableWindow);
            // Cleared so that the next action other than end builds a fresh wheel.
            turntableWindow = null;
        }
    }

    /** Asks before leaving; admins may open the class's study report from there. */
    @Override
    public void onBackPressed() {
        // It can be null before the room is entered; then the dialog shows no study report button.
        LiveRoom liveRoom = getLiveRoom();
        CommonDialog dialog = new CommonDialog(this, CommonDialog.ChoiceMode.Double_Red)
                .setMainDisplayText(getString(R.string.bjy_group_exit_room_tips))
                .setNegative(getString(R.string.base_cancel), null)
                .setPositive(getString(R.string.bjy_base_window_loading_exit), (d, which) -> finish());
        if (liveRoom != null && BaseUtilsKt.isAdmin(liveRoom)) {
            dialog.setStudyReportBtn(true, (d, which) -> {
                // The room reaches StudyReportActivity through IntentDataHolder under the key
                // "liveroom", not through the intent.
                IntentDataHolder.getInstance().setData("liveroom", liveRoom);
                startActivity(new Intent(this, StudyReportActivity.class));
            });
        }
        dialog.show();
    }

    // ---- the status bar ----

    @Override
    public void setPresenter(StatusBarContract.Presenter presenter) {
    }

    @Override
    public void showClassName(String className) {
        classNameTv.setText(className);
    }

    @Override
    public void showClassTime(String classTime) {
        classTimeTv.setText(classTime);
    }

    @Override
    public void showResetStatusBarText() {
        classTimeTv.setText(R.string.bjy_base_live_not_start);
    }

    @Override
    public void showDownLinkLossRate(double downLossRate, LPConstants.MediaNetworkQuality downLinkNetStatus) {
    }

    @Override
    public void showUpLinkLossRate(double upLossRate, LPConstants.MediaNetworkQuality upLinkNetStatus) {
    }

    @Override
    public void showUpVideoBitrate(double videoBitrate, LPConstants.MediaNetworkQuality videoNetWorkQuality) {
    }

    @Override
    public void showUpAudioBitrate(double audioBitrate, LPConstants.MediaNetworkQuality audioNetWorkQuality) {
    }

    @Override
    public void showDownVideoBitrate(double videoBitrate, LPConstants.MediaNetworkQuality videoNetWorkQuality) {
    }

    @Override
    public void showDownAudioBitrate(double audioBitrate, LPConstants.MediaNetworkQuality audioNetWorkQuality) {
    }

    @Override
    public void updateWorstNetworkQuality(LPConstants.MediaNetworkQuality quality1, LPConstants.MediaNetworkQuality quality2) {
        // TERRIBLE on either side colours the icon as terrible; every other quality, good ones
        // included, shows the unknown colour.
        boolean terrible = quality1 == LPConstants.MediaNetworkQuality.TERRIBLE || quality2 == LPConstants.MediaNetworkQuality.TERRIBLE;
        networkIv.setColorFilter(ContextCompat.getColor(this, terrible ? R.color.bjysc_net_terrible : R.color.bjysc_net_unknown));
    }

    // ---- leaving ----

    /** The room is left (or entered again): its layers, windows and subscriptions let go of it. */
    private void roomInactive() {
        // Listeners hear false before the subscriptions are cleared and the windows go.
        for (IRoomStatusListener listener : roomStatusListeners) {
            listener.onRoomStatusChange(false);
        }
        roomDisposables.clear();
        closeTurntable();
        // Null checks, because onDestroy can run roomInactive before initView ever ran.
        if (floatChatAdapter != null) {
            floatChatAdapter.unSubscribe();
        }
        if (statusBarPresenter != null) {
            statusBarPresenter.destroy();
        }
        if (networkPopuwindow != null) {
            networkPopuwindow.dismiss();
            networkPopuwindow.onDestroy();
            networkPopuwindow = null;
        }
    }

    @Override
    protected void reEnterRoom(boolean checkUnique) {
        // Lets go of the old room's subscriptions and windows before the base class enters again,
        // so they never see the new room.
        roomInactive();
        super.reEnterRoom(checkUnique);
    }

    @Override
    protected void onDestroy() {
        // Torn down before the base onDestroy, while the room and views are still in place.
        roomInactive();
        super.onDestroy();
    }
}
