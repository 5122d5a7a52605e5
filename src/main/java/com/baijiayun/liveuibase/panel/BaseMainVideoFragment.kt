/*
 * Drives the main video area of the pad live room: a video container holds the main speaker item
 * or the PPT view, and a placeholder container shows the presenter's leave or camera-off status.
 * Setup runs in two stages. observeActions fills in the placeholder and waits for
 * actionNavigateToMain to emit true, then initSuccess subscribes to presenter, class-start, switch
 * and removal events on routerViewModel. addSwitchable and removeSwitchable move items into and
 * out of the containers and keep routerViewModel.mainVideoItem in step. The observers registered
 * with observeForever are removed in onDestroyView.
 */
package com.baijiayun.liveuibase.panel

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.livebase.context.LPConstants.LPUserType
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.ppt.PPTView
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.speaklist.PlaceholderItem
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableStatus
import com.baijiayun.liveuibase.speaklist.SwitchableType
import com.baijiayun.liveuibase.utils.removeSwitchableFromParent

/**
 * Open so that subclasses can extend initSuccess, addSwitchable and removeSwitchable.
 */
open class BaseMainVideoFragment : BasePadFragment() {

    companion object {
        fun newInstance(): BaseMainVideoFragment {
            return BaseMainVideoFragment()
        }
    }

    /**
     * Set when this user, as presenter, has asked to attach local audio and video for the current
     * class. It stops a second request and is cleared again in showClassEnd.
     */
    private var hasInitLocal = false
    private val TAG = "LPSpeakQueueViewModel"
    /**
     * The container views are looked up with requireView(), so they must not be touched before the
     * view exists.
     */
    val videoContainer: FrameLayout by lazy {
        requireView().findViewById<FrameLayout>(R.id.videoContainer)
    }
    private val placeholderContainer: FrameLayout by lazy {
        requireView().findViewById<FrameLayout>(R.id.placeHolderContainer)
    }
    val menuTimeTv: TextView by lazy {
        requireView().findViewById<TextView>(R.id.time_tv)
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_fragment_pad_main_video
    }

    private val liveRoom: LiveRoom by lazy {
        routerViewModel.liveRoom
    }

    /**
     * Building the placeholder calls addSwitchable on it, which puts its view into
     * placeholderContainer. Because videoContainer is still empty at that point, the placeholder
     * also becomes mainVideoItem.
     */
    protected val placeholderItem: PlaceholderItem by lazy {
        PlaceholderItem(placeholderContainer, routerViewModel).apply {
            addSwitchable(this)
        }
    }

    /**
     * This is the first access to placeholderItem, so the placeholder is created and attached
     * here.
     */
    override fun observeActions() {
        placeholderItem.view
            .findViewById<TextView>(R.id.item_status_placeholder_tv)
            .text = getString(R.string.base_live_leave_room_teacher)

        // Observed forever rather than with a lifecycle, so it is removed by hand in
        // onDestroyView.
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    /**
     * Only a true value starts the second setup stage. A false or null value does nothing.
     */
    private val navigateToMainObserver: Observer<Boolean> by lazy {
        Observer {
            if (it == true) initSuccess()
        }
    }

    /**
     * Shows a leave icon when isLeave or forceLeave is true, and a camera-off icon otherwise. With
     * enableShowNewTipsClassEnd set, the text depends only on whether class has started. Without
     * it, the text is the leave message for a leave and the camera-closed message otherwise.
     */
    private fun showRemoteStatus(isLeave: Boolean, forceLeave: Boolean? = false) {
        if (isLeave || forceLeave == true) {
            placeholderItem.view.findViewById<ImageView>(R.id.item_status_placeholder_iv)
                .setImageResource(R.drawable.base_ic_video_leave)
            if (routerViewModel.liveRoom.partnerConfig.enableShowNewTipsClassEnd) {
                if (routerViewModel.liveRoom.isClassStarted) {
                    placeholderItem.view
                        .findViewById<TextView>(R.id.item_status_placeholder_tv)
                        .text = getString(R.string.base_live_leave_room_teacher_class_start)
                } else {
                    placeholderItem.view
                        .findViewById<TextView>(R.id.item_status_placeholder_tv)
                        .text = getString(R.string.base_live_leave_room_teacher)
                }
            } else {
                placeholderItem.view
                    .findViewById<TextView>(R.id.item_status_placeholder_tv)
                    .text = getString(R.string.base_live_leave_room_teacher)
            }
        } else {
            placeholderItem.view.findViewById<ImageView>(R.id.item_status_placeholder_iv)
                .setImageResource(R.drawable.base_ic_video_camera_mute)
            if (routerViewModel.liveRoom.partnerConfig.enableShowNewTipsClassEnd) {
                if (routerViewModel.liveRoom.isClassStarted) {
                    placeholderItem.view
                        .findViewById<TextView>(R.id.item_status_placeholder_tv)
                        .text = getString(R.string.base_live_leave_room_teacher_class_start)
                } else {
                    placeholderItem.view
                        .findViewById<TextView>(R.id.item_status_placeholder_tv)
                        .text = getString(R.string.base_live_leave_room_teacher)
                }
            } else {
                placeholderItem.view
                    .findViewById<TextView>(R.id.item_status_placeholder_tv)
                    .text = getString(R.string.pad_camera_closed)
            }
        }

        // Builds "name + label" for the presenter. A Teacher or Assistant with a custom label gets
        // "(label)" appended, and without one gets the default teacher hint. Any other user type
        // gets an empty label. For example, a teacher named "A" with the custom label "Host" shows
        // "A(Host)".
        val presenterUser = liveRoom.presenterUser
        val presenterName = if (presenterUser != null) {
            var speakerLabel: String? = ""
            if (presenterUser.type == LPUserType.Teacher) {
                val customizeTeacherLabel = liveRoom.customizeTeacherLabel
                speakerLabel =
                    if (TextUtils.isEmpty(customizeTeacherLabel)) context?.getString(R.string.live_teacher_hint)
                    else "($customizeTeacherLabel)"
            }
            if (presenterUser.type == LPUserType.Assistant) {
                val customizeAssistantLabel = liveRoom.customizeAssistantLabel
                speakerLabel =
                    if (TextUtils.isEmpty(customizeAssistantLabel)) context?.getString(R.string.live_teacher_hint)
                    else "($customizeAssistantLabel)"
            }
            presenterUser.name + speakerLabel
        } else ""

        placeholderItem.view.findViewById<TextView>(R.id.item_local_speaker_name).text =
            if (liveRoom.presenterUser != null) presenterName else ""
        placeholderItem.view.visibility = View.VISIBLE
        placeholderItem.view.findViewById<TextView>(R.id.item_local_speaker_name).visibility =
            View.VISIBLE
        // Only a real leave clears the name and detaches the current main item. A forceLeave with
        // isLeave false keeps both.
        if (isLeave) {
            placeholderItem.view.findViewById<TextView>(R.id.item_local_speaker_name).text =
                ""
            resetViews()
        }
    }

    /**
     * Detaches the current main item unless it is the placeholder itself. A removed item that also
     * observes the lifecycle is unregistered, so it stops getting callbacks from this fragment.
     */
    private fun resetViews() {
        routerViewModel.mainVideoItem?.also {
            if (!it.isPlaceholderItem) {
                removeSwitchable(it)
                if (it is LifecycleObserver) {
                    lifecycle.removeObserver(it)
                }
            }
        }
    }

    /**
     * Used when the current user is the presenter. It always shows the camera-off text and the
     * teacher label, whatever the user's actual type.
     */
    private fun showLocalStatus() {
        placeholderItem.view.findViewById<ImageView>(R.id.item_status_placeholder_iv)
            .setImageResource(R.drawable.base_ic_video_camera_mute)
        placeholderItem.view.findViewById<TextView>(R.id.item_status_placeholder_tv).text =
            getString(R.string.pad_camera_closed)
        val customizeTeacherLabel = liveRoom.customizeTeacherLabel
        val speakerLabel =
            if (TextUtils.isEmpty(customizeTeacherLabel)) getString(R.string.live_teacher_hint)
            else "($customizeTeacherLabel)"
        placeholderItem.view.findViewById<TextView>(R.id.item_local_speaker_name).text =
            liveRoom.currentUser.name + speakerLabel

        placeholderItem.view.visibility = View.VISIBLE
    }

    /**
     * Runs each time actionNavigateToMain emits true.
     */
    open fun initSuccess() {
        routerViewModel.notifyPresenterChange.observe(viewLifecycleOwner) { pair ->
            LPLogger.d(
                TAG,
                "notifyPresenterChange " + pair.first + ",isPresenter:" + isPresenter()
            )
            // Local media is attached only once per class, and only when class has started and
            // this user is the presenter. This block and the isClassStarted observer below share
            // the same hasInitLocal guard, so whichever event arrives first does the attach.
            if (routerViewModel.isClassStarted.value == true
                && isPresenter()
                && !hasInitLocal
            ) {
                hasInitLocal = true
                routerViewModel.actionAttachLocalAVideo.value = true
            }
            if (isPresenter()) {
                showLocalStatus()
            } else {
                // An empty first value in the pair means there is no presenter, and that is shown
                // as the presenter having left.
                showRemoteStatus(pair.first.isEmpty(), false)
            }
        }
        routerViewModel.isClassStarted.observe(this) {
            if (it != null) {
                LPLogger.d(TAG, "class start:$it,isPresenter:${isPresenter()}")
                if (it
                    && isPresenter()
                    && !hasInitLocal
                ) {
                    hasInitLocal = true
                    routerViewModel.actionAttachLocalAVideo.value = true
                }
            }
        }

        // Forces the placeholder to become the main item. It is put back into its container and
        // set as mainVideoItem even when videoContainer still holds a view.
        routerViewModel.resetMainVideoItem.observe(this) {
            it?.also {
                addSwitchable(placeholderItem)
                placeholderContainer.removeAllViews()
                placeholderContainer.addView(placeholderItem.view)
                routerViewModel.mainVideoItem = placeholderItem
                placeholderContainer.visibility = View.VISIBLE
            }
        }
        // These four observers are forever observers and must be matched by the removals in
        // onDestroyView.
        routerViewModel.classEnd.observeForever(classEndObserver)
        routerViewModel.switch2MainVideo.observeForever(switch2MainVideoObserver)
        routerViewModel.removeMainVideo.observeForever(removeMainVideoObserver)
        routerViewModel.actionAutoMainVideo2FullScreen.observeForever(autoSwitch2FullScreen)
    }

    private val removeMainVideoObserver: Observer<Switchable?> by lazy {
        Observer {
            it?.apply(::removeSwitchable)
        }
    }

    /**
     * The item is first detached from whatever parent it had, because a view can have only one
     * parent. addView would fail otherwise.
     */
    private val switch2MainVideoObserver: Observer<Switchable?> by lazy {
        Observer {
            it?.also {
                it.removeSwitchableFromParent()
                addSwitchable(it)
            }
        }
    }

    private val classEndObserver: Observer<Unit> by lazy {
        Observer<Unit> {
            showClassEnd()
        }
    }

    /**
     * Falls back to the placeholder when no main item is set.
     */
    private val autoSwitch2FullScreen: Observer<Boolean> by lazy {
        Observer {
            if (it) {
                (routerViewModel.mainVideoItem ?: placeholderItem).switchToFullScreen(true)
            }
        }
    }

    /**
     * An empty presenter id counts as a leave: the status is forced to leave, the name is cleared
     * and the views are reset. Otherwise the class-end path is tried, and it acts only if class is
     * not in progress.
     */
    protected fun showPresenterLeave() {
        if (TextUtils.isEmpty(routerViewModel.liveRoom.speakQueueVM.presenter)) {
            showRemoteStatus(true, true)
        } else {
            showClassEnd()
        }
    }

    /**
     * Does nothing while class is running. Once class has ended, it shows the camera-off status,
     * drops the main item, and clears hasInitLocal so the next class start attaches local media
     * again.
     */
    private fun showClassEnd() {
        if (!routerViewModel.liveRoom.isClassStarted) {
            showRemoteStatus(false, false)
            resetViews()
            hasInitLocal = false
        }
    }

    private fun isPresenter() =
        routerViewModel.liveRoom.speakQueueVM.isPresenterUser(routerViewModel.liveRoom.currentUser)

    /**
     * Placeholder items always go into placeholderContainer. They become mainVideoItem only while
     * videoContainer has no child, so a real speaker already shown is never replaced by one.
     * Non-placeholder items of a type other than MainItem or PPT are only logged.
     */
    open fun addSwitchable(switchable: Switchable) {
        if (switchable.isPlaceholderItem) {
            LPLogger.d(
                TAG,
                "addView placeholderContainer ,id:${switchable.identity}--type:${switchable.switchableType}"
            )
            placeholderContainer.removeAllViews()
            placeholderContainer.addView(switchable.view)
            if (videoContainer.childCount == 0) {
                routerViewModel.mainVideoItem = switchable
            }
            placeholderContainer.visibility = View.VISIBLE
        } else {
            LPLogger.d(TAG, "id:${switchable.identity}--type:${switchable.switchableType}")
            if (switchable.switchableType == SwitchableType.MainItem ||
                switchable.switchableType == SwitchableType.PPT
            ) {
                var pptFound = false
                // Checks whether the PPT was on screen here before everything in the container is
                // cleared.
                for (i in 0 until videoContainer.childCount) {
                    if (videoContainer.getChildAt(i) is PPTView) {
                        pptFound = true
                        break
                    }
                }
                videoContainer.removeAllViews()
                if (pptFound) {
                    // A displaced PPT is sent to max screen unless the external camera is closing
                    // it.
                    if (!routerViewModel.ppt.isClosingByExtCamera()) {
                        routerViewModel.ppt.switchToMaxScreen()
                    }
                }
                LPLogger.d(
                    TAG,
                    "addView mainContainer ,id:${switchable.identity}--type:${switchable.switchableType}"
                )
                // The two -1 values are MATCH_PARENT for width and height.
                videoContainer.addView(switchable.view, -1, -1)
                if (switchable.switchableType == SwitchableType.MainItem) {
                    routerViewModel.mainVideoItem = switchable
                }
                // The placeholder stays visible under a MainItem, but is hidden while the PPT
                // fills the main area.
                placeholderContainer.visibility =
                    if (switchable.switchableType == SwitchableType.MainItem) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Placeholder items are ignored. A real item is detached and taken out of full screen. What
     * replaces it depends on whether videoContainer is now empty.
     */
    open fun removeSwitchable(switchable: Switchable) {
        if (!switchable.isPlaceholderItem) {
            switchable.removeSwitchableFromParent()
            if (switchable.isInFullScreen) {
                switchable.switchToFullScreen(false)
            }
            if (videoContainer.childCount == 0) {
                // With the container empty, the removed item's own status decides. If it was the
                // main video, the placeholder takes over its video and mainVideoItem. If it was in
                // max screen, the PPT takes max screen locally. Any other status is only logged.
                when (switchable.getSwitchableStatus()) {
                    SwitchableStatus.MainVideo -> {
                        placeholderItem.replaceVideoSync(switchable)
                        routerViewModel.mainVideoItem = placeholderItem
                        showPresenterLeave()
                    }
                    SwitchableStatus.MaxScreen -> routerViewModel.ppt.switch2MaxScreenLocal()
                    else -> LPLogger.e(TAG, "removeSwitch error")
                }
            } else {
                // With the container still occupied, the PPT's status decides instead. A PPT in
                // MainVideo state hands the main slot to the placeholder. A PPT in SpeakList takes
                // max screen back only if the removed item had it.
                when (routerViewModel.ppt.pptStatus) {
                    SwitchableStatus.MainVideo -> {
                        placeholderItem.replaceVideoSync(switchable)
                        routerViewModel.mainVideoItem = placeholderItem
                        showPresenterLeave()
                    }
                    SwitchableStatus.SpeakList -> {
                        if (switchable.getSwitchableStatus() == SwitchableStatus.MaxScreen) {
                            routerViewModel.ppt.switch2MaxScreenLocal()
                        }
                    }
                    else -> LPLogger.e(TAG, "removeSwitch error")
                }
            }
            // Marked None in every non-placeholder case, including the ones that only log an
            // error.
            switchable.setSwitchableStatus(SwitchableStatus.None)
        }
    }

    /**
     * Only the forever observers are removed here. Those bound to viewLifecycleOwner or to the
     * fragment's own lifecycle are dropped automatically when that owner is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        placeholderItem.onRemove()
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
        routerViewModel.classEnd.removeObserver(classEndObserver)
        routerViewModel.removeMainVideo.removeObserver(removeMainVideoObserver)
        routerViewModel.switch2MainVideo.removeObserver(switch2MainVideoObserver)
        routerViewModel.actionAutoMainVideo2FullScreen.removeObserver(autoSwitch2FullScreen)
    }
}
