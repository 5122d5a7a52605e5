/*
 * Drives the live room's bottom tool bar and, in video full screen, a floating chat list. The tool
 * bar covers camera, mic, speak request, hands-up list, toolbox, Q&A, screenshot and full-screen
 * buttons. Views come from a binding that exists only between onCreateView and onDestroyView. init
 * sets the first visibility, keyboard margins and click streams, and observeActions registers
 * forever-observers on the router view model. When actionNavigateToMain emits true, observeSuccess
 * builds the activity-scoped ToolsViewModel and only then observes its LiveData and the router's,
 * so code that touches toolsViewModel depends on that signal having come first.
 */
package com.baijiayun.liveuiee

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.baijiayun.bjyutils.keyboard.KeyboardUtils
import com.baijiayun.bjyutils.kt.canShowDialog
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.live.ui.chat.FloatingChatFullScreenAdapter
import com.baijiayun.liveuibase.ppt.PadPPTView
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableType
import com.baijiayun.liveuibase.toolbox.ToolboxWindow
import com.baijiayun.liveuibase.toolbox.bonuspoints.BonusPointsPopupWindow
import com.baijiayun.liveuibase.utils.closeAllSpeakers
import com.baijiayun.liveuibase.utils.enableRollCall
import com.baijiayun.liveuibase.utils.enableStartClass
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder
import com.baijiayun.liveuiee.databinding.BjyEeFragmentToolsBinding
import com.baijiayun.liveuiee.handuplist.LiveEEHandsUpListFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Members used here but not declared here (routerViewModel, compositeDisposable, isFullScreen,
 * isVideoFullScreen, clickableCheck, showToastMessage and the like) come from BasePadFragment.
 */
class LiveEEToolsFragment : BasePadFragment() {
    companion object {
        fun newInstance(): LiveEEToolsFragment {
            return LiveEEToolsFragment()
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so any callback that can outlive the view has to be unregistered before _binding is
     * cleared.
     */
    private var _binding: BjyEeFragmentToolsBinding? = null
    private val binding get() = _binding!!
    /**
     * Kept so a second invite while one is showing can be ignored, and so the dialog can be
     * dismissed when the view is destroyed.
     */
    private var speakInviteDlg: MaterialDialog? = null
    private var forceSpeakDlg: MaterialDialog? = null
    /**
     * Holds the popup for the latest bonus-points event. Each new event dismisses the previous
     * popup and replaces it.
     */
    internal var bonusPointPopupWindow: BonusPointsPopupWindow? = null
    /**
     * Timer that runs two seconds after a bonus popup is shown. It is disposed when the popup is
     * dismissed or replaced, so a stale timer never acts on a newer popup.
     */
    private var disposableOfBonusPointsTimer: Disposable? = null
    /**
     * Turns on the 60dp container margins in updateWhenFullScreenChange. It becomes true once a
     * chat interactive panel is shown at index 0, and nothing here resets it.
     */
    private var isFirstChatMargin = false
    /**
     * The template type is read once, on first access, and cached for the fragment's lifetime.
     */
    private val isLiveWall by lazy {
        routerViewModel.liveRoom.templateType ==
                LPConstants.TemplateType.LIVE_WALL
    }

    /**
     * Assigned only in observeSuccess. Click handlers and observers that use it assume
     * actionNavigateToMain has already delivered true.
     */
    private lateinit var toolsViewModel: ToolsViewModel
    /**
     * Half of the view's height is taken at first access and then fixed. For example, a 720px tall
     * view gives the list fragment 360.
     */
    private val handsUpListFragment by lazy { LiveEEHandsUpListFragment(requireView().height / 2) }

    /**
     * Treats both false and null as "not ready". Only an explicit true starts the view-model
     * setup.
     */
    private val navigateToMainObserver = Observer<Boolean> {
        if (it == true) {
            observeSuccess()
        }
    }
    /**
     * Created once and reused across full-screen toggles. Entering and leaving full screen only
     * subscribes and unsubscribes it.
     */
    private val floatingChatFullScreenAdapter by lazy {
        FloatingChatFullScreenAdapter(contextReference, routerViewModel.liveRoom)
    }
    /**
     * Runs on every full-screen switch. It reads the inherited isFullScreen for button states,
     * while the pair's first value picks the branch and the second is the view being switched.
     * When a non-PPT view fills the screen the toolbox button is hidden; it is restored on exit if
     * any toolbox entry is enabled.
     */
    private val switch2FullScreenObserver = Observer<Pair<Boolean, Switchable?>> {
        it ?: return@Observer
        binding.menuQaIv.isVisible = enableQaBtn()
        updateAVButtonVisibility()
        binding.fullScreenIv.isSelected = isFullScreen
        updateWhenFullScreenChange(isFullScreen)
        if (it.first) {
            if (it.second != null && it.second !is PadPPTView) {
                binding.menuToolboxIv.isVisible = false
            }
            // stackFromEnd fills the list from the bottom, so the newest chat sits next to the
            // tool bar.
            binding.floatingRecycler.layoutManager = LinearLayoutManager(context).apply {
                this.stackFromEnd = true
            }
            binding.floatingRecycler.adapter = floatingChatFullScreenAdapter
            // The adapter is fed only when auto video full screen is enabled in the partner
            // config. The same flag guards unSubscribe in the other branch, keeping the two calls
            // paired.
            if (isShowChatFloat()) {
                floatingChatFullScreenAdapter.subscribe()
            }
        } else {
            if (isShowChatFloat()) {
                floatingChatFullScreenAdapter.unSubscribe()
            }
            if (it.second != null && it.second !is PadPPTView) {
                binding.menuToolboxIv.isVisible = checkToolboxCanUse()
            }
        }
        updateFloatChatVisible()
        checkWarmingUpVideoPlaying()
    }
    /**
     * Only a MainItem becomes the router's main video item. Other switchable types only trigger
     * the warming-up menu check.
     */
    private val switch2MaxScreenObserver = Observer<Switchable> {
        it ?: return@Observer
        if (it.switchableType == SwitchableType.MainItem) {
            routerViewModel.setMainVideoItem(it)
        }
        checkWarmingUpVideoPlaying()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BjyEeFragmentToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the keyboard listener from init, which otherwise would write margins through a
        // cleared binding.
        activity?.let {
            KeyboardUtils.unregisterSoftInputChangedListener(it.window)
        }
        // These three were added with observeForever, which is not tied to any lifecycle. Without
        // removal they would keep firing after _binding is null and crash on the binding getter.
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
        routerViewModel.switch2FullScreen.removeObserver(switch2FullScreenObserver)
        routerViewModel.switch2MaxScreen.removeObserver(switch2MaxScreenObserver)
        _binding = null
        // A dialog left showing would outlive its view and keep callbacks into this fragment.
        speakInviteDlg?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        forceSpeakDlg?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun init(view: View) {
        super.init(view)
        activity?.let {
            // The listener re-checks visibility on each soft-input change and lifts both the right
            // container and the expand button above the keyboard.
            KeyboardUtils.registerSoftInputChangedListener(it.window) { _ ->
                val visible = KeyboardUtils.isSoftInputVisible(it)
                binding.rightContainer.marginBottom(visible)
                binding.menuExpandIv.marginBottom(visible)
            }
        }
        // Only teachers and assistants start with the toolbox button. For them showTeacherMenu
        // later narrows this by checkToolboxCanUse.
        binding.menuToolboxIv.isVisible = if (routerViewModel.liveRoom.isTeacherOrAssistant) {
            true
        } else {
            false
        }
        if (isLiveWall) {
            binding.fullScreenIv.isVisible = false
        }
        binding.menuQaIv.isVisible = enableQaBtn()
        if (liveHideStudentCamera()) {
            binding.tvVideo.isVisible = false
        }
        // Teachers and assistants never see the speak-request wrapper. Students lose the hands-up
        // badge, and keep the wrapper only if the room allows student raise.
        when (routerViewModel.liveRoom.currentUser.type) {
            LPConstants.LPUserType.Teacher -> {
                binding.rlSpeakWrapper.isVisible = false
            }
            LPConstants.LPUserType.Assistant -> {
                binding.rlSpeakWrapper.isVisible = false
            }
            else -> {
                binding.tvHandsUpCount.isVisible = false
                binding.ivHandsUpImg.isVisible = false
                if (!routerViewModel.liveRoom.hasStudentRaise())
                    binding.rlSpeakWrapper.isVisible = false
            }
        }
        // Mock and push live rooms have no speak requests for anyone, whatever the user type.
        if (routerViewModel.liveRoom.roomInfo.isMockLive || routerViewModel.liveRoom.roomInfo.isPushLive) {
            binding.rlSpeakWrapper.isVisible = false
        }
        observeClicks()
        // The binding is captured locally, so the subscriber anchors the popup to this view
        // instance instead of reading through the binding getter.
        val viewBinding = binding
        compositeDisposable.add(routerViewModel.liveRoom.toolBoxVM.observableOfBonusPointsAdd
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only one bonus popup exists at a time. A new event closes the old one before
                    // showing its own.
                    bonusPointPopupWindow?.dismiss()
                    val window = BonusPointsPopupWindow(requireContext(), it).apply {
                        // Dismissing the popup by any route also cancels its pending timer.
                        setOnDismissListener {
                            RxUtils.dispose(disposableOfBonusPointsTimer)
                        }
                    }
                    bonusPointPopupWindow = window
                    window.show(viewBinding.menuQaIv)
                    // Disposing before the new timer starts covers a previous popup whose
                    // dismissal has not yet run the listener. The tick is then handed to
                    // timerAction on the main thread after two seconds.
                    RxUtils.dispose(disposableOfBonusPointsTimer)
                    val timerAction = LiveEEToolsFragmentBonusPointPopupDismissAction(this)
                    disposableOfBonusPointsTimer = Observable.timer(2, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { tick -> timerAction(tick) }
                })
    }

    /**
     * Moves a ConstraintLayout child to clear the keyboard: visible gives a 44dp bottom margin,
     * hidden gives 12dp. Reassigning layoutParams is what requests the new layout.
     */
    private fun View.marginBottom(visible: Boolean) {
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = if (visible) 44.dp else 12.dp
        this.layoutParams = params
    }

    private fun observeClicks() {
        binding.downSeatIv.setOnClickListener {
            // An empty or null active list returns without a dialog, so the confirm only appears
            // when there is someone to close.
            val activeUserList = routerViewModel.liveRoom.speakQueueVM.activeUserList
            if (activeUserList.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // The dialog cannot be cancelled by back or outside touch, so the user must choose
            // confirm or cancel.
            ThemeMaterialDialogBuilder(it.context)
                    .content(getString(com.baijiayun.liveuibase.R.string.bjy_base_turn_off_users))
                    .positiveText(getString(com.baijiayun.liveuibase.R.string.base_confirm))
                    .positiveColorRes(com.baijiayun.liveuibase.R.color.base_theme_live_product)
                    .onPositive { _, _ ->
                        routerViewModel.liveRoom.speakQueueVM.closeAllSpeakers()
                    }
                    .negativeText(getString(com.baijiayun.liveuibase.R.string.base_cancel))
                    .onNegative { dialog, _ ->
                        dialog.dismiss()
                    }
                    .cancelable(false)
                    .show()
        }
        // Assumes the host activity is LiveEERoomActivity; the cast throws under any other host.
        binding.menuToolboxIv.setOnClickListener {
            (activity as LiveEERoomActivity).showToolboxWindow()
        }
        binding.btStartClass.setOnClickListener {
            routerViewModel.liveRoom.requestClassStart()
        }
        // Marking as read hides the count badge through the hasRead observer. The list stays
        // available behind the icon.
        binding.ivHandsUpImg.setOnClickListener {
            showDialogFragment(handsUpListFragment)
            toolsViewModel.hasRead.value = true
        }
        binding.fullScreenIv.setOnClickListener {
            // Leaving full screen acts on the view stored in the current full-screen pair. If that
            // pair has no view, orientation is left unchanged.
            if (isFullScreen) {
                routerViewModel.switch2FullScreen.value?.second?.let { switchable ->
                    switchable.switchToFullScreen(false)
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            } else {
                // Entering full screen prefers the maximised view and falls back to the main video
                // item. Landscape is requested either way.
                if (routerViewModel.switch2MaxScreen.value == null) {
                    routerViewModel.mainVideoItem?.switchToFullScreen(true)
                } else {
                    routerViewModel.switch2MaxScreen.value?.switchToFullScreen(true)
                }
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
        binding.menuQaIv.setOnClickListener {
            routerViewModel.actionShowQAInteractiveFragment.value = Unit
            routerViewModel.hasNewQa.value = false
        }
        compositeDisposable.add(
            RxUtils.clicks(binding.tvVideo)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Checks run in a fixed order. Class must have started, no broadcast may be
                    // running, and screen sharing is closed rather than the camera being toggled.
                    // Only then is the rapid-click guard consulted before changeVideo.
                    val isClassStart = routerViewModel.isClassStarted.value == true   //判断是否已上课
                    if (!isClassStart) {
                        showToastMessage(getString(R.string.pad_class_start_tip))
                        return@subscribe
                    }
                    if (routerViewModel.broadcastStatus.value == true) {
                        showToastMessage(getString(com.baijiayun.liveuibase.R.string.bjy_live_broadcast_operate_tip))
                        return@subscribe
                    }
                    // While screen sharing, a camera tap ends the share and leaves the camera
                    // state alone.
                    if (routerViewModel.liveRoom.recorder.isScreenSharing) {
                        routerViewModel.actionCloseScreenShare.value = Unit
                        return@subscribe
                    }
                    if (!clickableCheck()) {
                        showToastMessage(getString(R.string.live_frequent_error))
                    } else {
                        toolsViewModel.changeVideo()
                    }
                })
        compositeDisposable.add(
            RxUtils.clicks(binding.tvAudio)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val isClassStart = routerViewModel.isClassStarted.value == true   //判断是否已上课
                    if (!isClassStart) {
                        showToastMessage(getString(R.string.pad_class_start_tip))
                        return@subscribe
                    }
                    if (routerViewModel.broadcastStatus.value == true) {
                        showToastMessage(getString(com.baijiayun.liveuibase.R.string.bjy_live_broadcast_operate_tip))
                        return@subscribe
                    }
                    if (!clickableCheck()) {
                        showToastMessage(getString(R.string.live_frequent_error))
                    } else {
                        // A student added to the active list, with the on/off-stage mic tip
                        // enabled and no mic attached, asks for mic permission instead of toggling
                        // the mic. Every other case calls changeAudio.
                        if (routerViewModel.isActiveUserAdd && routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student
                                && routerViewModel.liveRoom.partnerConfig.enableTipOnOffStageMic && !routerViewModel.liveRoom.recorder.isAudioAttached) {
                            showToastMessage(getString(R.string.bjy_base_request_open_mic_please_wait))
                            routerViewModel.liveRoom.speakQueueVM.requestMicApply()
                        } else {
                            toolsViewModel.changeAudio()
                        }
                    }
                })

        compositeDisposable.add(
            RxUtils.clicks(binding.tvSpeakApply)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The speak request checks the room's live broadcasting flag, while the camera
                    // and mic buttons check the router's broadcastStatus value.
                    if (routerViewModel.isClassStarted.value != true) {
                        showToastMessage(getString(R.string.live_hand_up_error))
                        return@subscribe
                    }
                    if (routerViewModel.liveRoom.isBroadcasting) {
                        showToastMessage(getString(com.baijiayun.liveuibase.R.string.bjy_live_broadcast_operate_tip))
                        return@subscribe
                    }
                    if (!clickableCheck()) {
                        showToastMessage(getString(R.string.live_frequent_error))
                    } else {
                        toolsViewModel.speakApply()
                    }
                })

        // Throttled to 400ms, a shorter window than the one-second media buttons.
        compositeDisposable.add(
            RxUtils.clicks(binding.menuExpandIv)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    routerViewModel.action2MenuDialog.value = true
                })

        // Visibility is set once at setup. Later changes to the screenshot rule are not picked up.
        binding.screenShotIv.isVisible = !routerViewModel.disableScreenshot()
        compositeDisposable.add(
            RxUtils.clicks(binding.screenShotIv)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    routerViewModel.actionScreenShot.value = Unit
                })
        binding.floatingTv.setOnClickListener{
            routerViewModel.actionShowSendMessageFragment.value = ""
        }
    }

    override fun observeActions() {
        super.observeActions()
        // Registered forever so they fire regardless of fragment lifecycle state. onDestroyView
        // removes each of them.
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
        routerViewModel.switch2FullScreen.observeForever(switch2FullScreenObserver)
        routerViewModel.switch2MaxScreen.observeForever(switch2MaxScreenObserver)
    }

    /**
     * Both views start visible only when the floating-chat flag is on and video is full screen.
     * They are then forced off if showFloatChat is false, or if it is true or unset while a
     * warming-up video plays before class start.
     */
    private fun updateFloatChatVisible() {
        binding.floatingRecycler.isVisible = isShowChatFloat() && isVideoFullScreen
        binding.floatingTv.isVisible = isShowChatFloat() && isVideoFullScreen
        if (routerViewModel.showFloatChat.value != false) {
            if (routerViewModel.liveRoom.speakQueueVM.enableWarmingUpVideo() && !routerViewModel.liveRoom.isClassStarted) {
                binding.floatingRecycler.isVisible = false
                binding.floatingTv.isVisible = false
            }
        } else {
            binding.floatingRecycler.isVisible = false
            binding.floatingTv.isVisible = false
        }
    }

    private fun isShowChatFloat(): Boolean {
        return routerViewModel.liveRoom.partnerConfig.isEnableAutoVideoFullscreen
    }

    private fun observeSuccess() {
        activity?.let {
            // Scoped to the activity, so the same ToolsViewModel instance is returned on later
            // calls and shared with other fragments of that activity. The factory runs only when
            // none exists yet.
            toolsViewModel = ViewModelProvider(it, BaseViewModelFactory {
                ToolsViewModel(routerViewModel)
            }).get(ToolsViewModel::class.java)
        }
        // Subscribing comes before the observers are attached, so their first values already
        // reflect the subscribed view model.
        toolsViewModel.subscribe()
        observeToolsViewModel()
        observeRouterViewModel()
        if (routerViewModel.liveRoom.partnerConfig.industryType == 1) {//行业
            binding.rlSpeakWrapper.isVisible = false
        }
        // The "turn everyone off stage" button is for teachers only, and only when the partner
        // config enables it.
        if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Teacher
                && routerViewModel.liveRoom.partnerConfig.enableTurnOffAllActiveUsers) {
            binding.downSeatIv.isVisible = true
        } else {
            binding.downSeatIv.isVisible = false
        }
    }

    private fun observeToolsViewModel() {
        // These observers are bound to the fragment's lifecycle, not the view's. They stop at
        // fragment destruction, not at onDestroyView.
        toolsViewModel.showToastMessage.observe(this, Observer { showToastMessage(getString(it)) })
        toolsViewModel.showTeacherMenu.observe(this, Observer { showTeacherMenu() })
        toolsViewModel.showStudentMenu.observe(this, Observer { showStudentMenu() })
        toolsViewModel.showSpeakApplyCanceled.observe(this, Observer { showSpeakApplyCanceled() })
        toolsViewModel.showAutoSpeak.observe(this, Observer { showAutoSpeak() })
        toolsViewModel.showSpeakInviteDlg.observe(this, Observer { showSpeakInviteDlg(it) })
        toolsViewModel.setAudition.observe(this, Observer { setAudition() })
        toolsViewModel.showVideoStatus.observe(this, Observer { showVideoStatus(it) })
        toolsViewModel.showAudioStatus.observe(this, Observer { showAudioStatus(it) })
        toolsViewModel.enableSpeakerMode.observe(this, Observer {
            if (it) {
                enableSpeakerMode()
            } else {
                // Leaving speaker mode clears isActiveUserAdd, so the mic button goes back to
                // toggling the mic instead of applying for it.
                toolsViewModel.routerViewModel.isActiveUserAdd = false
                disableSpeakerMode()
            }
        })
        toolsViewModel.showForceSpeakDenyByServer.observe(this, Observer { showForceSpeakDenyByServer() })
        toolsViewModel.showSpeakClosedByServer.observe(this, Observer { showSpeakClosedByServer() })
        toolsViewModel.showSpeakApplyAgreed.observe(this, Observer { showSpeakApplyAgreed() })
        toolsViewModel.showSpeakApplyDisagreed.observe(this, Observer { showSpeakApplyDisagreed() })
        toolsViewModel.showForceSpeak.observe(this, Observer { showForceSpeak() })
        toolsViewModel.showSpeakClosedByTeacher.observe(this, Observer { showSpeakClosedByTeacher() })
        // The count-down action receives both the view model and this fragment.
        // showSpeakApplyCountDown is internal so that action can reach it.
        val countDownAction = LiveEEToolsFragmentSpeakApplyCountDownAction(toolsViewModel, this)
        toolsViewModel.showSpeakApplyCountDown.observe(this, Observer { countDownAction(it) })
        toolsViewModel.showForceSpeakDlg.observe(this, Observer { showForceSpeakDlg(it) })
        // Read hides only the count and keeps the icon. Unread with an empty list hides both;
        // otherwise both show with the list size.
        toolsViewModel.hasRead.observe(this, Observer {
            if (it) {
                binding.tvHandsUpCount.isVisible = false
            } else {
                if (toolsViewModel.handsUpList.value!!.isEmpty()) {
                    binding.ivHandsUpImg.isVisible = false
                    binding.tvHandsUpCount.isVisible = false
                    return@Observer
                }
                binding.ivHandsUpImg.isVisible = true
                binding.tvHandsUpCount.isVisible = true
                // Counts above 99 show a placeholder. For example, 120 raised hands shows "···"
                // and 5 shows "5".
                binding.tvHandsUpCount.text = if (toolsViewModel.handsUpList.value!!.size > 99)
                    "···" else "${toolsViewModel.handsUpList.value!!.size}"
            }
        })
    }

    private fun observeRouterViewModel() {
        // Index 0 means no interactive panel covers the bar, so both containers show. Any other
        // index hides them.
        routerViewModel.interactiveIndex.observe(this, Observer {
            it ?: return@Observer
            if (it.first == 0) {
                binding.leftContainer.isVisible = true
                binding.rightContainer.isVisible = true
                // Opening chat enables the 60dp margins and applies them right away in the
                // non-full-screen layout.
                if ("chat" == it.second) {
                    isFirstChatMargin = true
                    updateWhenFullScreenChange(false)
                }
            } else {
                binding.leftContainer.isVisible = false
                binding.rightContainer.isVisible = false
            }
        })
        // Class start hides the start button. In Single, SmallGroup and OneOnOne rooms it also
        // hides the speak wrapper for non-audition students, since they speak without applying.
        routerViewModel.isClassStarted.observe(this, Observer {
            if (it == true) {
                binding.btStartClass.isVisible = false
                if (isAutoSpeak() && routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student
                        && !routerViewModel.liveRoom.isAudition) {
                    showAutoSpeak()
                }
                showBottomMenu()
            } else {
                // Before class the start button shows only when enableStartClass allows it for
                // this room.
                binding.btStartClass.isVisible = enableStartClass(routerViewModel.liveRoom)
                hideBottomMenu()
            }
        })
        routerViewModel.classEnd.observe(this, Observer {
            it ?: return@Observer
            showToastMessage(getString(com.baijiayun.liveuibase.R.string.live_message_le,
                getString(com.baijiayun.livecore.R.string.lp_override_class_end)))
        })
        // The Q&A dot is wired only if the Q&A button is enabled at setup time. The dot is
        // suppressed while the Q&A panel is open.
        if (enableQaBtn()) {
            routerViewModel.hasNewQa.observe(this, Observer {
                binding.qaTip.isVisible = (it == true) && !routerViewModel.isQaOpen
            })
        }
        routerViewModel.showRollCall.observe(this, Observer {
            it ?: return@Observer
            // A first value of -1 is ignored. Any other value lights the toolbox dot only when
            // roll call is enabled for the room.
            if (it.first != -1)
                if (enableRollCall(routerViewModel.liveRoom)) {
                    binding.toolboxTip.isVisible = true
                }
        })
        routerViewModel.dismissRollCall.observe(this, Observer {
            // Only teachers and assistants clear the dot, and only on an explicit false.
            if (it == false && routerViewModel.liveRoom.isTeacherOrAssistant) {
                binding.toolboxTip.isVisible = false
            }
        })
        // True recomputes through updateFloatChatVisible, which can still hide the views. False
        // hides them outright.
        routerViewModel.showFloatChat.observe(this, Observer {
            if (it) {
                updateFloatChatVisible()
                return@Observer
            }
            binding.floatingRecycler.isVisible = false
            binding.floatingTv.isVisible = false
        })
    }

    private fun enableSpeakerMode() {
        // A partner setting of 1 keeps the camera button hidden in speaker mode. The mic button
        // always appears.
        if (routerViewModel.liveRoom.partnerConfig.liveHideStudentCamera != 1) {
            binding.tvVideo.isVisible = true
        }
        binding.tvAudio.isVisible = true
    }

    private fun disableSpeakerMode() {
        binding.tvVideo.isVisible = false
        binding.tvAudio.isVisible = false
    }

    override fun getLayoutId() = R.layout.bjy_ee_fragment_tools

    private fun updateAVButtonVisibility() {
        // Warming-up video, full screen, or a mock or push room hides both buttons. Otherwise they
        // are shown only in speaker mode; outside it the current visibility is left as is.
        if (enableWarmingUpVideo() || isFullScreen || isMockOrPushLive()) {
            binding.tvVideo.isVisible = false
            binding.tvAudio.isVisible = false
        } else
            if (toolsViewModel.enableSpeakerMode.value == true) {
                binding.tvVideo.isVisible = !liveHideStudentCamera()
                binding.tvAudio.isVisible = true
            }
    }

    private fun showSpeakInviteDlg(invite: Int) {
        // An invite value of 0 withdraws any showing dialog. A nonzero value while the dialog is
        // already up is ignored, so repeated invites never stack dialogs.
        if (invite == 0) {
            speakInviteDlg?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            return
        } else {
            speakInviteDlg?.let {
                if (it.isShowing) {
                    return
                }
            }
        }
        context?.let {
            speakInviteDlg = ThemeMaterialDialogBuilder(it)
                    .content(com.baijiayun.liveuibase.R.string.live_invite_speak_tip)
                    .positiveText(getString(com.baijiayun.liveuibase.R.string.live_agree))
                    .negativeText(getString(com.baijiayun.liveuibase.R.string.live_disagree))
                    .cancelable(false)
                    .onPositive { dialog, _ ->
                        toolsViewModel.onSpeakInvite(1)
                        dialog.dismiss()
                        // Agreeing leaves full screen, so the tool bar and the user's own video
                        // become visible.
                        routerViewModel.exitFullScreen()
                    }
                    .onNegative { dialog, _ ->
                        toolsViewModel.onSpeakInvite(0)
                        dialog.dismiss()
                    }
                    .build()
            // The dialog is built even if it cannot be shown now. It is stored but not displayed.
            if (canShowDialog(this)) speakInviteDlg?.show()
        }
    }

    private fun setAudition() {
        binding.tvAudio.isVisible = false
        binding.tvVideo.isVisible = false
    }

    private fun showVideoStatus(isOn: Boolean) {
        binding.tvVideo.setChecked(isOn)
        showToastMessage(getString(if (isOn) R.string.live_camera_on else R.string.live_camera_off))
    }

    private fun showAudioStatus(isOn: Boolean) {
        binding.tvAudio.setChecked(isOn)
        showToastMessage(getString(if (isOn) R.string.live_mic_on else R.string.live_mic_off))
    }

    private fun showForceSpeakDenyByServer() {
        showToastMessage(getString(R.string.live_force_speak_closed_by_server))
        binding.tvSpeakApply.setChecked(false)
        binding.tvCountDown.visibility = View.INVISIBLE
    }

    private fun showSpeakClosedByServer() {
        showToastMessage(getString(R.string.live_media_speak_closed_by_server))
        binding.tvSpeakApply.setChecked(false)
        binding.tvCountDown.visibility = View.INVISIBLE
    }

    private fun showTeacherMenu() {
        binding.menuToolboxIv.isVisible = checkToolboxCanUse()
        binding.tvSpeakApply.isVisible = false
    }

    private fun showStudentMenu() {
        binding.tvSpeakApply.isVisible = true
    }

    private fun checkToolboxCanUse(): Boolean {
        var canUse = false
        // Returns true if any entry of the toolbox enable array is true; an empty array gives
        // false. For example, [false, true, false] gives true.
        ToolboxWindow.getEnableArray(routerViewModel.liveRoom,
                routerViewModel.isLiveEE()).forEach {
            if (canUse || it)
                canUse = true
        }
        return canUse
    }

    private fun showAutoSpeak() {
        binding.rlSpeakWrapper.isVisible = false
    }

    private fun showSpeakApplyAgreed() {
        showToastMessage(getString(R.string.live_media_speak_apply_agree))
        binding.tvSpeakApply.setChecked(true)
        binding.tvCountDown.visibility = View.INVISIBLE
    }

    private fun showSpeakApplyDisagreed() {
        binding.tvSpeakApply.isEnabled = true
        binding.tvSpeakApply.setChecked(false)
        showToastMessage(getString(R.string.live_media_speak_apply_disagree))
        binding.tvCountDown.visibility = View.INVISIBLE
    }

    private fun showForceSpeakDlg(it: Int) {
        if (canShowDialog(this)) {
            // Any full-screen view is left before the notice. An older notice is dismissed so only
            // the latest one is shown.
            routerViewModel.exitFullScreen()
            forceSpeakDlg?.let { d ->
                if (d.isShowing) {
                    d.dismiss()
                }
            }
            context?.let { it1 ->
                forceSpeakDlg = ThemeMaterialDialogBuilder(it1)
                        .content(it)
                        .positiveText(getString(R.string.live_i_got_it))
                        .onPositive { d, _ ->
                            d.dismiss()
                        }
                        .canceledOnTouchOutside(true)
                        .build()
                if (canShowDialog(this)) forceSpeakDlg?.show()
            }
        }
    }

    private fun showSpeakClosedByTeacher() {
        binding.tvSpeakApply.setChecked(false)
        binding.tvCountDown.visibility = View.INVISIBLE
    }

    private fun showSpeakApplyCanceled() {
        binding.tvSpeakApply.isEnabled = true
        binding.tvSpeakApply.setChecked(false)
        binding.tvCountDown.visibility = View.INVISIBLE
    }

    private fun showForceSpeak() {
        binding.tvSpeakApply.setChecked(true)
        binding.tvCountDown.visibility = View.INVISIBLE
    }

    internal fun showSpeakApplyCountDown(countDownTime: Int, total: Int) {
        binding.tvCountDown.isVisible = true
        // Float division gives the remaining fraction: 15 of 30 seconds is 0.5, not integer 0.
        binding.tvCountDown.setRatio(countDownTime.toFloat() / total)
    }

    /**
     * Single, SmallGroup and OneOnOne rooms count as auto-speak. Every other room type needs a
     * speak request.
     */
    private fun isAutoSpeak() = routerViewModel.liveRoom.roomInfo.roomType == LPConstants.LPRoomType.Single
            || routerViewModel.liveRoom.roomInfo.roomType == LPConstants.LPRoomType.SmallGroup
            || routerViewModel.liveRoom.roomInfo.roomType == LPConstants.LPRoomType.OneOnOne

    private fun checkWarmingUpVideoPlaying() {
        // Hides the side containers while the inherited warming-up check holds and shows them
        // otherwise. Both helpers do nothing unless the speak queue enables warming-up video.
        if (enableWarmingUpVideo()) {
            hideBottomMenu()
        } else {
            showBottomMenu()
        }
    }

    private fun showBottomMenu() {
        // With no warming-up video configured, the containers stay under the control of
        // interactiveIndex and are not touched here.
        if (!routerViewModel.liveRoom.speakQueueVM.enableWarmingUpVideo()) {
            return
        }
        binding.leftContainer.isVisible = true
        binding.rightContainer.isVisible = true
    }

    private fun hideBottomMenu() {
        if (!routerViewModel.liveRoom.speakQueueVM.enableWarmingUpVideo()) {
            return
        }
        binding.leftContainer.isVisible = false
        binding.rightContainer.isVisible = false
    }

    private fun updateWhenFullScreenChange(isFullScreen: Boolean) {
        binding.apply {
            if (isLiveWall) {
                // In live-wall rooms the full-screen button is shown only while in full screen, so
                // it serves as the exit control.
                fullScreenIv.isVisible = isFullScreen
            }
            if (isFirstChatMargin) {
                // Once chat has been shown, both containers sit 60dp up outside full screen and
                // drop to 0 in full screen.
                val bottomMargin = 60.dp
                val leftParams = leftContainer.layoutParams as ConstraintLayout.LayoutParams
                leftParams.bottomMargin = if (isFullScreen) 0 else bottomMargin
                leftContainer.layoutParams = leftParams
                val rightParams = rightContainer.layoutParams as ConstraintLayout.LayoutParams
                rightParams.bottomMargin = if (isFullScreen) 0 else bottomMargin
                rightContainer.layoutParams = rightParams
            }
        }
    }


}
