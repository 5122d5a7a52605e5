/*
 * The current user's own speak-list tile, which drives the room recorder directly: refreshPlayable
 * attaches or detaches camera and microphone, starts or stops publishing, and then shows or
 * removes the local preview through showVideo. shouldStreamVideo remembers whether video is
 * wanted, so endScannerCamera and the no-argument refreshPlayable can bring the camera back after
 * the scanner or a refresh. The constructor registers a full-screen observer with observeForever,
 * so onRemove must be called when the tile is dropped. Moves between the speak list, main video
 * and full screen come from BaseSwitchItem.
 */
package com.baijiayun.liveuibase.speaklist.item

import android.app.Activity
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon.VideoMirrorMode
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.wrapper.impl.LPCameraView
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyBaseItemViewSpeakerLocalBinding
import com.baijiayun.liveuibase.speaklist.BaseSwitchItem
import com.baijiayun.liveuibase.speaklist.Playable
import com.baijiayun.liveuibase.speaklist.SpeakItemType
import com.baijiayun.liveuibase.speaklist.SwitchableType
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Sets the media-overlay z-order of the surfaces inside a camera or video view (a surface of a
 * tile must be drawn over the main video's surface).
 */
fun ViewGroup.setZOrderMediaOverlay(isMediaOverlay: Boolean) {
    // Recurses into nested groups, so surfaces at any depth get the flag; children that are
    // neither a SurfaceView nor a ViewGroup are skipped.
    for (i in 0 until childCount) {
        when (val child = getChildAt(i)) {
            is SurfaceView -> child.setZOrderMediaOverlay(isMediaOverlay)
            is ViewGroup -> child.setZOrderMediaOverlay(isMediaOverlay)
        }
    }
}

/**
 * The current user's own tile: previews the local camera and publishes the user's audio/video
 * through the room's recorder while they speak.
 */
open class LocalItem(rootView: ViewGroup, routerViewModel: RouterViewModel) :
    BaseSwitchItem(routerViewModel), Playable {

    val context: Activity by lazy(LocalItemActivityProvider(rootView))
    /**
     * Resolved on first read; init already reads liveRoom for the user name, so it is resolved
     * while the tile is being built.
     */
    val liveRoom: LiveRoom by lazy(LocalItemLiveRoomProvider(routerViewModel))

    /**
     * attachToRoot is false, so the layout is only inflated against rootView for its layout
     * params; the fragments that observe the router place the view.
     */
    private val binding = BjyBaseItemViewSpeakerLocalBinding.inflate(LayoutInflater.from(rootView.context), rootView, false)
    private val container: ViewGroup = binding.root

    /** The camera preview, made when video is first streamed. */
    var cameraView: LPCameraView? = null
        private set

    /** Whether the preview surface draws over other media surfaces (tiles over the main video). */
    var isMediaOverlay = true

    /**
     * Holds the wanted video state apart from the recorder's attached state, which the scanner can
     * clear in the meantime.
     */
    private var shouldStreamVideo = false
    private var scannerDisposable: Disposable? = null
    private val switch2FullScreenObserver: Observer<Pair<Boolean, Switchable?>> by lazy(
        LocalItemSwitch2FullScreenObserverFactory(routerViewModel, this)
    )

    /**
     * observeForever is not bound to a lifecycle, so the registration lasts until onRemove removes
     * it.
     */
    init {
        registerClickEvent(container)
        status = com.baijiayun.liveuibase.speaklist.SwitchableStatus.SpeakList
        binding.itemLocalSpeakerName.text = liveRoom.currentUser.name
        routerViewModel.switch2FullScreen.observeForever(switch2FullScreenObserver)
    }

    fun setZOrderMediaOverlay(isMediaOverlay: Boolean) {
        this.isMediaOverlay = isMediaOverlay
        // Changes an existing preview at once; a preview created later reads isMediaOverlay in
        // showVideo.
        cameraView?.setZOrderMediaOverlay(isMediaOverlay)
    }

    fun setShouldStreamVideo(shouldStreamVideo: Boolean) {
        this.shouldStreamVideo = shouldStreamVideo
    }

    /** The document scanner takes the camera: the preview stops until [endScannerCamera]. */
    fun startScannerCamera() {
        scannerDisposable?.dispose()
        // Without subscribeOn, the detach runs on the subscribing thread; only the
        // showVideo(false) result is delivered on the main thread. Disposing the previous
        // subscription first keeps at most one pending.
        scannerDisposable = Observable.fromCallable {
            if (liveRoom.recorder.isVideoAttached) liveRoom.recorder.detachVideo()
            true
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showVideo(false) }, LocalItemScannerCameraErrorHandler)
    }

    fun endScannerCamera() {
        scannerDisposable?.dispose()
        scannerDisposable = null
        // Only video is restored, and only when it was wanted; the microphone is left as it is.
        if (shouldStreamVideo) {
            liveRoom.recorder.attachVideo()
            showVideo(true)
        }
    }

    private fun showVideo(on: Boolean) {
        if (on) {
            // A single LPCameraView is reused, and it is added only when it has no parent, so
            // repeated calls never add it twice.
            val view = cameraView ?: LPCameraView(context).also { cameraView = it }
            if (view.parent == null) {
                binding.itemLocalSpeakerAvatarContainer.addView(view, FrameLayout.LayoutParams(-1, -1))
            }
            liveRoom.recorder.startLocalPreview(view)
            val mirror = liveRoom.recorder.localVideoMirrorMode
            // HORIZONTAL_VERTICAL_MIRROR gives scaleX and scaleY both -1; HORIZONTAL_MIRROR gives
            // only scaleX -1.
            view.scaleX = if (mirror == VideoMirrorMode.HORIZONTAL_MIRROR || mirror == VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR) -1f else 1f
            view.scaleY = if (mirror == VideoMirrorMode.VERTICAL_MIRROR || mirror == VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR) -1f else 1f
            view.setZOrderMediaOverlay(isMediaOverlay)
            binding.itemSpeakSpeakerLoadingContainer.visibility = View.GONE
        } else {
            // Turning video off only detaches the view; cameraView is kept for reuse and the
            // loading container is not shown again.
            cameraView?.let { binding.itemLocalSpeakerAvatarContainer.removeView(it) }
        }
    }

    override fun getIdentity(): String = liveRoom.currentUser.userId

    /** The presenter's item is the main video's. */
    override fun getSwitchableType() = if (itemType == SpeakItemType.Presenter) SwitchableType.MainItem else SwitchableType.SpeakItem

    override fun getView(): View = container

    /**
     * The presenter check comes first, so a presenter with video is Presenter, not Video. The type
     * follows the recorder's attached state, which ItemPositionHelper uses to rank the tile.
     */
    override fun getItemType(): SpeakItemType = when {
        liveRoom.speakQueueVM.isPresenterUser(liveRoom.currentUser) -> SpeakItemType.Presenter
        hasVideo() -> SpeakItemType.Video
        else -> SpeakItemType.Audio
    }

    override fun getUser(): IUserModel = liveRoom.currentUser

    override fun isStreaming() = liveRoom.recorder.isPublishing

    override fun stopStreaming() {
        liveRoom.recorder.stopPublishing()
        showVideo(false)
    }

    override fun hasAudio() = liveRoom.recorder.isAudioAttached

    override fun hasVideo() = liveRoom.recorder.isVideoAttached

    override fun isAudioStreaming() = isStreaming && hasAudio()

    override fun isVideoStreaming() = isStreaming && hasVideo()

    override fun refreshPlayable() {
        // Re-applies the wanted video with the microphone's current state.
        refreshPlayable(shouldStreamVideo, liveRoom.recorder.isAudioAttached)
    }

    /** Attaches or detaches camera and mic as asked, publishing while either is on. */
    override fun refreshPlayable(videoOn: Boolean, audioOn: Boolean) {
        val recorder = liveRoom.recorder
        shouldStreamVideo = videoOn
        // Tracks are attached before publishing. For example, videoOn false and audioOn true while
        // publishing detaches the camera, keeps publishing and removes the preview.
        if (videoOn && !recorder.isVideoAttached) recorder.attachVideo()
        if (!videoOn && recorder.isVideoAttached) recorder.detachVideo()
        if (audioOn && !recorder.isAudioAttached) recorder.attachAudio()
        if (!audioOn && recorder.isAudioAttached) recorder.detachAudio()
        if ((videoOn || audioOn) && !recorder.isPublishing) recorder.publish()
        if (!videoOn && !audioOn && recorder.isPublishing) recorder.stopPublishing()
        showVideo(videoOn)
    }

    override fun notifyAwardChange(count: Int) {
        binding.itemLocalSpeakerAwardCountTv.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.itemLocalSpeakerAwardCountTv.text = count.toString()
    }

    /** Releases the observers and the camera when the tile goes away. */
    open fun onRemove() {
        // Must run before the tile is dropped, since the observer was added with observeForever.
        routerViewModel.switch2FullScreen.removeObserver(switch2FullScreenObserver)
        scannerDisposable?.dispose()
        showVideo(false)
    }
}
