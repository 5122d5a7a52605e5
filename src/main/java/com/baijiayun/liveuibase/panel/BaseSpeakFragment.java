package com.baijiayun.liveuibase.panel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.livebase.base.BaseViewModelFactory;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.viewmodels.SpeakQueueVM;
import com.baijiayun.livecore.wrapper.LPRecorder;
import com.baijiayun.liveuibase.base.BasePadFragment;
import com.baijiayun.liveuibase.speaklist.ItemPositionHelper;
import com.baijiayun.liveuibase.speaklist.Playable;
import com.baijiayun.liveuibase.speaklist.SpeakItem;
import com.baijiayun.liveuibase.speaklist.SpeakItemType;
import com.baijiayun.liveuibase.speaklist.Switchable;
import com.baijiayun.liveuibase.speaklist.SwitchableStatus;
import com.baijiayun.liveuibase.speaklist.item.LocalItem;
import com.baijiayun.liveuibase.speaklist.item.RemoteItem;
import com.baijiayun.liveuibase.viewmodel.SpeakViewModel;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Base of the speak list (the speakers' tiles): once the room is entered it follows the remote
 * media the router announces and the local camera and microphone, keeps the tiles' order in
 * {@link #positionHelper} and puts the tiles into {@link #getSpeakContainer()}, the presenter's
 * video into the main video (through the router). It carries out the router's attach actions on
 * the recorder, and shows awards and mirror modes on the tiles.
 */
public abstract class BaseSpeakFragment extends BasePadFragment {

    /** Log tag of the template's speaker list. */
    protected final String TAG = getClass().getSimpleName();
    protected final ItemPositionHelper positionHelper = new ItemPositionHelper();
    protected SpeakViewModel speakViewModel;

    /**
     * Only a true value builds the list. A false or null value is ignored.
     */
    private final Observer<Boolean> navigateToMainObserver = success -> {
        if (Boolean.TRUE.equals(success)) {
            initSuccess();
        }
    };

    private final Observer<IMediaModel> remotePlayableObserver = media -> {
        if (media != null) {
            notifyRemotePlayableChanged(media);
        }
    };

    /**
     * A null side means "leave that device as it is". The AVideo action switches both devices
     * together.
     */
    private final Observer<Boolean> attachVideoObserver = on -> attachLocal(on, null);
    private final Observer<Boolean> attachAudioObserver = on -> attachLocal(null, on);
    private final Observer<Boolean> attachAVideoObserver = on -> attachLocal(on, on);
    /**
     * Any award refreshes the count on every playable tile, not only on the awarded user's tile.
     */
    private final Observer<LPInteractionAwardModel> awardObserver = award -> {
        for (SpeakItem item : positionHelper.getSpeakItems()) {
            if (item instanceof Playable) {
                showAwardCount((Playable) item);
            }
        }
    };

    /** The view group the tiles are shown in. */
    public abstract ViewGroup getSpeakContainer();

    /** Whether extra cameras and screen shares get their own tiles. */
    protected boolean supportExtMedia() {
        return true;
    }

    /** Layout params of a tile. */
    protected ViewGroup.LayoutParams getSpeakLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void observeActions() {
        super.observeActions();
        // Observed forever, so it stays registered across view re-creation until onDestroyView
        // removes it.
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver);
    }

    /** The room is entered: follow the speakers. */
    protected void initSuccess() {
        // Created once and scoped to the activity, so later calls reuse it. Another fragment of
        // the same activity gets the same instance.
        if (getActivity() != null && speakViewModel == null) {
            speakViewModel = new ViewModelProvider(getActivity(), new BaseViewModelFactory<>(() -> new SpeakViewModel(routerViewModel)))
                    .get(SpeakViewModel.class);
            speakViewModel.subscribe();
        }
        // Removing and adding again makes LiveData deliver the latest announced media once more to
        // this observer. A plain repeated observeForever with the same observer does nothing.
        routerViewModel.notifyRemotePlayableChanged.removeObserver(remotePlayableObserver);
        routerViewModel.notifyRemotePlayableChanged.observeForever(remotePlayableObserver);
        routerViewModel.actionAttachLocalVideo.observeForever(attachVideoObserver);
        routerViewModel.actionAttachLocalAudio.observeForever(attachAudioObserver);
        routerViewModel.actionAttachLocalAVideo.observeForever(attachAVideoObserver);
        routerViewModel.notifyAward.observeForever(awardObserver);
        LiveRoom liveRoom = routerViewModel.getLiveRoom();
        // Switched to the main thread because the handlers touch views. Errors are only printed,
        // and an erroring stream stops, so that update ends quietly.
        compositeDisposable.add(liveRoom.getSpeakQueueVM().getObservableOfMirrorMode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mode -> followMirrorMode(), Throwable::printStackTrace));
        compositeDisposable.add(liveRoom.getRecorder().getObservableOfLocalVideoMirrorMode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mode -> refreshItems(), Throwable::printStackTrace));
        compositeDisposable.add(routerViewModel.getLiveRoom().getRecorder().getObservableOfCameraOn()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(on -> notifyLocalPlayableChange(on, null), Throwable::printStackTrace));
        // A microphone change keeps the tile's video state from the recorder's current attachment,
        // not from the last camera event.
        compositeDisposable.add(routerViewModel.getLiveRoom().getRecorder().getObservableOfMicOn()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(on -> notifyLocalPlayableChange(routerViewModel.getLiveRoom().getRecorder().isVideoAttached(), on),
                        Throwable::printStackTrace));
    }

    /**
     * The camera and microphone go on or off as asked (null: as they are); the recorder publishes
     * while either is on. The local tile follows the recorder.
     */
    protected void attachLocal(Boolean video, Boolean audio) {
        LPRecorder recorder = routerViewModel.getLiveRoom().getRecorder();
        // Devices are switched first, so the publish decision below sees their new state.
        if (video != null && video) recorder.attachVideo();
        if (video != null && !video) recorder.detachVideo();
        if (audio != null && audio) recorder.attachAudio();
        if (audio != null && !audio) recorder.detachAudio();
        boolean on = recorder.isVideoAttached() || recorder.isAudioAttached();
        if (on && !recorder.isPublishing()) {
            recorder.publish();
        } else if (!on && recorder.isPublishing() && !recorder.isScreenSharing()) {
            recorder.stopPublishing();
        }
    }

    /** The awards of the tile's user (one per praise). */
    protected void showAwardCount(Playable item) {
        // Award records are keyed by the user's number, not by userId. A tile without a user shows
        // 0.
        LPInteractionAwardModel.AwardRecord record = item.getUser() == null ? null
                : routerViewModel.awardRecord.get(item.getUser().getNumber());
        int count = 0;
        if (record != null && record.typeCount != null) {
            for (Integer n : record.typeCount.values()) {
                // Sums every award type and treats a null entry as 0, so {a: 2, b: 3, c: null}
                // gives 5.
                count += n == null ? 0 : n;
            }
        }
        item.notifyAwardChange(count);
    }

    /**
     * The teacher mirrored videos: this user's own video follows in the recorder, the others' in
     * their tiles.
     */
    private void followMirrorMode() {
        SpeakQueueVM queue = routerViewModel.getLiveRoom().getSpeakQueueVM();
        String me = routerViewModel.getLiveRoom().getCurrentUser().getUserId();
        boolean horizontal = queue.getHorizontalMirrorModeSet().contains(me);
        boolean vertical = queue.getVerticalMirrorModeSet().contains(me);
        // Both sets give HORIZONTAL_VERTICAL_MIRROR and neither gives AUTO_MIRROR. Only this
        // user's own entry affects the recorder.
        routerViewModel.getLiveRoom().getRecorder().setLocalVideoMirrorMode(horizontal
                ? (vertical ? BJYRtcCommon.VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR : BJYRtcCommon.VideoMirrorMode.HORIZONTAL_MIRROR)
                : (vertical ? BJYRtcCommon.VideoMirrorMode.VERTICAL_MIRROR : BJYRtcCommon.VideoMirrorMode.AUTO_MIRROR));
        refreshItems();
    }

    private void refreshItems() {
        for (SpeakItem item : positionHelper.getSpeakItems()) {
            // Other kinds of Playable tiles are not refreshed on a mirror change.
            if (item instanceof RemoteItem || item instanceof LocalItem) {
                ((Playable) item).refreshPlayable();
            }
        }
    }

    /** A remote user's media changed: add, move or remove that user's tile. */
    protected void notifyRemotePlayableChanged(IMediaModel media) {
        // This user's own media is ignored here; the local tile follows the recorder instead.
        if (media.getUser() == null
                || media.getUser().getUserId().equals(routerViewModel.getLiveRoom().getCurrentUser().getUserId())) {
            return;
        }
        // A media without a source type counts as the main camera and is always shown.
        if (!supportExtMedia() && media.getMediaSourceType() != null
                && media.getMediaSourceType() != LPConstants.MediaSourceType.MainCamera) {
            return;
        }
        // Remote tiles are looked up by mediaId, so one user's camera and screen share get
        // separate tiles.
        SpeakItem item = positionHelper.getSpeakItemByIdentity(media.getMediaId());
        if (item instanceof RemoteItem) {
            ((RemoteItem) item).setMediaModel(media);
        } else if (item == null) {
            // No tile is created for media with video and audio both off. An existing tile still
            // goes through processItemActions below.
            if (!media.isVideoOn() && !media.isAudioOn()) {
                return;
            }
            item = new RemoteItem(getSpeakContainer(), media, routerViewModel);
            showAwardCount((Playable) item);
        } else {
            // Another kind of item already holds this id, so it is left untouched.
            return;
        }
        // The moves are applied before the refresh, so the tile's view is in place when it starts
        // playing.
        takeItemActions(positionHelper.processItemActions(item));
        ((Playable) item).refreshPlayable();
    }

    /** This user's camera or microphone changed; a null microphone state means "as it is". */
    protected void notifyLocalPlayableChange(boolean isVideoOn, Boolean isAudioOn) {
        boolean audioOn = isAudioOn != null ? isAudioOn : routerViewModel.getLiveRoom().getRecorder().isAudioAttached();
        // The local tile is looked up by userId, whereas remote tiles are looked up by mediaId.
        SpeakItem item = positionHelper.getSpeakItemByIdentity(routerViewModel.getLiveRoom().getCurrentUser().getUserId());
        // A local tile is created only once something is on. With both devices off and no tile,
        // nothing happens.
        if (item == null && (isVideoOn || audioOn)) {
            item = createLocalPlayableItem();
        }
        // Also stops when some item other than a LocalItem holds this user's id.
        if (!(item instanceof LocalItem)) {
            return;
        }
        LocalItem localItem = (LocalItem) item;
        localItem.setShouldStreamVideo(isVideoOn);
        takeItemActions(positionHelper.processItemActions(localItem));
        localItem.refreshPlayable(isVideoOn, audioOn);
    }

    /** A tile for this user's own camera and microphone. */
    protected LocalItem createLocalPlayableItem() {
        LocalItem item = new LocalItem(getSpeakContainer(), routerViewModel);
        showAwardCount(item);
        return item;
    }

    /** Applies the moves the position helper worked out to the container. */
    protected void takeItemActions(List<ItemPositionHelper.ItemAction> actions) {
        for (ItemPositionHelper.ItemAction action : actions) {
            switch (action.getAction()) {
                case ADD:
                    // The presenter never goes into the container. It is switched to the main
                    // video unless it is already there or at max screen.
                    if (action.getItem().getItemType() != SpeakItemType.Presenter) {
                        addView(action.getItem().getView(), action.getValue(), action.getItem());
                    } else if (!isInMainVideo(action.getItem())) {
                        // the presenter's video is the main video (BaseMainVideoFragment)
                        action.getItem().switchToMainScreen();
                    }
                    break;
                case REMOVE:
                    removeSwitchable(action.getItem());
                    break;
                default:
                    break;
            }
        }
    }

    /** Puts a tile at [index] (-1: at the end). */
    protected void addView(@NonNull View child, int index, @NonNull Switchable switchable) {
        // ViewGroup.addView throws IllegalStateException for a child that still has a parent, so
        // it is detached first.
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        ViewGroup container = getSpeakContainer();
        // An index past the end is clamped to the child count, and a negative index appends.
        int position = index < 0 ? -1 : Math.min(index, container.getChildCount());
        container.addView(child, position, getSpeakLayoutParams());
    }

    protected void removeSwitchable(@NonNull Switchable switchable) {
        // The router removes a tile that sits in the main video. This fragment leaves its view
        // alone.
        if (isInMainVideo(switchable)) {
            // the main video takes it out and shows the placeholder again
            routerViewModel.removeMainVideo.setValue(switchable);
            return;
        }
        View view = switchable.getView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Whether the router put it in the main video or at max screen. */
    private static boolean isInMainVideo(Switchable switchable) {
        return switchable.getSwitchableStatus() == SwitchableStatus.MainVideo
                || switchable.getSwitchableStatus() == SwitchableStatus.MaxScreen;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every forever observer must be removed here. Otherwise the router keeps this fragment
        // alive and keeps calling into a destroyed view.
        if (routerViewModel != null) {
            routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver);
            routerViewModel.notifyRemotePlayableChanged.removeObserver(remotePlayableObserver);
            routerViewModel.actionAttachLocalVideo.removeObserver(attachVideoObserver);
            routerViewModel.actionAttachLocalAudio.removeObserver(attachAudioObserver);
            routerViewModel.actionAttachLocalAVideo.removeObserver(attachAVideoObserver);
            routerViewModel.notifyAward.removeObserver(awardObserver);
        }
    }
}
