/*
 * Keeps a replace-user dialog's lists current by listening to the live room's online-user,
 * active-user, speak-queue and media events, and calling back to the listener when a redraw is
 * needed. subscribe() registers every subscription, then loads the first page of users and records
 * the first active-user count. The two counters and the cached media-control model are shared by
 * the handlers, which all run on the main thread. Events for the teacher are ignored, so the
 * counts cover other users only. destroy() releases whatever the last subscribe() registered.
 */
package com.baijiayun.groupclassui.user;

import android.text.TextUtils;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.groupclassui.base.BaseGroupPresenter;
import com.baijiayun.groupclassui.dialog.FullAndReplaceListener;
import com.baijiayun.groupclassui.global.EventCode;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMediaControlModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class ReplacePresenter implements BaseGroupPresenter {
    /**
     * Starts at -1 so the first online-user list never matches or undercuts it, and therefore
     * never triggers a notification.
     */
    private int lastOnlineUserCount = -1;
    /**
     * Baseline size of the active-user list, compared by the add, remove and publish handlers to
     * decide whether the active list changed.
     */
    private int lastActiveUserCount = 0;
    private IUserInteractionListener listener;
    private IRouter router;

    /**
     * Last media-control event that concerned the current user; used to report the user's own
     * audio and video state when the local recorder is not attached.
     */
    private IMediaControlModel iMediaControlModel;

    CompositeDisposable disposables;

    public ReplacePresenter(IUserInteractionListener lst, IRouter router) {
        // The cast requires the listener to be a FullAndReplaceListener at runtime; any other
        // implementation throws ClassCastException here.
        this.listener = (FullAndReplaceListener) lst;
        this.router = router;
    }

    @Override
    public void setRouter(IRouter router) {
        this.router = router;
    }

    public IRouter getRouter() {
        return this.router;
    }


    @Override
    public void subscribe() {
        disposables = new CompositeDisposable();
        disposables.add(router.getLiveRoom().getOnlineUserVM().getObservableOfOnlineUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((users) -> {
                    IUserModel userModel = null;
                    for (IUserModel model : users) {
                        if (model.getType() == LPConstants.LPUserType.Teacher) {
                            userModel = model;
                            break;
                        }
                    }
                    // The teacher entry is removed from the emitted list itself, so the count
                    // below is of non-teacher users.
                    users.remove(userModel);
                    if (null != listener) {
                        // Notifies when the list shrank or kept its size, not when it grew: with a
                        // last count of 5, a new size of 4 or 5 notifies and 6 does not.
                        if (lastOnlineUserCount > users.size()) {
                            listener.notifyActiveUserDataChange();
                        } else {
                            if (lastOnlineUserCount == users.size()) {
                                listener.notifyActiveUserDataChange();
                            }
                        }
                    }
                    lastOnlineUserCount = users.size();
                }));

        disposables.add(router.getLiveRoom().getOnlineUserVM().getPublishSubjectOfActiveUserAdd()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((user) -> {
                    if (listener == null || user.getUser().getType() == LPConstants.LPUserType.Teacher) {
                        return;
                    }
                    int newUserCount = router.getLiveRoom().getOnlineUserVM().getActiveUserList().size();
                    // The count is stored only when it grew, so a repeated add event with an
                    // unchanged list size causes no second notification.
                    if (lastActiveUserCount < newUserCount) {
                        listener.notifyActiveUserDataChange();
                        lastActiveUserCount = newUserCount;
                    }
                }));

        disposables.add(router.getLiveRoom().getOnlineUserVM().getPublishSubjectOfActiveUserRemove()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((user) -> {
                    if (listener == null || user.getUser().getType() == LPConstants.LPUserType.Teacher) {
                        return;
                    }
                    int newUserCount = router.getLiveRoom().getOnlineUserVM().getActiveUserList().size();
                    // Mirror of the add handler: notifies and stores the count only when the
                    // active list got shorter.
                    if (lastActiveUserCount > newUserCount) {
                        listener.notifyActiveUserDataChange();
                        lastActiveUserCount = newUserCount;
                    }
                }));


        disposables.add(router.getLiveRoom().getSpeakQueueVM().getObservableOfSpeakResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((res) -> {
                    if (!res.isApplyAgreed()) {
                        // A rejected speak request reloads the user list.
                        router.getLiveRoom().getOnlineUserVM().loadMoreUser();
                    }
                }));

        disposables.add(router.getLiveRoom().getSpeakQueueVM().getObservableOfMediaPublish()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((user) -> {
                    int newUserCount = router.getLiveRoom().getOnlineUserVM().getActiveUserList().size();
                    if (lastActiveUserCount < newUserCount) {
                        listener.notifyActiveUserDataChange();
                    }
                    // Unlike the add and remove handlers, the count is stored on every publish
                    // event, whether it grew or not.
                    lastActiveUserCount = newUserCount;
                    if (user.getUser().getType() != LPConstants.LPUserType.Teacher) {
                        listener.notifyUserDataChange();
                    }
                }));

        disposables.add(router.getLiveRoom().getSpeakQueueVM().getObservableOfMediaControl()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((model) -> {
                    // Only events about the current user are cached; events for others are
                    // dropped.
                    if (model.getUser().getUserId().equals(router.getLiveRoom().getCurrentUser().getUserId()))
                        iMediaControlModel = model;
                }));
        disposables.add(router.getPublishSubjectByKey(EventCode.AttachVideo).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            // Audio or video attach events redraw the user data only once a media-control model
            // for the current user has been cached.
            if (null != iMediaControlModel && iMediaControlModel.getUser().getUserId().equals(router.getLiveRoom().getCurrentUser().getUserId()) && listener != null) {
                listener.notifyUserDataChange();
            }
        }));
        disposables.add(router.getPublishSubjectByKey(EventCode.AttachAudio).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            if (null != iMediaControlModel && iMediaControlModel.getUser().getUserId().equals(router.getLiveRoom().getCurrentUser().getUserId()) && listener != null) {
                listener.notifyUserDataChange();
            }
        }));
        // Runs after all subscriptions are registered, so user data emitted by this load reaches
        // the handlers above.
        router.getLiveRoom().getOnlineUserVM().loadMoreUser();
        lastActiveUserCount = router.getLiveRoom().getOnlineUserVM().getActiveUserList().size();

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void destroy() {
        RxUtils.dispose(disposables);
    }

    public boolean isSelfVideoOn() {
        // The local recorder state takes priority; the cached media-control model is only a
        // fallback.
        if (router.getLiveRoom().getRecorder().isVideoAttached())
            return true;
        if (iMediaControlModel != null && iMediaControlModel.getUser().getUserId().equals(router.getLiveRoom().getCurrentUser().getUserId())) {
            return iMediaControlModel.isVideoOn();
        }
        return false;
    }

    public boolean isSelfAudioOn() {
        if (router.getLiveRoom().getRecorder().isAudioAttached())
            return true;

        if (iMediaControlModel != null && iMediaControlModel.getUser().getUserId().equals(router.getLiveRoom().getCurrentUser().getUserId())) {
            return iMediaControlModel.isAudioOn();
        }
        return false;
    }

    public String getAssistantCustomLabelText() {
        // Falls back to a built-in default label when the room's custom assistant label is null or
        // empty.
        return TextUtils.isEmpty(router.getLiveRoom().getCustomizeAssistantLabel()) ? "助教" : router.getLiveRoom().getCustomizeAssistantLabel();
    }


}
