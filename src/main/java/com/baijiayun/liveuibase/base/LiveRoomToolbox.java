/*
 * Connects a room activity to the room's teaching tools. observeActions listens on the router's
 * LiveData for timer, red packet and roll call actions, and subscribe joins the ToolBoxVM streams
 * for answer sheets, their results and PK. Windows open through the activity's showWindow and
 * close through destroyWindow, and the answer sheet is kept in the activity's answererWindow so
 * its result can reach it later. observeActions must run before answer sheets arrive, because
 * showAnswerer reads router, which only observeActions sets.
 */
package com.baijiayun.liveuibase.base;

import android.view.ViewGroup;

import com.baijiayun.livecore.models.LPPKStatusModel;
import com.baijiayun.livecore.models.LPRedPacketModel;
import com.baijiayun.livecore.models.LPUserAnswerDetail;
import com.baijiayun.livecore.viewmodels.ToolBoxVM;
import com.baijiayun.liveuibase.toolbox.answerer.AnswererWindow;
import com.baijiayun.liveuibase.toolbox.pk.PKWindow;
import com.baijiayun.liveuibase.toolbox.redpacket.RedPacketFragment;
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallWindow;
import com.baijiayun.liveuibase.utils.BaseUtilsKt;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;

/**
 * What the teacher's tools open on a room activity: the room's timer card, a student's answer
 * sheet and its result, the red packet, the roll call and the PK.
 */
final class LiveRoomToolbox {

    private final LiveRoomActivity activity;
    private RouterViewModel router;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RollCallWindow rollCallWindow;
    private boolean rollCallOfAdmin;
    private PKWindow pkWindow;

    LiveRoomToolbox(LiveRoomActivity activity) {
        this.activity = activity;
    }

    /** Observes the router's tool actions. */
    void observeActions() {
        router = activity.routerViewModel;
        router.showTimer.observe(activity, router.showTimerShowy::setValue);
        router.action2RedPacketUI.observe(activity, redPacket -> {
            if (redPacket != null && redPacket.getFirst()) showRedPacket(redPacket.getSecond());
        });
        // -1 is the teacher opening the roll call; a time with its handle is a roll call to answer.
        router.showRollCall.observe(activity, call -> {
            boolean admin = BaseUtilsKt.enableRollCallOf(router.getLiveRoom());
            // The teacher side only opens on -1, a student only on another time, and a student
            // also needs the handle; for example a student given (30, null) opens nothing.
            if (call == null || (call.getFirst() == -1) != admin || (!admin && call.getSecond() == null)) return;
            // Only one roll call window is open at a time; an open one is destroyed first.
            closeRollCall();
            // Remembers which side opened the window, so a dismiss meant for the other side is
            // ignored.
            rollCallOfAdmin = admin;
            rollCallWindow = new RollCallWindow(activity, call.getFirst(), call.getSecond());
            activity.showWindow(rollCallWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        });
        // true: the teacher closed it; false: the time to answer is over.
        router.dismissRollCall.observe(activity, isAdmin -> {
            // A null flag counts as false, the answer time running out.
            if (rollCallOfAdmin == Boolean.TRUE.equals(isAdmin)) closeRollCall();
        });
    }

    /** Joins the room's tools once it is entered. */
    void subscribe(ToolBoxVM toolBox) {
        // Clearing first keeps a second subscribe, on entering again, from doubling each handler.
        disposables.clear();
        disposables.add(toolBox.getObservableOfAnswerStart().subscribe(this::showAnswerer));
        disposables.add(toolBox.getObservableOfAnswerEnd().subscribe(this::showAnswerResult));
        disposables.add(toolBox.getObservableOfPKStatus().subscribe(this::showPK));
        disposables.add(toolBox.getObservableOfPKVoteList().subscribe(votes -> {
            // Vote counts are dropped while no live PK window is open.
            if (pkWindow != null && !pkWindow.isDestroy()) pkWindow.changePKVoteCount(votes);
        }));
    }

    void release() {
        disposables.clear();
    }

    /** A student gets the answer sheet with its options. */
    private void showAnswerer(List<String> options) {
        // Teachers and assistants get no answer sheet.
        if (router.getLiveRoom().isTeacherOrAssistant()) return;
        // Closes any earlier sheet before the new one replaces it.
        activity.onDismissAnswerer();
        AnswererWindow window = new AnswererWindow(activity);
        window.setOptions(options.toArray(new String[0]));
        activity.answererWindow = window;
        activity.showWindow(window, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void showAnswerResult(List<LPUserAnswerDetail> details) {
        // Also false when no sheet is open, so a result without one is dropped.
        if (activity.answererWindow instanceof AnswererWindow) {
            ((AnswererWindow) activity.answererWindow).showResult(details);
        }
    }

    private void showRedPacket(LPRedPacketModel model) {
        RedPacketFragment fragment = new RedPacketFragment();
        fragment.setRedPacket(model);
        // The red packet goes over the whole activity content, with no fragment tag.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    private void closeRollCall() {
        if (rollCallWindow != null) {
            activity.destroyWindow(rollCallWindow);
            rollCallWindow = null;
        }
    }

    private void showPK(LPPKStatusModel status) {
        // A live window is reused; its close listener destroys it, so the next status opens a new
        // one.
        if (pkWindow == null || pkWindow.isDestroy()) {
            PKWindow window = new PKWindow(activity);
            window.setOnCloseListener(() -> {
                activity.destroyWindow(window);
                return Unit.INSTANCE;
            });
            pkWindow = window;
            activity.showWindow(window, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        // Each status is passed on, whether the window is new or reused.
        pkWindow.changeState(status);
    }
}
