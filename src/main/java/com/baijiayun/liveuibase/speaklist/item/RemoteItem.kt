/*
 * Shows another user's live stream in a speaker tile, keyed by that user's media id.
 * refreshPlayable runs from init and from setMediaModel, and decides from the audio and video
 * flags whether to start playback or stop it. The playing flag makes sure the player is asked to
 * play the stream only once until stopStreaming clears it. The video view is created on first use
 * and kept for reuse after it is removed. The full-screen observer is registered forever in init
 * and is only removed by onRemove, so onRemove has to be called when the tile is discarded.
 */
package com.baijiayun.liveuibase.speaklist.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.livecore.wrapper.impl.LPVideoView
import com.baijiayun.liveuibase.databinding.BjyBaseItemViewSpeakerRemoteBinding
import com.baijiayun.liveuibase.speaklist.BaseSwitchItem
import com.baijiayun.liveuibase.speaklist.Playable
import com.baijiayun.liveuibase.speaklist.SpeakItemType
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableStatus
import com.baijiayun.liveuibase.speaklist.SwitchableType
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * Tile of another user who speaks: plays their stream (by media id) in a video view and shows
 * their name and audio/video state.
 */
open class RemoteItem(rootView: ViewGroup, private var media: IMediaModel, routerViewModel: RouterViewModel) :
    BaseSwitchItem(routerViewModel), Playable {

    private val liveRoom: LiveRoom = routerViewModel.liveRoom
    private val binding = BjyBaseItemViewSpeakerRemoteBinding.inflate(LayoutInflater.from(rootView.context), rootView, false)
    private val container: ViewGroup = binding.root

    /**
     * Created by the first refresh that finds audio or video on; stopStreaming detaches it from
     * the container but keeps the reference for the next refresh.
     */
    var videoView: LPVideoView? = null
        private set
    var isMediaOverlay = true
    /**
     * Set right after playVideoOfRtmpStream and cleared in stopStreaming.
     */
    private var playing = false
    /**
     * Built lazily, on its first use in init, by a factory that is given the view model and this
     * item.
     */
    private val switch2FullScreenObserver: Observer<Pair<Boolean, Switchable?>> by lazy(
        RemoteItemSwitch2FullScreenObserverFactory(routerViewModel, this)
    )

    init {
        registerClickEvent(container)
        status = SwitchableStatus.SpeakList
        // observeForever holds the observer until onRemove removes it.
        routerViewModel.switch2FullScreen.observeForever(switch2FullScreenObserver)
        refreshPlayable()
    }

    /** The media changed (camera/mic switched by the user): updates the tile. */
    fun setMediaModel(media: IMediaModel) {
        this.media = media
        refreshPlayable()
    }

    /**
     * The flag is also stored so that refreshPlayable can apply it to a view created later.
     */
    fun setZOrderMediaOverlay(isMediaOverlay: Boolean) {
        this.isMediaOverlay = isMediaOverlay
        videoView?.setZOrderMediaOverlay(isMediaOverlay)
    }

    override fun getIdentity(): String = media.mediaId

    /** The presenter's item is the main video's. */
    override fun getSwitchableType() = if (itemType == SpeakItemType.Presenter) SwitchableType.MainItem else SwitchableType.SpeakItem

    override fun getView(): View = container

    /**
     * The presenter check comes first, so a presenter with video off is still Presenter and takes
     * the MainItem slot.
     */
    override fun getItemType(): SpeakItemType = when {
        liveRoom.speakQueueVM.isPresenterUser(media.user) -> SpeakItemType.Presenter
        media.isVideoOn -> SpeakItemType.Video
        else -> SpeakItemType.Audio
    }

    override fun getUser(): IUserModel = media.user

    override fun isStreaming() = playing

    override fun stopStreaming() {
        // The stream is stopped only if it was started; the view is detached so a later refresh
        // can add it again.
        if (playing) liveRoom.player.stopRtmpStream(media.mediaId)
        playing = false
        videoView?.let { binding.itemSpeakSpeakerAvatarContainer.removeView(it) }
    }

    override fun hasAudio() = media.isAudioOn

    override fun hasVideo() = media.isVideoOn

    override fun isAudioStreaming() = playing && media.isAudioOn

    override fun isVideoStreaming() = playing && media.isVideoOn

    override fun refreshPlayable() {
        refreshPlayable(media.isVideoOn, media.isAudioOn)
    }

    override fun refreshPlayable(videoOn: Boolean, audioOn: Boolean) {
        binding.itemSpeakSpeakerName.text = media.user.name
        // The label is shown while video is off.
        binding.itemSpeakSpeakerVideoLabel.visibility = if (videoOn) View.GONE else View.VISIBLE
        // With audio only, the stream is still played through the view, which is made INVISIBLE
        // rather than GONE so it stays laid out.
        if (videoOn || audioOn) {
            val view = videoView ?: LPVideoView(container.context).also { videoView = it }
            // The parent is null on first creation or after stopStreaming removed the view; adding
            // a view that already has a parent would throw.
            if (view.parent == null) binding.itemSpeakSpeakerAvatarContainer.addView(view, FrameLayout.LayoutParams(-1, -1))
            view.visibility = if (videoOn) View.VISIBLE else View.INVISIBLE
            // the teacher's mirror modes, by user id
            view.scaleX = if (liveRoom.speakQueueVM.horizontalMirrorModeSet.contains(media.user.userId)) -1f else 1f
            view.scaleY = if (liveRoom.speakQueueVM.verticalMirrorModeSet.contains(media.user.userId)) -1f else 1f
            // Later refreshes only update labels, visibility and mirroring, without playing the
            // stream again.
            if (!playing) {
                liveRoom.player.playVideoOfRtmpStream(media.mediaId, view)
                playing = true
            }
            view.setZOrderMediaOverlay(isMediaOverlay)
            binding.itemSpeakSpeakerLoadingContainer.visibility = View.GONE
        } else {
            // With neither audio nor video on, playback stops and the view leaves the tile.
            stopStreaming()
        }
    }

    override fun notifyAwardChange(count: Int) {
        // A count of 0 or below hides the badge, but its text is still set.
        binding.itemSpeakSpeakerAwardCountTv.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.itemSpeakSpeakerAwardCountTv.text = count.toString()
    }

    open fun onRemove() {
        routerViewModel.switch2FullScreen.removeObserver(switch2FullScreenObserver)
        stopStreaming()
    }
}
