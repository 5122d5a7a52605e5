package com.baijiayun.live.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.baijiayun.live.ui.databinding.ActivityLiveRoomPadBinding
import com.baijiayun.live.ui.databinding.ActivityLiveRoomPadSingleBinding
import com.baijiayun.live.ui.preview.VideoPreviewFragment
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.context.LPError
import com.baijiayun.liveuibase.base.LiveRoomActivity
import com.baijiayun.liveuibase.panel.InteractiveFragment
import com.baijiayun.liveuibase.panel.MainVideoFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The triple template's room, opened by [LiveSDKWithUI] with the "code" or "sign" extra. Once the
 * room is entered its screen is activity_live_room_pad, or activity_live_room_pad_single in a
 * single-video room (one speaker beside the main video instead of a row of speakers). The title
 * bar, the room's PPT, the main video, the speakers and the interactive panel fill their places;
 * a teacher sees the camera preview with the start-class button until the class starts.
 */
class LiveRoomTripleActivity : LiveRoomActivity() {

    /** The places of the screen, in either form. */
    private class Places(
        val root: View, val toolbox: com.baijiayun.liveuibase.base.BaseLayer, val msgWall: TextView,
        val timer: ViewGroup, val top: FrameLayout, val ppt: FrameLayout, val mainVideo: FrameLayout,
        val speakers: FrameLayout, val interaction: FrameLayout, val videoPreview: FrameLayout
    )

    /**
     * Null until navigateToMain builds the screen; onCreate only enters the room.
     */
    private var places: Places? = null
    private var videoPreviewFragment: VideoPreviewFragment? = null
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterRoom()
    }

    override fun getMsgWallTextView(): TextView? = places?.msgWall

    /**
     * setScreen comes first so the content view, root container, toolbox and timer parent are set
     * before super.navigateToMain runs; initView then fills the places.
     */
    override fun navigateToMain() {
        setScreen()
        super.navigateToMain()
        initView()
    }

    private fun setScreen() {
        // A Single room gets the one-speaker layout, and every other room type gets the row
        // layout. Both yield the same Places, so later code does not tell them apart.
        places = if (routerViewModel.liveRoom.roomInfo.roomType == LPConstants.LPRoomType.Single) {
            ActivityLiveRoomPadSingleBinding.inflate(layoutInflater).run {
                Places(root, activityLiveToolbox, msgWallTv, activityDialogTimerPad, activityLiveRoomPadRoomTopContainer,
                    activityLiveRoomPadRoomPptContainer, activityLiveRoomPadRoomMainVideoContainer,
                    activityLiveRoomPadRoomSpeakerVideoContainer, activityLiveRoomPadRoomInteractionContainer,
                    activityLiveRoomVideoPreview)
            }
        } else {
            ActivityLiveRoomPadBinding.inflate(layoutInflater).run {
                Places(root, activityLiveToolbox, msgWallTv, activityDialogTimerPad, activityLiveRoomPadRoomTopContainer,
                    activityLiveRoomPadRoomPptContainer, activityLiveRoomPadRoomMainVideoContainer,
                    activityLiveRoomPadRoomVideosContainer, activityLiveRoomPadRoomInteractionContainer,
                    activityLiveRoomVideoPreview)
            }
        }
        // Just assigned above, so it is never null here.
        val places = places!!
        setContentView(places.root)
        rootContainer = places.root
        setMarqueeContainer(places.root as ViewGroup)
        toolboxLayer = places.toolbox
        setTimerShowyFragmentAssignParentView(places.timer)
    }

    override fun initView() {
        super.initView()
        // Nothing to fill before setScreen has run.
        val places = places ?: return
        // The room's PPT view outlives the screen and may still sit in an earlier one.
        val ppt = routerViewModel.ppt
        (ppt.parent as? ViewGroup)?.removeView(ppt)
        places.ppt.addView(ppt, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // replace, not add, so each place holds one fragment even if initView runs again.
        // commitAllowingStateLoss avoids the exception commit throws after the state is saved.
        supportFragmentManager.beginTransaction()
            .replace(places.top.id, TopMenuFragment())
            .replace(places.mainVideo.id, MainVideoFragment.newInstance())
            .replace(places.speakers.id, SpeakersFragment())
            .replace(places.interaction.id, InteractiveFragment())
            .commitAllowingStateLoss()

        val liveRoom = routerViewModel.liveRoom
        // The preview is only for a teacher before the class; if the class has already started, no
        // preview is shown.
        if (liveRoom.isTeacher && !liveRoom.isClassStarted) {
            places.videoPreview.visibility = View.VISIBLE
            videoPreviewFragment = VideoPreviewFragment.newInstance()
            replaceFragment(places.videoPreview.id, videoPreviewFragment)
            // The class start closes the preview; the subscription lasts until release.
            disposables.add(liveRoom.observableOfClassStart
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { closeVideoPreview() })
        }
    }

    /**
     * Drops the reference so the removed fragment isn't kept, and hides the place.
     */
    private fun closeVideoPreview() {
        removeFragment(videoPreviewFragment)
        videoPreviewFragment = null
        places?.videoPreview?.visibility = View.GONE
    }

    override fun release(error: LPError?) {
        super.release(error)
        // Cleared after the base release; the container can still take new subscriptions.
        disposables.clear()
    }
}
