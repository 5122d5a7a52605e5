package com.baijiayun.liveshow.ui.mainvideopanel

import android.Manifest
import android.view.GestureDetector
import android.view.View
import androidx.core.content.ContextCompat
import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.wrapper.impl.LPCameraView
import com.baijiayun.livecore.wrapper.impl.LPVideoView
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowMainVideoBinding
import com.baijiayun.liveuibase.base.BasePadFragment
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The live-sell room's main video: the teacher's video and the speakers' videos share the
 * VideoLayer, the teacher's first. There is no media engine, so a video is a plain view (the
 * camera's for this user, a played one for the others), named after its user. A teacher's camera
 * and microphone start once the room is in; a student's once the teacher agrees to the raised
 * hand, with what the student asked for. A teacher who taps a student's video opens its menu.
 */
class LiveShowVideoFragment : BasePadFragment() {

    private lateinit var videoLayer: VideoLayer

    /** The videos shown, by user id. */
    private val videos = HashMap<String, View>()

    override fun getLayoutId(): Int = R.layout.bjy_show_main_video

    override fun init(view: View) {
        videoLayer = BjyShowMainVideoBinding.bind(view).videoLayer
    }

    override fun observeActions() {
        val liveRoom = routerViewModel.liveRoom
        val me = liveRoom.currentUser
        // Shows the users already speaking when the panel opens. The subscription below then
        // follows each later media change.
        liveRoom.speakQueueVM.activeUserList.forEach { showRemoteVideo(it) }
        compositeDisposable.add(liveRoom.speakQueueVM.observableOfMediaPublish
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showRemoteVideo(it) })
        compositeDisposable.add(liveRoom.recorder.observableOfCameraOn
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showLocalVideo(it && liveRoom.recorder.isPublishing) })
        compositeDisposable.add(liveRoom.speakQueueVM.observableOfSpeakResponse
            .filter { it.user?.userId == me.userId }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The status is 2 when agreed and 0 otherwise. attach() sets 0 again once camera
                // and microphone are both off.
                routerViewModel.speakApplyStatus.value = if (it.isApplyAgreed) 2 else 0
                if (it.isApplyAgreed) startLocalVideo()
            })
        // the teacher turns this user's camera or microphone on or off
        compositeDisposable.add(liveRoom.speakQueueVM.observableOfMediaControl
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { attach(it.isVideoOn, it.isAudioOn) })
        routerViewModel.notifyLocalVideoChanged.observe(viewLifecycleOwner) { showLocalVideo(it == true) }
        // A teacher needs no agreement, so camera and microphone start as soon as the actions are
        // observed.
        if (me.type == LPConstants.LPUserType.Teacher) startLocalVideo()
    }

    /** Asks for the camera, then the microphone, and turns on what is allowed and wanted. */
    private fun startLocalVideo() {
        val permissions = AppPermissions.newPermissions(activity)
        // The microphone is asked only after the camera's answer comes, so the prompts come one
        // after the other. The pair carries both answers.
        compositeDisposable.add(permissions.request(Manifest.permission.CAMERA)
            .flatMap<Pair<Boolean, Boolean>> { cameraPermitted ->
                permissions.request(Manifest.permission.RECORD_AUDIO)
                    .flatMap { LiveShowVideoFragmentCameraMicPermissionPairer(cameraPermitted).invoke(it) }
            }
            .subscribe { (cameraPermitted, micPermitted) ->
                if (!cameraPermitted || !micPermitted) showToastMessage(getString(R.string.live_no_camera_mic_permission))
                // a teacher goes on with both; a student with what the speak menu chose
                val teacher = routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher
                // A student with both permissions whose speak menu chose only audio gets
                // attach(false, true): microphone on, camera off.
                attach(cameraPermitted && (teacher || routerViewModel.videoOn), micPermitted && (teacher || routerViewModel.audioOn))
            })
    }

    /** The camera and microphone as asked: the recorder publishes while either is on. */
    private fun attach(video: Boolean, audio: Boolean) {
        val recorder = routerViewModel.liveRoom.recorder
        if (video) recorder.attachVideo() else recorder.detachVideo()
        if (audio) recorder.attachAudio() else recorder.detachAudio()
        // Either one on keeps publishing, and publish() runs only when not yet publishing, so a
        // second attach does not publish twice. Both off stops publishing and resets the
        // raised-hand status to 0.
        if (video || audio) {
            if (!recorder.isPublishing) recorder.publish()
        } else {
            recorder.stopPublishing()
            routerViewModel.speakApplyStatus.value = 0
        }
        showLocalVideo(video)
    }

    private fun showLocalVideo(on: Boolean) {
        val me = routerViewModel.liveRoom.currentUser
        if (!on) {
            removeVideo(me.userId)
            return
        }
        // Reuses this user's camera view when shown. Otherwise a new one is added, and if the
        // layer is full no preview starts.
        val camera = videos[me.userId] as? LPCameraView ?: LPCameraView(requireContext()).takeIf { addVideo(me, it) } ?: return
        routerViewModel.liveRoom.recorder.startLocalPreview(camera)
    }

    /** Another user's media changed: their video shows while it is on. */
    private fun showRemoteVideo(media: IMediaModel) {
        val user = media.user ?: return
        if (user.userId == routerViewModel.liveRoom.currentUser.userId) return
        if (!media.isVideoOn) {
            removeVideo(user.userId)
            return
        }
        // A user already shown keeps their view, so a repeated publish with video on starts no
        // second stream.
        if (videos.containsKey(user.userId)) return
        val video = LPVideoView(requireContext())
        if (!addVideo(user, video)) return
        // The media is kept on the view so that removeVideo can stop its stream and the menu opens
        // with this user's media.
        video.tag = media
        routerViewModel.liveRoom.player.playVideoOfRtmpStream(media.mediaId, video)
        // Only a teacher or assistant gets the menu, and only on students' videos.
        if (routerViewModel.liveRoom.isTeacherOrAssistant && user.type == LPConstants.LPUserType.Student) {
            val gestures = PlayerGestureListener(requireContext())
            gestures.setPlayerListener(object : PlayerGestureListener.PlayerListener {
                // a swipe is the clear-screen layout's
                override fun onScrollX(distanceX: Int) = Unit

                override fun onSingleTapConfirmed() {
                    showDialogFragment(StudentVideoMenuDialogFragment(routerViewModel, video.tag as IMediaModel))
                }
            })
            val detector = GestureDetector(requireContext(), gestures)
            video.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
        }
    }

    /** Puts a video in the layer, the teacher's first; the layer holds four. */
    private fun addVideo(user: IUserModel, video: View): Boolean {
        // Four is the cap. A fifth video is neither added nor recorded in videos, and false is
        // returned.
        if (videoLayer.childCount >= 4) return false
        video.contentDescription = user.name
        video.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.uibase_art_dark))
        videos[user.userId] = video
        videoLayer.addView(video, if (user.type == LPConstants.LPUserType.Teacher) 0 else videoLayer.childCount)
        return true
    }

    private fun removeVideo(userId: String) {
        // Nothing is done for a user not shown. The local camera's view carries no media tag, so
        // no stream is stopped for it.
        val video = videos.remove(userId) ?: return
        (video.tag as? IMediaModel)?.let { routerViewModel.liveRoom.player.stopRtmpStream(it.mediaId) }
        videoLayer.removeView(video)
    }
}
