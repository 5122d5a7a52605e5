/*
 * Enters a live room from the intent extras, covers the screen with a loading fragment while it
 * connects, and builds the room's screen once navigateToMain is called. All shared state goes
 * through routerViewModel: it holds the LiveRoom and carries the LiveData actions that
 * observeActions registers once in onCreate. liveShowRoomViewModel is the scope for the per-room
 * Rx subscriptions, and reEnterRoom clears its compositeDisposable before quitting the old room
 * and entering again. Failures go through showError, which swaps the loading fragment for the
 * error fragment. The activity is also the RouterListener through which toolbox windows reach the
 * room and the window layer.
 */
package com.baijiayun.liveshow.ui

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPError
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel
import com.baijiayun.livebase.models.LPSignEnterRoomModel
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livebase.widgets.dialog.preview.ChatSavePicDialogFragment
import com.baijiayun.livebase.widgets.BaseMessageSendFragment
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.LPBJTimerModel
import com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener
import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.livecore.models.httpresponse.LPLiveCardModel
import com.baijiayun.livecore.models.imodels.IAnnouncementModel
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveshow.ui.card.LiveShowCardPicturePreviewDialog
import com.baijiayun.liveshow.ui.card.LiveShowCardWebViewPreviewDialog
import com.baijiayun.liveshow.ui.chat.ChatBannerAdapter
import com.baijiayun.liveshow.ui.chat.ChatViewModel
import com.baijiayun.liveshow.ui.chat.LiveShowChatFragment
import com.baijiayun.liveshow.ui.chat.LiveShowMessageSendFragment
import com.baijiayun.liveshow.ui.databinding.BjyShowActivityLiveShowBinding
import com.baijiayun.liveshow.ui.error.LiveShowErrorFragment
import com.baijiayun.liveshow.ui.loading.LoadingPadFragment
import com.baijiayun.liveshow.ui.mainvideopanel.LiveShowVideoFragment
import com.baijiayun.liveshow.ui.ppt.LiveShowPPTFragment
import com.baijiayun.liveshow.ui.toolbox.more.LiveShowSettingDialogFragment
import com.baijiayun.liveshow.ui.toolbox.more.redpacket.LiveShowRedPacketPublishWindow
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.PhoneBindDialog
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.RechargeDialogFragment
import com.baijiayun.liveshow.ui.toolbox.reward.dialog.RewardNavigationDialogFragment
import com.baijiayun.liveshow.ui.toolbox.speak.SpeakListDialogFragment
import com.baijiayun.liveshow.ui.toolbox.speak.StudentSpeakMenuDialogFragment
import com.baijiayun.liveshow.ui.user.LiveShowUserFragment
import com.baijiayun.liveshow.ui.view.AnnDialog
import com.baijiayun.liveshow.ui.view.CustomerGiftView
import com.baijiayun.liveshow.ui.wxapi.LiveShowWePayImpl
import com.baijiayun.liveshow.ui.wxapi.WePayAPI
import com.baijiayun.liveuibase.base.BaseWindow
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity
import com.baijiayun.liveuibase.base.RouterListener
import com.baijiayun.liveuibase.error.ErrorFragmentModel
import com.baijiayun.liveuibase.error.ErrorType
import com.baijiayun.liveuibase.liveshow.shop.ShopContainerFragment
import com.baijiayun.liveuibase.liveshow.shop.ShopExplainFragment
import com.baijiayun.liveuibase.ppt.PadPPTView
import com.baijiayun.liveuibase.toolbox.lottery.LotteryAnimFragment
import com.baijiayun.liveuibase.utils.enableStartClass
import com.baijiayun.liveuibase.utils.showToastMessage
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/**
 * The live-sell room. It enters the room that the intent names (a join-code model under "code" or
 * a sign model under "sign"), with the loading screen over it until the room is in, then shows
 * the presenter's room: header, chat, menus, shop, gifts and lottery; the error screen when the
 * room fails.
 */
class LiveShowActivity : LiveRoomBaseActivity(), RouterListener {

    /**
     * shopFragment lives in the companion, so it is shared by every instance of this activity and
     * stays set after one closes until setLiveShowShopFragment replaces it.
     */
    companion object {
        /** The host's own shop screen (LiveShowSDKWithUI.setShopFragment); a default one otherwise. */
        private var shopFragment: Fragment? = null

        /**
         * Passing null makes both the shop menu and the close action fall back to
         * defaultShopFragment.
         */
        @JvmStatic
        fun setLiveShowShopFragment(fragment: Fragment?) {
            shopFragment = fragment
        }

        /** How long a gift without an animation stays on screen. */
        private const val STATIC_GIFT_MILLIS = 2000L
    }

    /**
     * Assigned in onCreate before anything reads it; bannerAdapter and every observer body
     * dereference it, so none of them may run earlier.
     */
    private lateinit var binding: BjyShowActivityLiveShowBinding

    /** The default shop screen of this room, when the host set none. */
    private val defaultShopFragment: Fragment by lazy { ShopContainerFragment() }

    /**
     * Obtained through this activity's ViewModelProvider, so repeated reads and configuration
     * changes give the same RouterViewModel, and with it the same liveRoom and actions.
     */
    val routerViewModel: RouterViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { RouterViewModel() })[RouterViewModel::class.java]
    }
    /**
     * Building it reads routerViewModel, so the router is created first. It also serves as the
     * AutoDispose scope for the room subscriptions made in initMenus and observeRoom.
     */
    val liveShowRoomViewModel: LiveShowRoomViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { LiveShowRoomViewModel(routerViewModel) })[LiveShowRoomViewModel::class.java]
    }
    /**
     * showError fills this model with init before it adds the error fragment.
     */
    private val errorModel: ErrorFragmentModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { ErrorFragmentModel() })[ErrorFragmentModel::class.java]
    }

    /**
     * Set to null once removed, so later removeFragment calls receive null rather than a detached
     * fragment.
     */
    var loadingFragment: LoadingPadFragment? = null
    var lotteryAnimFragment: LotteryAnimFragment? = null
    private var errorFragment: LiveShowErrorFragment? = null

    /** The card the teacher showed last; its strip in the header opens it again. */
    var cardModel: LPLiveCardModel? = null

    /** Whether the start of the class lets a swipe clear the screen again (StartClassButtonHandler). */
    val isClearScreenDragEnable = true

    /**
     * Created with the activity; callUpWePay registers a fresh result callback on it before each
     * payment.
     */
    private val wePay: WePayAPI = LiveShowWePayImpl()

    /** The header's pinned messages, with the chat's view model: the first and last come twice, so a swipe goes round. */
    private val bannerAdapter by lazy {
        // This lazy block runs on first use, so the page callback is registered once for the pager
        // and not once per sticky-message update.
        val pager = binding.topHeaderLayout.viewPager
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Worked example: for messages A, B, C the wrapped list must read C, A, B, C, A
                // (itemCount 5, last 4). Settling on index 0 jumps to 3, the real C; settling on 4
                // jumps to 1, the real A.
                val last = pager.adapter!!.itemCount - 1
                // The jump waits for SCROLL_STATE_IDLE and runs without animation, so the swap to
                // the matching copy happens after the swipe settles and isn't seen.
                if (state == ViewPager2.SCROLL_STATE_IDLE) when (pager.currentItem) {
                    0 -> pager.setCurrentItem(last - 1, false)
                    last -> pager.setCurrentItem(1, false)
                }
            }
        })
        // Asks the activity's ViewModelProvider, so this adapter shares the ChatViewModel instance
        // stored for ChatViewModel in this activity.
        ChatBannerAdapter(ViewModelProvider(this, BaseViewModelFactory { ChatViewModel(routerViewModel) })[ChatViewModel::class.java])
            .also { pager.adapter = it }
    }
    /**
     * Counts taps on the like button for this activity instance only; entering the room again does
     * not reset it.
     */
    private var likeCount = 0

    override fun getRouterListener(): RouterViewModel = routerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BjyShowActivityLiveShowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs once per activity instance; reEnterRoom calls enterRoom alone, so these observers
        // are not added twice.
        observeActions()
        enterRoom()
    }

    private fun observeActions() {
        // Null values are ignored, so only a real request starts the quit-and-enter cycle.
        routerViewModel.actionReEnterRoom.observe(this) { if (it != null) reEnterRoom() }
        // removeFragment receives whatever errorFragment holds, which is null if no error has been
        // shown.
        routerViewModel.actionDismissError.observe(this) { removeFragment(errorFragment) }
        routerViewModel.actionExit.observe(this) { finish() }
        // A kick-out value takes the same path as any in-room failure, and handleLivingError picks
        // the handling from its code.
        routerViewModel.actionKickOut.observe(this) { if (it != null) handleLivingError(it) }
        routerViewModel.actionShowToast.observe(this) { showToastMessage(this, it) }
        routerViewModel.action2Report.observe(this) { showReportDialog(it) }
        // The value is a string resource id, resolved with getString before it is shown.
        liveShowRoomViewModel.showToastMessage.observe(this) { if (it != null) showToastMessage(this, getString(it)) }
        // Registered once for the activity, so that a room entered again neither doubles them nor
        // hands them their last value again.
        routerViewModel.isClassStarted().observe(this) {
            // The placeholder stays visible until the value is true; null counts as not started.
            binding.placeHolderContainer.root.visibility = if (it == true) View.GONE else View.VISIBLE
            StartClassButtonHandler(routerViewModel, this).invoke(it)
        }
        // Null is skipped, so only a real end-of-class value reaches ClearScreenDragHandler.
        routerViewModel.classEnd.observe(this) { if (it != null) ClearScreenDragHandler(routerViewModel, this).invoke(it) }
        routerViewModel.teacherIn.observe(this) {
            // The pair's first element says whether the teacher is present and its second is that
            // user; when the teacher is absent, the header shows the room title.
            binding.topHeaderLayout.tvPresenterName.text = if (it.first) it.second.name else routerViewModel.liveRoom.roomInfo.title
        }
        routerViewModel.speakApplyCount.observe(this) { SpeakApplyCountHandler(routerViewModel, this).invoke(it) }
        routerViewModel.updateTeacherSpeakButton.observe(this) { if (it != null) SpeakQueueHandler(routerViewModel, this).invoke(it) }
        // Only status 1 acts here. speakApplyStatus is set to 1 before the request goes out and
        // returns to 0 when the request times out; countdown ticks are ignored.
        routerViewModel.speakStatus.observe(this) {
            if (it == 1) {
                routerViewModel.speakApplyStatus.value = 1
                routerViewModel.liveRoom.speakQueueVM.requestSpeakApply(object : OnSpeakApplyCountDownListener {
                    override fun onTimeOut() {
                        routerViewModel.speakApplyStatus.value = 0
                    }

                    override fun onTimeCountDown(counter: Int, timeOut: Int) {
                    }
                })
            }
        }
        routerViewModel.actionProductVisible.observe(this) { ShopMenuVisibilityHandler(routerViewModel, this).invoke(it) }
        // Uses the same shopFragment-or-default expression as the shop menu, so it removes the
        // instance that the menu added.
        routerViewModel.actionCloseShopFragment.observe(this) { if (it != null) removeFragment(shopFragment ?: defaultShopFragment) }
        routerViewModel.actionLiveGiftSend.observe(this) { GiftEffectHandler(routerViewModel, this).invoke(it) }
        routerViewModel.actionMessageGift.observe(this) { FloatGiftHandler(routerViewModel, this).invoke(it) }
        routerViewModel.action2Lottery.observe(this) { if (it != null) showLotteryAnim(it) }
        // A command lottery shows its command; tapping the bubble sends that command text as an
        // ordinary chat message.
        routerViewModel.actionCommandLotteryStart.observe(this) {
            binding.lotteryContainer.visibility = View.VISIBLE
            binding.lotteryContainer.setCommandText(it.command)
            binding.lotteryContainer.setBubbleContainerVisible(it.showCommand)
            binding.lotteryContainer.setBubbleClickListener { command -> routerViewModel.liveRoom.chatVM.sendMessage(command) }
        }
        routerViewModel.notifyLotteryEnd.observe(this) { binding.lotteryContainer.visibility = View.GONE }
        // A new dialog per event, wired to the room's liveShowVM and to a PhoneBindCallback that
        // holds this activity and the router.
        routerViewModel.showPhoneBindDialog.observe(this) {
            PhoneBindDialog(this, PhoneBindCallback(this, routerViewModel)).apply { setViewModel(routerViewModel.liveRoom.liveShowVM) }.show()
        }
        // Only true opens the recharge dialog; false and null do nothing.
        routerViewModel.showRechargeFragment.observe(this) { if (it == true) showDialogFragment(RechargeDialogFragment(routerViewModel)) }
        // The callback is registered again before each payment, and it shows only non-empty result
        // messages.
        routerViewModel.callUpWePay.observe(this) { model ->
            wePay.registerPayCallback { _, message -> if (!message.isNullOrEmpty()) showToastMessage(this, message) }
            wePay.startWePay(this, model)
        }
        routerViewModel.showCardWebViewPreviewDialog.observe(this) {
            // Copied to a local val because cardModel is a mutable property; the card dialog opens
            // only for true when a card has been shown.
            val card = cardModel
            if (it == true && card != null) showDialogFragment(LiveShowCardWebViewPreviewDialog.newInstance(card))
        }
        routerViewModel.showSavePicDialog.observe(this) { if (it != null) showDialogFragment(ChatSavePicDialogFragment(it)) }
    }

    private fun enterRoom() {
        // The loading fragment goes into full_container before the SDK call, so it covers the
        // screen for the whole entry.
        loadingFragment = LoadingPadFragment.newInstance().also { replaceFragment(R.id.full_container, it) }
        // The as? casts give null when an extra is absent or of another type, so a wrong extra
        // ends in the invalid-parameters branch.
        val codeModel = intent.getSerializableExtra("code") as? LPJoinCodeEnterRoomModel
        val signModel = intent.getSerializableExtra("sign") as? LPSignEnterRoomModel
        val listener = RoomStatusListener(this)
        // When both extras are present the join code wins. With neither, handleLaunchError gets
        // CODE_ERROR_INVALID_PARAMS, which maps to the finish handling, and liveRoom stays
        // unassigned.
        when {
            // The LiveRoom returned by the SDK is stored in routerViewModel, where every later
            // step reads it. RoomStatusListener receives this activity, so room status reaches it
            // through that listener.
            codeModel != null -> routerViewModel.liveRoom = LiveSDK.enterRoom(this, codeModel, listener)
            signModel != null -> routerViewModel.liveRoom = LiveSDK.enterRoom(this, signModel, listener)
            else -> handleLaunchError(LPError(LPError.CODE_ERROR_INVALID_PARAMS, getString(R.string.bjy_base_enter_room_params_error)))
        }
    }

    /**
     * Order matters: the error screen goes first, then the old room's subscriptions are cleared,
     * then the old room quits, and only then does a new entry start.
     */
    private fun reEnterRoom() {
        removeFragment(errorFragment)
        liveShowRoomViewModel.compositeDisposable.clear()
        // Guarded because a first attempt with invalid parameters never assigns liveRoom.
        if (routerViewModel.isLiveRoomInitialized) {
            routerViewModel.liveRoom.quitRoom()
        }
        // Reset to false so that the navigation flag starts unset for the next entry.
        routerViewModel.actionNavigateToMain.value = false
        enterRoom()
    }

    /** The room could not be entered: wrong parameters close the room, anything else may retry. */
    fun handleLaunchError(error: LPError) {
        // For example, missing intent extras give CODE_ERROR_INVALID_PARAMS and so
        // ERROR_HANDLE_FINISH; a network or server code gives ERROR_HANDLE_REENTER.
        val handlerWay = if (error.code == LPError.CODE_ERROR_INVALID_PARAMS) ErrorType.ERROR_HANDLE_FINISH else ErrorType.ERROR_HANDLE_REENTER
        showError(handlerWay, error)
    }

    /** The room failed once in: a kick-out closes it, a second login elsewhere may take it back, the rest reconnects. */
    fun handleLivingError(error: LPError) {
        // Both kick-out codes finish the room, a login conflict gets its own handling, and every
        // other code is treated as reconnectable.
        val handlerWay = when (error.code) {
            LPError.CODE_ERROR_LOGIN_CONFLICT -> ErrorType.ERROR_HANDLE_CONFLICT
            LPError.CODE_ERROR_LOGIN_KICK_OUT, LPError.CODE_ERROR_KICK_OUT_WITH_API -> ErrorType.ERROR_HANDLE_FINISH
            else -> ErrorType.ERROR_HANDLE_RECONNECT
        }
        showError(handlerWay, error)
    }

    private fun showError(handlerWay: ErrorType, error: LPError) {
        // Fragment transactions are skipped once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        // The model is filled before the fragment is added; a null error message becomes an empty
        // string.
        errorModel.init(handlerWay, true, getString(R.string.bjy_base_error_title), error.message ?: "")
        // Both the loading screen and any earlier error screen are removed, so at most one error
        // fragment is ever attached.
        removeFragment(loadingFragment)
        loadingFragment = null
        removeFragment(errorFragment)
        errorFragment = LiveShowErrorFragment().also { replaceFragment(R.id.activity_live_room_pad_room_error_container, it) }
    }

    /** The room is in: the loading screen goes and the room's screen is set up. */
    fun navigateToMain() {
        // Every step below reads routerViewModel.liveRoom, so this may only run after enterRoom
        // has assigned it.
        removeFragment(loadingFragment)
        loadingFragment = null
        val liveRoom = routerViewModel.liveRoom
        // Subscriptions start before the header and menus are built, ahead of the views that
        // depend on them.
        liveShowRoomViewModel.subscribe()
        initHeader()
        initMenus()
        observeRoom()
        replaceFragment(R.id.mainVideoContainer, LiveShowVideoFragment())
        replaceFragment(R.id.chatContainer, LiveShowChatFragment())
        if (isPPTMode(routerViewModel)) {
            // The PPT view is created once per router view model and reused when the room is
            // entered again.
            if (routerViewModel.ppt == null) routerViewModel.ppt = PadPPTView(this, routerViewModel)
            replaceFragment(R.id.pptContainer, LiveShowPPTFragment())
        }
        // Only students get the product-explain panel.
        if (!liveRoom.isTeacherOrAssistant) {
            replaceFragment(R.id.productExplainContainer, ShopExplainFragment.newInstance())
        }
        // The exit text shows while the screen is cleared; tapping it calls clear(false) to bring
        // the views back.
        binding.clearScreenContainer.setOnClearListener { cleared ->
            binding.exitClearedTv.visibility = if (cleared) View.VISIBLE else View.GONE
        }
        binding.exitClearedTv.setOnClickListener { binding.clearScreenContainer.clear(false) }
        // Pushes the room's current class state into the LiveData, which fires the observer that
        // hides the placeholder and updates the start-class button.
        routerViewModel.isClassStarted().value = liveRoom.isClassStarted
    }

    private fun initHeader() {
        val header = binding.topHeaderLayout
        val liveRoom = routerViewModel.liveRoom
        // Falls back to the room title when there is no presenter yet.
        header.tvPresenterName.text = liveRoom.presenterUser?.name ?: liveRoom.roomInfo.title
        // The avatar is loaded only for a non-empty URL; otherwise the image view keeps what it
        // had.
        liveRoom.presenterUser?.avatar?.takeIf { it.isNotEmpty() }?.let { Glide.with(this).load(it).into(header.ivAvatar) }
        showOnlineUsers(liveRoom.onlineUserVM.onlineUserList)
        showAnnouncement(liveRoom.announcement)
        showStickyMessages(liveRoom.chatVM.stickyMessages)
        // The announcement is read from the room when tapped, so the dialog shows the latest one
        // and not the one present at setup.
        header.headerAnnouncementContainer.setOnClickListener { showDialogFragment(AnnDialog().apply { annModel = liveRoom.announcement }) }
        header.closeIv.setOnClickListener { finish() }
        header.userCountTv.setOnClickListener { showDialogFragment(LiveShowUserFragment.newInstance()) }
        // The card is read when tapped; before any card has been shown, the tap does nothing.
        header.cardCl.setOnClickListener { cardModel?.let { showCardPreviewDialog(it) } }
    }

    /** The online count, and the avatars of the first three online users. */
    private fun showOnlineUsers(users: List<IUserModel>) {
        val header = binding.topHeaderLayout
        // Two header views both show the count, one as a bare number and one through a formatted
        // string.
        header.userCountTv.text = users.size.toString()
        header.tvUserCount.text = getString(R.string.live_show_user_count, users.size)
        // Example: with 2 users, user1Iv and user2Iv are visible and user3Iv is gone. An empty
        // avatar string is passed to Glide as null.
        listOf(header.user1Iv, header.user2Iv, header.user3Iv).forEachIndexed { i, view ->
            view.visibility = if (i < users.size) View.VISIBLE else View.GONE
            Glide.with(this).load(users.getOrNull(i)?.avatar?.ifEmpty { null }).into(view)
        }
    }

    /** The announcement slot shows while the room has one. */
    private fun showAnnouncement(model: IAnnouncementModel?) {
        val header = binding.topHeaderLayout
        // Hidden when there is no announcement or its content is null or empty.
        header.headerAnnouncementContainer.visibility = if (model?.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        header.tvAnnouncementContent.text = model?.content
    }

    private fun showStickyMessages(messages: List<IMessageModel>) {
        binding.topHeaderLayout.viewPager.visibility = if (messages.isEmpty()) View.GONE else View.VISIBLE
        // An empty list goes to the adapter unchanged; any other list is wrapped by
        // ChatBannerMapper. Index 1 is then the first real message, as in the wrap example above.
        bannerAdapter.setData(if (messages.isEmpty()) messages else ChatBannerMapper(messages.toMutableList()))
        binding.topHeaderLayout.viewPager.setCurrentItem(1, false)
    }

    private fun initMenus() {
        val feature = binding.featureContainer
        val liveRoom = routerViewModel.liveRoom
        val isStudent = !liveRoom.isTeacherOrAssistant
        // Teachers and assistants always see the shop menu; students see it only while products
        // are visible.
        feature.shopMenuIv.visibility = if (isStudent && !liveRoom.liveShowVM.isProductVisible) View.GONE else View.VISIBLE
        feature.shopMenuIv.setOnClickListener {
            // Every tap replaces the shop container with the same fragment instance.
            replaceFragment(R.id.shopContainer, shopFragment ?: defaultShopFragment)
        }
        // Only students can send gifts.
        feature.giftMenuIv.visibility = if (isStudent) View.VISIBLE else View.GONE
        feature.giftMenuIv.setOnClickListener {
            showDialogFragment(RewardNavigationDialogFragment(listOf("gift", "cash"), routerViewModel))
        }
        feature.openChatRl.setOnClickListener {
            // Each tap builds a new send fragment with the room's emoji list; sent text goes
            // straight to the room chat.
            showDialogFragment(LiveShowMessageSendFragment.newInstance().apply {
                setEmojiList(liveRoom.chatVM.expressions)
                callback = object : BaseMessageSendFragment.MessageSendCallback {
                    override fun onSendMessage(message: String) = liveRoom.chatVM.sendMessage(message)
                }
            })
        }
        feature.likeMenuIv.setOnClickListener {
            feature.heartLayout.addFavor()
            // Pre-increment, so the first tap shows 1.
            feature.likeCountTv.text = (++likeCount).toString()
        }
        val studentSpeak = liveRoom.partnerConfig.enableSellLiveStudentSpeak
        // students raise hands while the teacher lets them
        val showSpeakApply = { forbidden: Boolean ->
            feature.speakApplyIv.visibility = if (isStudent && studentSpeak && !forbidden) View.VISIBLE else View.GONE
        }
        // Seeds the visibility from the current forbid status, then follows each change on the
        // main thread until the liveShowRoomViewModel scope ends.
        showSpeakApply(liveRoom.forbidRaiseHandStatus)
        liveRoom.observableOfForbidRaiseHand
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(com.uber.autodispose.AutoDispose.autoDisposable(liveShowRoomViewModel))
            .subscribe { showSpeakApply(it) }
        feature.speakApplyIv.setOnClickListener { showDialogFragment(StudentSpeakMenuDialogFragment(routerViewModel)) }
        // The call-management button is the teacher and assistant side of the same config switch.
        feature.callManageIc.visibility = if (!isStudent && studentSpeak) View.VISIBLE else View.GONE
        feature.callManageIc.setOnClickListener { showDialogFragment(SpeakListDialogFragment(routerViewModel)) }
        binding.btnStartClass.setOnClickListener { liveRoom.requestClassStart() }
    }

    /** Called once the room is in: the more menu, which shares the room when the host takes shares. */
    fun initShare() {
        // Each tap opens a new more-menu dialog bound to the router.
        binding.featureContainer.menuIv.setOnClickListener { showDialogFragment(LiveShowSettingDialogFragment(routerViewModel)) }
    }

    /** Per room: the start-class button, the online users, the announcement and the pinned messages follow the room just entered. */
    private fun observeRoom() {
        val liveRoom = routerViewModel.liveRoom
        // Only hides the start-class button; nothing in this activity shows it again.
        if (!enableStartClass(liveRoom)) binding.btnStartClass.visibility = View.GONE
        // Each stream re-renders through the same functions that initHeader used, so later updates
        // look the same as the first render.
        liveRoom.onlineUserVM.observableOfOnlineUser
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(com.uber.autodispose.AutoDispose.autoDisposable(liveShowRoomViewModel))
            .subscribe { showOnlineUsers(it) }
        liveRoom.observableOfAnnouncementChange
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(com.uber.autodispose.AutoDispose.autoDisposable(liveShowRoomViewModel))
            .subscribe { showAnnouncement(it) }
        liveRoom.chatVM.observableOfStickyMessages
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(com.uber.autodispose.AutoDispose.autoDisposable(liveShowRoomViewModel))
            .subscribe { showStickyMessages(it) }
    }

    private fun showLotteryAnim(result: LPLotteryResultModel) {
        // Any running lottery animation is removed first, so only one plays at a time.
        removeFragment(lotteryAnimFragment)
        lotteryAnimFragment = LotteryAnimFragment().also {
            // The listener holds this activity and the result; showLotteryInfo is the activity
            // method that takes a result.
            it.setAnimListener(LotteryAnimListener(this, result))
            replaceFragment(R.id.lottery_anim_container, it)
        }
    }

    /** The lottery animation is over: a command lottery's bubble goes with it. */
    fun showLotteryInfo(result: LPLotteryResultModel) {
        LPLogger.d("LiveShowActivity", "lottery result, type " + result.lotteryType)
        // Only lottery type 1 hides the command lottery bubble; other types leave it as it is.
        if (result.lotteryType == 1) binding.lotteryContainer.visibility = View.GONE
    }

    /** Opens the card the teacher showed: a web card in a web view, any other as a picture. */
    fun showCardPreviewDialog(model: LPLiveCardModel?) {
        if (model == null) return
        showDialogFragment(
            if (model.type == "link") LiveShowCardWebViewPreviewDialog.newInstance(model)
            else LiveShowCardPicturePreviewDialog.newInstance(model)
        )
    }

    /** A gift that floats up by the chat with the sender's name. */
    fun addGiftAnim(sendUserName: String?, giftUrl: String?) {
        // Each gift gets its own view in giftContainer, so several gifts can float at once.
        val giftView = CustomerGiftView(this)
        binding.giftContainer.addView(giftView)
        giftView.setUserName(sendUserName ?: "")
        if (!giftUrl.isNullOrEmpty()) giftView.loadImage(giftUrl)
        // The view removes itself from the container when its animation ends.
        giftView.startAnim { binding.giftContainer.removeView(giftView) }
    }

    /** An animated gift needs memory to spare: none while the system runs low. */
    fun hasEnoughMemory(): Boolean {
        val memoryInfo = ActivityManager.MemoryInfo()
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
        // Reflects only the system's lowMemory flag from getMemoryInfo.
        return !memoryInfo.lowMemory
    }

    /** Plays a gift's animation over the room; one that can't be decoded shows as its picture. */
    fun showSVGAGift(giftUrl: String?, imgUrl: String?) {
        // Each animated gift gets its own full-size view over the room; GiftSvgaCallback receives
        // this activity and the view.
        val svgaImageView = SVGAImageView(this)
        binding.dynamicGiftEffectsContainer.addView(svgaImageView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        svgaImageView.setCallback(GiftSvgaCallback(this, svgaImageView))
        SVGAParser.shareParser().decodeFromURL(URL(giftUrl), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaImageView.setVideoItem(videoItem)
                svgaImageView.startAnimation()
            }

            override fun onError() {
                binding.dynamicGiftEffectsContainer.removeView(svgaImageView)
                // Both failure paths end in giftAnimationEnd exactly once: directly when there is
                // no image, or after showStaticGift's delay.
                if (imgUrl.isNullOrBlank()) liveShowRoomViewModel.giftAnimationEnd() else showStaticGift(imgUrl)
            }
        }, null)
    }

    /** Shows a gift's picture in the middle of the room for a moment. */
    fun showStaticGift(imgUrl: String?) {
        val imageView = ImageView(this)
        // A square one third of the screen width; for example 1080 px wide gives a 360 by 360
        // image, centered.
        val size = resources.displayMetrics.widthPixels / 3
        binding.dynamicGiftEffectsContainer.addView(imageView, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        Glide.with(this).load(imgUrl).into(imageView)
        // The image is removed after STATIC_GIFT_MILLIS, then giftAnimationEnd reports that the
        // gift is done.
        imageView.postDelayed({
            binding.dynamicGiftEffectsContainer.removeView(imageView)
            liveShowRoomViewModel.giftAnimationEnd()
        }, STATIC_GIFT_MILLIS)
    }

    // Windows (the more menu's red packet) reach the room through the activity, as a RouterListener.
    private var redPacketPublishWindow: LiveShowRedPacketPublishWindow? = null

    /**
     * Reads the room from the router, so it is valid only after enterRoom has assigned it.
     */
    override fun getLiveRoom(): LiveRoom = routerViewModel.liveRoom

    override fun showWindow(window: BaseWindow, windowWidth: Int, windowHeight: Int, center: Boolean) {
        binding.liveShowToolboxWindowLayer.addWindow(window, windowWidth, windowHeight)
        // The window's layout params must be FrameLayout.LayoutParams; the gravity is set after
        // addWindow, once the view has them.
        if (center) (window.view.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
    }

    override fun destroyWindow(window: BaseWindow?) {
        // Null is a no-op. Otherwise the window leaves the layer first and then gets onDestroy.
        if (window == null) return
        binding.liveShowToolboxWindowLayer.removeWindow(window)
        window.onDestroy()
    }

    override fun showRedPacketPublish() {
        // At most one red packet window exists; further requests are ignored until it is
        // dismissed.
        if (redPacketPublishWindow != null) return
        redPacketPublishWindow = LiveShowRedPacketPublishWindow(this).also {
            showWindow(it, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true)
        }
    }

    override fun onDismissRedPacketPublish() {
        destroyWindow(redPacketPublishWindow)
        // Cleared so that the next request can open a new window.
        redPacketPublishWindow = null
    }

    // The live-sell room opens none of these windows.
    override fun requestPPTVideoSwitch(switchVideoToMain: Boolean) = Unit
    override fun showTimer(model: LPBJTimerModel?) = Unit
    override fun showResponderWindow() = Unit
    override fun onDismissSetting() = Unit
    override fun onDismissAnswerer() = Unit
    override fun onDismissAnnouncement() = Unit
    override fun onDismissQAInteractive() = Unit
    override fun onDismissAdminTimer() = Unit
    override fun onDismissRollCall(isAdmin: Boolean) = Unit

    override fun onDestroy() {
        super.onDestroy()
        // The room quits only if one was assigned, since entry may have failed on its parameters.
        if (routerViewModel.isLiveRoomInitialized) {
            routerViewModel.liveRoom.quitRoom()
        }
    }
}
