/*
 * Hosts the live classroom screen. After the base activity enters the room, it installs the video,
 * tools, interaction and speaker fragments, then turns view-model events into floating windows,
 * menus and dialogs. Every window except the student answerer is stacked in the toolbox layer, and
 * a shadow container is visible while that layer holds a window; most window fields are nulled
 * when their window is destroyed. Orientation drives layout: full-screen requests flip the
 * requested orientation and move the PPT or video view between containers, and configuration
 * changes post a runnable that re-lays out the overlays. Timers and subscriptions are RxJava
 * disposables stopped in release.
 */
package com.baijiayun.liveuiee

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.kt.removeViewFromParent
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.context.LPError
import com.baijiayun.livebase.utils.FileUtils
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.models.LPBJTimerModel
import com.baijiayun.liveuibase.announcement.AnnouncementPresenter
import com.baijiayun.liveuibase.base.BaseUIConstant
import com.baijiayun.liveuibase.base.BaseWindow
import com.baijiayun.liveuibase.base.LiveRoomActivity
import com.baijiayun.liveuibase.chat.DiscussionFragment
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.listeners.share.LPShareModel
import com.baijiayun.liveuibase.liveshow.shop.ShopContainerFragment
import com.baijiayun.liveuibase.liveshow.shop.ShopExplainFragment
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.SwitchableStatus
import com.baijiayun.liveuibase.speaklist.item.LocalItem
import com.baijiayun.liveuibase.toolbox.ToolboxWindow
import com.baijiayun.liveuibase.toolbox.answerer.AdminAnswererWindow
import com.baijiayun.liveuibase.toolbox.answerer.AnswererWindow
import com.baijiayun.liveuibase.toolbox.bonuspoints.BonusPointsWindow
import com.baijiayun.liveuibase.toolbox.livetimer.TimerPresenter
import com.baijiayun.liveuibase.toolbox.livetimer.TimerWindow
import com.baijiayun.liveuibase.toolbox.questionanswer.QAInteractiveWindow
import com.baijiayun.liveuibase.toolbox.redpacket.RedPacketPublishWindow
import com.baijiayun.liveuibase.toolbox.responder.ResponderWindow
import com.baijiayun.liveuibase.utils.isAdmin
import com.baijiayun.liveuibase.utils.showToastMessage
import com.baijiayun.liveuibase.widgets.dialog.CDNSwitchDialog
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder
import com.baijiayun.liveuibase.widgets.dialog.showClassSwitchDialog
import com.baijiayun.liveuibase.widgets.setting.SettingWindow
import com.baijiayun.liveuibase.widgets.setting.fragment.SettingOtherFragment
import com.baijiayun.liveuiee.common.CommonModel
import com.baijiayun.liveuiee.common.LiveEECommonDialog
import com.baijiayun.liveuiee.databinding.BjyEeActivityLiveRoomBinding
import com.baijiayun.liveuiee.menu.announcement.LiveEEAnnouncementWindow
import com.baijiayun.liveuiee.menu.pptmanage.PPTManagerWindow
import com.baijiayun.liveuiee.spealist.LiveEESpeakFragment
import com.baijiayun.liveuiee.widget.ClickFrameLayout
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.Pair

/**
 * Also acts as the toolbox click listener; each toolbox tool callback first destroys the toolbox
 * window, then opens its own tool.
 */
class LiveEERoomActivity : LiveRoomActivity(), ToolboxWindow.OnClickListener {
    companion object {
        /**
         * Seconds without a tap on the main video before the room title hides; compared against
         * noTouchTime, which the auto-hide interval raises by one each second.
         */
        const val AUTO_HIDE_TIME_OUT = 5L

        /**
         * Held in the companion, so it is shared by every instance of this activity and outlives
         * recreation; if still null on the first shop tap, a ShopContainerFragment is created and
         * kept here.
         */
        private var shopFragment: Fragment? = null

        @JvmStatic
        fun setLiveShowShopFragment(fragment: Fragment?) {
            shopFragment = fragment
        }
    }

    /** 无操作计时（秒），达到 AUTO_HIDE_TIME_OUT 后隐藏标题 */
    private var noTouchTime = 0

    /**
     * Wrapper that carries the interactive fragment; it gets a generated id in initView and is
     * moved whole between interactionFragmentContainer and fullscreenContainer when full screen
     * toggles, so the fragment inside stays attached to the same parent view.
     */
    private val pptContainer by lazy{ FrameLayout(this) }

    private lateinit var binding: BjyEeActivityLiveRoomBinding

    /**
     * Set by the settings window's music switch and re-applied to the recorder in observeSuccess.
     */
    private var isMusicModeOn: Boolean = false

    /**
     * Window fields below are null or point at a destroyed window when closed; the navigate
     * methods check isDestroy so only one instance of each is shown.
     */
    private var settingWindow: SettingWindow? = null
    private var qaInteractiveWindow: QAInteractiveWindow? = null
    private var pptManageWindow: PPTManagerWindow? = null
    private var liveEEAnnouncementWindow: LiveEEAnnouncementWindow? = null
    private var bonusPointsWindow: BaseWindow? = null

    /**
     * Last menu dialog built by navigateToMenu; kept so onSwitchClass can push refreshed rows into
     * it and the class switch callback can dismiss it.
     */
    private var commonDialog: LiveEECommonDialog? = null
    /**
     * Mirrors the title's visibility so the auto-hide tick hides it only once per show.
     */
    private var showTitle = true

    private var disposeOfAutoHide: Disposable? = null
    private var disposableOfClassSwitch: Disposable? = null
    private var disposableOfLotteryTimer: Disposable? = null
    private var disposableOfBranchHall: Disposable? = null
    /**
     * Rows of the menu dialog, rebuilt from scratch each time the menu opens; each row's type is
     * the code dispatched in onCommonClick.
     */
    private val menuList = ArrayList<CommonModel>()
    /**
     * One dialog reused for every line switch; its listener, count and index are reset before each
     * show.
     */
    private val cdnSwitchDialog = CDNSwitchDialog()
    private var toolboxWindow: LiveEEToolboxWindow? = null
    /**
     * Portrait height, in pixels, of the toolbox layer; 400 only until initView reads the real
     * height of interactionFragmentContainer after layout.
     */
    private var defaultWindowHeight = 400

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BjyEeActivityLiveRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The root and the named sub-containers are handed to the base class as root, marquee,
        // toolbox, timer and responder parents before enterRoom, so they are in place when room
        // events start arriving.
        setRootContainer(binding.root)
        setMarqueeContainer(binding.root)
        setToolboxLayer(binding.liveToolboxLayer)
        setTimerShowyFragmentAssignParentView(binding.timerShowyContainer)
        setResponderButtonContainer(binding.responderButtonContainer)

        // Cleared before enterRoom so the room is entered with this global SDK flag off.
        LiveSDK.IS_TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE = false
        enterRoom()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The fullscreen window flag follows the new orientation: set in landscape, cleared
        // otherwise.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // The layout refresh is only posted once the room exists, because the runnable reads room
        // windows and timer state; posting defers it until after the current message.
        if (routerViewModel.isLiveRoomInitialized()) {
            binding.root.post(refreshLayoutRunnable)
        }
    }

    override fun getMsgWallTextView(): TextView {
        return binding.msgWallTv
    }

    override fun initView() {
        super.initView()
        // The theme is built from the room's custom color, so it needs loaded room info; the skin
        // factory is updated before any fragment here is inflated.
        ThemeDataUtil.initThemeConfig(routerViewModel.liveRoom.roomInfo.customColor)
        skinInflateFactory!!.updateTheme(ThemeDataUtil.getThemeConfig())
        rootContainer.setBackgroundColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(this, com.baijiayun.liveuibase.R.attr.base_theme_room_bg_color))

        // A generated id lets the fragment transaction below target the wrapper. It is detached
        // from any old parent and the container is emptied first, so a repeated initView does not
        // call addView with a child that already has a parent, which Android rejects.
        pptContainer.id = View.generateViewId()
        pptContainer.removeViewFromParent()
        binding.interactionFragmentContainer.removeAllViews()
        binding.interactionFragmentContainer.addView(pptContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Audition users get no tools panel.
        if (routerViewModel.liveRoom.isAudition()) {
            binding.toolsFragmentContainer.visibility = View.GONE
        }

        // All four fragments are replaced in one transaction; commitAllowingStateLoss lets it go
        // through even after the activity state was saved.
        supportFragmentManager.beginTransaction()
                .replace(binding.mainVideoFragmentContainer.id, LiveEEMainVideoFragment.newInstance())
                .replace(binding.toolsFragmentContainer.id, LiveEEToolsFragment.newInstance())
                .replace(pptContainer.id, LiveEEInteractiveFragment.newInstance())
                .replace(binding.speakContainer.id, LiveEESpeakFragment.newInstance())
                .commitAllowingStateLoss()

        // The height is only known after layout, so it is read in a posted block;
        // refreshLayoutRunnable uses it as the portrait toolbox height.
        binding.interactionFragmentContainer.post {
            defaultWindowHeight = binding.interactionFragmentContainer.height
        }

        // Tapping the shadow closes only the top-most window in the toolbox layer, found through
        // the tag on the last child.
        binding.liveToolboxShadowContainer.setOnClickListener {
            val layer = toolboxLayer
            if (layer != null && layer.childCount != 0) {
                val childIndex: Int = layer.childCount - 1
                val childView = layer.getChildAt(childIndex)
                val viewTag = childView.tag
                // The admin answerer is only removed from the layer, not destroyed, so
                // onAnswererClick can show the same instance again with its state; the shadow
                // hides once the layer is empty.
                if (viewTag is AdminAnswererWindow) {
                    layer.removeWindow(viewTag)
                    val shouldHideContainer = toolboxLayer?.childCount == 0
                    if (shouldHideContainer) {
                        binding.liveToolboxShadowContainer.visibility = View.GONE
                    }
                } else if (viewTag is BaseWindow) {
                    // Any other window goes through destroyWindow, which also calls its onDestroy
                    // and hides the shadow when nothing is left.
                    destroyWindow(viewTag)
                }
            }
        }
    }

    override fun observeActions() {
        super.observeActions()
        // Marks the router as running this layout before the observers below start.
        routerViewModel.setLiveEE(true)
        routerViewModel.action2MenuDialog.observe(this){
            navigateToMenu()
        }
        routerViewModel.actionShowAnnouncementFragment.observe(this) {
            navigateToAnnouncement()
        }
        // Null values are ignored; true shows the PPT manager, false destroys it.
        routerViewModel.actionShowPPTManager.observe(this) {
            if (it != null) {
                handlePPTManageWindow(it)
            }
        }
        // The bonus window's own close listener posts false here, so closing it from inside ends
        // in destroyWindow.
        routerViewModel.actionShowBonusPointsWindow.observe(this) {
            if (it) {
                navigateToBonusPoints()
            } else {
                destroyWindow(bonusPointsWindow)
            }
        }
        routerViewModel.action2Setting.observe(this) {
            navigateToSetting()
        }
        // Takes a (show, model) pair. Showing the showy timer replaces the admin timer window,
        // which is destroyed and cleared so showTimer can build a new one later; false closes the
        // timer.
        routerViewModel.showTimerShowy.observe(this) {
            if (it.first) {
                showTimerShowy(it.second)
                destroyWindow(timerWindow)
                timerWindow = null
            } else {
                closeTimer()
            }
        }
    }

    /**
     * Builds the more menu with report first and settings and exit last; cloud record and share
     * rows are added only when allowed.
     */
    private fun showMoreDialog() {
        val items: MutableList<String> = ArrayList()
        items.add(getString(R.string.bjy_base_chat_report))
        if (shouldShowCloudRecordItem()) {
            // The cloud record row label depends on whether the current record status equals
            // Recording; that label later picks the confirm dialog path.
            val hasRecordStatus = liveRoomViewModel.recordStatus.value?.status == LPConstants.CloudRecordStatus.Recording.status
            if (hasRecordStatus) {
                items.add(getString(R.string.bjy_base_cloud_recording))
            } else {
                items.add(getString(R.string.bjy_base_cloud_record))
            }
        }
        if(routerViewModel.liveRoom.partnerConfig.enableShare){
            items.add(getString(R.string.live_share_window_title))
        }
        items.add(getString(R.string.bjy_base_setting_title))
        items.add(getString(R.string.bjy_base_window_loading_exit))
        // Rows are matched by their text rather than by position, because optional rows shift
        // positions; e.g. with no record or share row, settings sits at position 1.
        ThemeMaterialDialogBuilder(this)
            .items(items)
            .itemsCallback { dialog: MaterialDialog?, itemView: View?, position: Int, text: CharSequence? ->
                if (isFinishing || isDestroyed) {
                    // Taps that arrive after the activity started finishing are dropped.
                    return@itemsCallback
                }
                when {
                    getString(R.string.live_share_window_title) == text.toString() -> {
                        routerViewModel.action2Share.value = Unit
                    }
                    getString(R.string.bjy_base_setting_title) == text.toString() -> {
                        routerViewModel.action2Setting.value = Unit
                    }
                    getString(R.string.bjy_base_window_loading_exit) == text.toString() -> {
                        routerViewModel.actionExit.value = Unit
                    }
                    getString(R.string.bjy_base_cloud_record) == text.toString() -> {
                        liveRoomViewModel.switchCloudRecord()
                    }
                    // While recording, stopping goes through a confirm dialog whose positive
                    // button toggles recording; the plain record row toggles it at once.
                    getString(R.string.bjy_base_cloud_recording) == text.toString() -> {
                        ThemeMaterialDialogBuilder(this@LiveEERoomActivity)
                                .title(getString(R.string.bjy_base_cloud_recording_dialog_title))
                                .positiveColorRes(R.color.live_pad_red)
                                .positiveText(getString(R.string.bjy_base_stop_cloud_record))
                                .onPositive { dialog1: MaterialDialog, which: DialogAction ->
                                    liveRoomViewModel.switchCloudRecord()
                                }
                                .negativeColorRes(R.color.bjy_live_product_blue)
                                .negativeText(getString(R.string.base_cancel))
                                .onNegative { dialog1: MaterialDialog, which: DialogAction -> dialog1.dismiss() }
                                .show()
                    }
                    getString(R.string.bjy_base_chat_report) == text.toString() -> {
                        // Report is triggered by posting null, so its observers react to the post
                        // itself rather than to a value.
                        routerViewModel.action2Report.value = null
                    }
                }
                // The menu closes after any row, including rows that open another dialog.
                dialog?.dismiss()
            }
            .show()
    }

    /**
     * Called from observeSuccess once the room is ready; starts the title auto-hide tick and
     * listens for class switches.
     */
    private fun initEnterRoomSuccess() {
        // Any tap on the main video shows the title again and restarts the idle count.
        binding.mainVideoFragmentContainer.clickListener = object : ClickFrameLayout.ClickListener {
            override fun onClick(ev: MotionEvent?) {
                showTitle(true)
                noTouchTime = 0
            }
        }
        // Ticks once a second on the main thread; e.g. after five ticks without a tap, noTouchTime
        // reaches 5 and the title hides. Disposed in release.
        disposeOfAutoHide = Observable
                .interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    noTouchTime++
                    if (showTitle && noTouchTime >= AUTO_HIDE_TIME_OUT) {
                        showTitle(false)
                    }
                }
        // Each class switch state change refreshes the class switch row of the menu.
        disposableOfClassSwitch = routerViewModel.liveRoom.observableOfClassSwitchState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onSwitchClass() }
    }

    /**
     * True for students and visitors, the roles that may get the separate discussion panel.
     */
    private fun isCurrentStudentOrVisitor(): Boolean {
        return routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student || routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Visitor
    }

    override fun observeSuccess() {
        super.observeSuccess()
        // observeForever is not tied to the lifecycle, so removeObservers must take this observer
        // off again.
        routerViewModel.switch2FullScreen.observeForever(switch2FullScreenObserver)
        // The discussion panel is wired only for students or visitors when the partner config
        // separates chat identities; a clickable container consumes taps so they do not reach
        // views beneath it.
        if (isCurrentStudentOrVisitor() && routerViewModel.liveRoom.partnerConfig.distinguishChatIdentity) {
            binding.discussionFragmentContainer.isClickable = true
            routerViewModel.action2Discussion.observe(this) {
                if (it) {
                    binding.discussionFragmentContainer.visibility = View.VISIBLE
                    // The fragment is added once with replaceFragment, then shown or hidden on
                    // later toggles so its state survives.
                    if (discussionFragment.isAdded) {
                        showFragment(discussionFragment)
                    } else {
                        replaceFragment(R.id.discussion_fragment_container, discussionFragment)
                    }
                } else {
                    hideFragment(discussionFragment)
                    binding.discussionFragmentContainer.visibility = View.GONE
                }
            }
        }
        handleLotteryCommand()

        // A non-empty branch hall list builds a fresh BranchHallFragment with a copy of the list
        // and shows its container; picking an item hides the container again. An empty list
        // changes nothing.
        disposableOfBranchHall = routerViewModel.liveRoom.liveEEVM.observableOfBranchHallInfoList
            .subscribe {
                if (it.isNotEmpty()) {
                    val branchHallFragment = BranchHallFragment.newInstance(routerViewModel.liveRoom.roomInfo.roomId.toString())
                    branchHallFragment.setItemClickListener {
                        binding.branchHallFragmentContainer.visibility = View.GONE
                    }
                    branchHallFragment.branchHallInfoList = ArrayList(it)
                    binding.branchHallFragmentContainer.visibility = View.VISIBLE
                    supportFragmentManager.beginTransaction()
                        .replace(binding.branchHallFragmentContainer.id, branchHallFragment)
                        .commitAllowingStateLoss()
                }
            }
        // Seeds the class-started value from the room so observers see the current state right
        // after entering.
        routerViewModel.isClassStarted().value = routerViewModel.liveRoom.isClassStarted

        binding.roomTitleTv.text = routerViewModel.liveRoom.roomInfo.title

        initEnterRoomSuccess()

        binding.moreItemIv.setOnClickListener {
            showMoreDialog()
        }

        // A music mode turned on in settings before this point is applied to the recorder now;
        // when it is off the recorder is left as is.
        if (isMusicModeOn) {
            routerViewModel.liveRoom.recorder.changeMusicModeOn(isMusicModeOn)
        }
    }

    /**
     * Wires the lottery command bubble: tapping it sends the command as a chat message, a start
     * event shows a countdown, and end events hide it.
     */
    private fun handleLotteryCommand() {
        binding.lotteryCommandBubbleView.setBubbleClickListener { command ->
            routerViewModel.liveRoom.chatVM.sendMessage(command)
        }
        // Any non-null end notice hides the bubble's command container but leaves the bubble view
        // and its countdown visible.
        routerViewModel.notifyLotteryEnd.observe(this) {
            if (it != null) {
                binding.lotteryCommandBubbleView.setBubbleContainerVisible(false)
            }
        }
        routerViewModel.actionCommandLotteryStart.observe(this) {
            if (it != null) {
                // Remaining seconds are end time minus now, all in seconds; e.g. begin 1000,
                // duration 60 and now 1030 leave 30. Zero or less means the lottery is over and
                // nothing is shown.
                val commandEnd = it.beginTime + it.duration
                val currentTime = System.currentTimeMillis() / 1000
                val time = commandEnd - currentTime
                if (time > 0) {
                    // isLotterying stays true until the countdown runs out or a type 1 lottery
                    // result arrives.
                    routerViewModel.isLotterying = true
                    changeLotteryLayoutParams()
                    binding.lotteryCommandBubbleView.visibility = View.VISIBLE
                    binding.lotteryCommandBubbleView.setBubbleContainerVisible(it.showCommand)
                    binding.lotteryCommandBubbleView.setCommandText(it.command)
                    binding.lotteryCommandBubbleView.setCountdownText(time.toString())
                    startLotteryTimer(time)
                }
            }
        }
        routerViewModel.action2Lottery.observe(this) {
            // A lottery result of type 1 ends the command phase early: the bubble is hidden and
            // the countdown stopped.
            if (it != null && it.lotteryType == 1) {
                routerViewModel.isLotterying = false
                binding.lotteryCommandBubbleView.visibility = View.GONE
                RxUtils.dispose(disposableOfLotteryTimer)
            }
        }
    }

    /**
     * Views are built here rather than in onCreate because initView reads room info; live-show
     * extras are set up only for rooms that support them and only for non-admin users.
     */
    override fun navigateToMain() {
        super.navigateToMain()
        initView()

        if (routerViewModel.isSupportLiveShow() && !routerViewModel.liveRoom.isAdmin) {
            initLiveShow()
        }
    }


    /**
     * Non-admins get the explain fragment, committed at once, and the shop icon's bottom margin is
     * set to 60dp.
     */
    private fun initLiveShow() {
        val isAdminUser = routerViewModel.liveRoom.isAdmin
        if (!isAdminUser) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.activity_live_room_pad_shop_explain_container, ShopExplainFragment.newInstance())
                .commitNowAllowingStateLoss()

            val layoutParams = binding.shopMenuIv.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = 60.getDp()
        }

        initSVGA()

        // Admins always see the shop icon; others only while products are visible.
        binding.shopMenuIv.visibility = if (routerViewModel.liveRoom.isAdmin) {
            View.VISIBLE
        } else {
            if (routerViewModel.liveRoom.liveShowVM.isProductVisible) View.VISIBLE else View.GONE
        }
        binding.shopMenuIv.setOnClickListener {
            initLiveShow_onShopClick()
        }

        // Later visibility changes apply to students only; a null value counts as visible.
        routerViewModel.actionProductVisible.observe(this) {
            if (routerViewModel.liveRoom.currentUser.type == LPConstants.LPUserType.Student) {
                binding.shopMenuIv.visibility = if (it == false) View.GONE else View.VISIBLE
            }
        }
        // Any non-null close event removes whichever shop fragment is held in the companion.
        routerViewModel.actionCloseShopFragment.observe(this) {
            if (it != null) {
                removeFragment(shopFragment)
            }
        }
    }

    /**
     * The shop fragment is created once and reused; replace attaches it to the shop container on
     * each tap.
     */
    private fun initLiveShow_onShopClick() {
        if (shopFragment == null) {
            shopFragment = ShopContainerFragment()
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.activity_live_room_pad_shop_container, shopFragment!!)
            .commitAllowingStateLoss()
    }

    /**
     * The static shop icon is set first so the button has an image while the animation loads; on
     * success the animation replaces it, and on error the static icon is set again. A
     * MalformedURLException from the URL constructor is only printed.
     */
    private fun initSVGA() {
        try {
            binding.shopMenuIv.setImageResource(R.drawable.bjy_base_ic_shop)
            SVGAParser.shareParser().decodeFromURL(URL("https://assets.example/svga/shopping_cart.svga"), object : SVGAParser.ParseCompletion{
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.shopMenuIv.setVideoItem(videoItem)
                    binding.shopMenuIv.startAnimation()
                }

                override fun onError() {
                    binding.shopMenuIv.setImageResource(R.drawable.bjy_base_ic_shop)
                }
            }, null)

        } catch (e1: MalformedURLException) {
            e1.printStackTrace()
        }
    }

    /**
     * Landscape pins the bubble to the parent's top edge (0 is the parent id) with 12dp top and
     * end margins; other orientations place it directly below more_item_iv with no margins. Each
     * branch unsets the other top constraint, so only one stays in effect.
     */
    private fun changeLotteryLayoutParams() {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            val layoutParams = binding.lotteryCommandBubbleView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginEnd = 12.getDp()
            layoutParams.topMargin = 12.getDp()
            layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            layoutParams.topToTop = 0
            binding.lotteryCommandBubbleView.layoutParams = layoutParams
        } else {
            val layoutParams = binding.lotteryCommandBubbleView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginEnd = 0
            layoutParams.topMargin = 0
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            layoutParams.topToBottom = R.id.more_item_iv
            binding.lotteryCommandBubbleView.layoutParams = layoutParams
        }
    }

    /**
     * Counts down from time. The interval emits 0, 1, 2… one second apart, starting after the
     * first second, and the label shows time minus the tick. E.g. time 3 shows 3, 2, 1, 0 at
     * seconds 1 to 4, then the bubble hides and the timer is disposed. Any earlier timer is
     * disposed first, so two never run at once.
     */
    private fun startLotteryTimer(time: Long) {
        RxUtils.dispose(disposableOfLotteryTimer)
        disposableOfLotteryTimer = Observable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.lotteryCommandBubbleView.setCountdownText((time - it).toString())
                if (it == time) {
                    routerViewModel.isLotterying = false
                    binding.lotteryCommandBubbleView.visibility = View.GONE
                    RxUtils.dispose(disposableOfLotteryTimer)
                }
            }
    }

    /**
     * Receives (enter full screen, item) pairs. The orientation is only flipped away from the
     * opposite fixed orientation, so other requested orientations are left unchanged.
     */
    private val switch2FullScreenObserver: Observer<Pair<Boolean, Switchable>> by lazy {
        Observer {
            if (it != null) {
                if (it.first) {
                    if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }

                    // In the live wall template, the item's own view fills the full-screen
                    // container; in other templates the whole PPT wrapper moves there.
                    if(routerViewModel.liveRoom.templateType == LPConstants.TemplateType.LIVE_WALL){
                        val itemView = it.second?.getView()
                        itemView.removeViewFromParent()
                        binding.fullscreenContainer.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }else{
                        pptContainer.removeViewFromParent()
                        binding.fullscreenContainer.addView(pptContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }

                } else {
                    if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }

                    // On exit, the wall template empties the full-screen container and lets the
                    // item return itself: to the speak list if that is its status, otherwise to
                    // the main screen.
                    if(routerViewModel.liveRoom.templateType == LPConstants.TemplateType.LIVE_WALL){
                        binding.fullscreenContainer.removeAllViews()
                        when(it.second?.getSwitchableStatus()){
                            SwitchableStatus.SpeakList -> {
                                it.second?.switchToSpeakList()
                            }
                            else -> {
                                it.second?.switchToMainScreen()
                            }
                        }
                    }else{
                        // Other templates move the PPT wrapper back to the interaction container
                        // and re-place the item according to its status.
                        pptContainer.removeViewFromParent()
                        binding.interactionFragmentContainer.addView(pptContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                        when(it.second?.getSwitchableStatus()){
                            SwitchableStatus.MaxScreen -> {
                                // A placeholder item in max screen goes to the main screen
                                // instead, unless the current main video item is also a
                                // placeholder; e.g. a placeholder item plus a real main video
                                // gives the main screen.
                                if(it.second!!.isPlaceholderItem() && routerViewModel.mainVideoItem?.isPlaceholderItem() != true){
                                    it.second?.switchToMainScreen()
                                } else {
                                    it.second?.switchToMaxScreen()
                                }
                            }
                            SwitchableStatus.MainVideo -> {
                                it.second?.switchToMainScreen()
                            }
                            SwitchableStatus.SpeakList -> {
                                it.second?.switchToSpeakList()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Created on first use; its close callback posts false, which the discussion observer turns
     * into a hide.
     */
    private val discussionFragment: DiscussionFragment by lazy{
        DiscussionFragment {
            routerViewModel.action2Discussion.value = false
        }
    }

    /**
     * 按当前屏幕方向重新调整计时器、工具箱、答题器、抢答按钮和抽奖气泡的布局
     */
    private val refreshLayoutRunnable = Runnable {
        // Landscape: the timer is at the parent top (0 is the parent id, -1 unset), the toolbox
        // layer is a full-height panel on the right half of the screen, and the student answerer
        // is a wrap-content card at the top end.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            (binding.timerShowyContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = 0
                topToBottom = -1
                topMargin = 0
                binding.timerShowyContainer.layoutParams = this
            }
            toolboxLayer?.apply {
                (layoutParams as FrameLayout.LayoutParams).apply {
                    topMargin = 0
                    width = DisplayUtils.getScreenWidthPixels(this@LiveEERoomActivity) / 2
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    gravity = Gravity.END
                    toolboxLayer?.layoutParams = this
                }
            }
            answererWindow?.apply {
                (view!!.layoutParams as FrameLayout.LayoutParams).apply {
                    topMargin = 12.getDp()
                    marginEnd = 12.getDp()
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.END
                    answererWindow?.view?.layoutParams = this
                }
            }
        } else {
            (binding.timerShowyContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Portrait: the timer sits below the main video, offset by one tab height, and the
                // toolbox layer spans the full width at the bottom with the height measured in
                // initView.
                topToTop = ConstraintLayout.LayoutParams.UNSET
                topToBottom = R.id.main_video_fragment_container
                topMargin = resources.getDimensionPixelSize(R.dimen.interactive_tab_item_height)
                binding.timerShowyContainer.layoutParams = this
            }
            toolboxLayer?.apply {
                (layoutParams as FrameLayout.LayoutParams).apply {
                    topMargin = 0
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = defaultWindowHeight
                    gravity = Gravity.BOTTOM
                    toolboxLayer?.layoutParams = this
                }
            }
            answererWindow?.apply {
                (view!!.layoutParams as FrameLayout.LayoutParams).apply {
                    topMargin = 0
                    marginEnd = 0
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.BOTTOM
                    answererWindow?.view?.layoutParams = this
                }
            }
        }

        //重新设置计时器大小
        val isTimerOn = timerShowyFragment?.isAdded == true
        // The showy timer is redrawn from the presenter's model only if its fragment is attached
        // and the presenter holds a model.
        if (isTimerOn && showyTimerPresenter?.getLPBJTimerModel() != null) {
            showTimerShowy(showyTimerPresenter?.getLPBJTimerModel())
        }
        //repositionResponderRob
        if (responderRobButton != null && (responderButtonContainer?.indexOfChild(responderRobButton) ?: -1) != -1) {
            // Moved only when the rob button is a child of its container; indexOfChild gives -1
            // otherwise, and a null container also counts as absent.
            responderRobButton!!.changePositionRandom(responderButtonContainer)
        }

        changeLotteryLayoutParams()
        // The answerer adapts itself only while the answer layer holds a view.
        if (answererWindow is AnswererWindow && binding.liveAnswerLayer.childCount != 0) {
            (answererWindow as AnswererWindow).changeOrientation()
        }
    }

    /**
     * Updates the flag together with the view, so the auto-hide tick and taps agree on the title's
     * state.
     */
    private fun showTitle(shouldShow: Boolean) {
        showTitle = shouldShow
        binding.roomTitleTv.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * pipHelper sees every result first. Then only successful results for a known upload request
     * code that carry data go on; the file path and its upload type form a one-entry map handed to
     * the PPT manager. Results arriving while no manager window exists are dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (pipHelper != null) {
            pipHelper!!.onActivityResult(requestCode, resultCode, data)
        }
        if (resultCode != Activity.RESULT_OK || !BaseUIConstant.UploadType.containsValue(requestCode) || data == null) {
            return
        }
        val uri: Uri = data.data ?: return
        try {
            // An unresolved path shows a toast and returns from the whole method through the elvis
            // branch.
            val docPath: String = FileUtils.getPath(this, uri)
                ?: showToastMessage(this, getString(R.string.live_file_not_exist)).let {
                    return
                }
            val uploadType: MutableMap<BaseUIConstant.UploadType, String> = HashMap()
            BaseUIConstant.UploadType.valueOf(requestCode)?.let {
                uploadType[it] = docPath
            }
            pptManageWindow?.onUpload(uploadType)
        } catch (e: Exception) {
            showToastMessage(this, getString(R.string.live_load_file_error))
            e.printStackTrace()
        }
    }

    /**
     * Returns while an announcement window is still live; otherwise builds a new one with its
     * presenter bound and shows it full height, since -1 equals MATCH_PARENT.
     */
    private fun navigateToAnnouncement() {
        if (liveEEAnnouncementWindow != null && !liveEEAnnouncementWindow!!.isDestroy) {
            return
        }
        liveEEAnnouncementWindow = LiveEEAnnouncementWindow(this, supportFragmentManager)
        val announcementPresenter = AnnouncementPresenter(liveEEAnnouncementWindow!!)
        bindVP(liveEEAnnouncementWindow!!, announcementPresenter)
        liveEEAnnouncementWindow!!.setAllowTouch(false)
        showWindow(liveEEAnnouncementWindow, -1)
    }

    /**
     * A live window blocks a second one; the new window gets the router view model and
     * setAllowTouch(false) before it is shown full height.
     */
    override fun navigateToQAInteractive() {
        if (qaInteractiveWindow != null && !qaInteractiveWindow!!.isDestroy) {
            return
        }
        qaInteractiveWindow = QAInteractiveWindow(this, supportFragmentManager, this).apply {
            setViewMode(routerViewModel)
            setAllowTouch(false)
        }
        showWindow(qaInteractiveWindow, -1)
    }

    /**
     * The music mode listener only records the choice; the recorder receives it in observeSuccess.
     */
    private fun navigateToSetting() {
        if (settingWindow != null && !settingWindow!!.isDestroy) {
            return
        }
        settingWindow = SettingWindow(this, supportFragmentManager)
        settingWindow!!.setMusicModeChangeListener(object : SettingOtherFragment.MusicModeChangeListener{
            override fun onMusicModeChange(isOpen: Boolean) {
                isMusicModeOn = isOpen
            }

        })
        showWindow(settingWindow, -1)
    }

    /**
     * A new manager window is built whenever none is live; true shows it, and false destroys it
     * and clears the field so the next show builds a fresh one.
     */
    private fun handlePPTManageWindow(show: Boolean) {
        if (pptManageWindow == null || pptManageWindow!!.isDestroy) {
            pptManageWindow = PPTManagerWindow(this, supportFragmentManager)
        }

        if (show) {
            pptManageWindow!!.setAllowTouch(false)
            showWindow(pptManageWindow, -1)
        } else {
            destroyWindow(pptManageWindow)
            pptManageWindow = null
        }
    }


    /**
     * Closing from inside the window posts false, which the observer in observeActions turns into
     * destroyWindow.
     */
    private fun navigateToBonusPoints() {
        if (bonusPointsWindow != null && !bonusPointsWindow!!.isDestroy) {
            return
        }
        bonusPointsWindow = BonusPointsWindow(this).apply {
            setCloseListener {
                routerViewModel.actionShowBonusPointsWindow.value = false
            }
            setAllowTouch(false)
        }
        showWindow(bonusPointsWindow, -1)
    }

    /**
     * Nothing happens without a registered share listener. The listener gets the room id and user
     * group before the platform check, so it is told even when no dialog follows; a null or empty
     * platform list opens nothing. The chosen platform's type is passed back to the listener.
     */
    override fun navigateToShare() {
        val listener = CallbackManager.getInstance().shareListener
        if (listener != null) {
            listener.roomInfoCallback(routerViewModel.liveRoom.roomInfo.roomId, routerViewModel.liveRoom.currentUser.group)
            if (listener.sharePlatforms == null || listener.sharePlatforms.isEmpty()) {
                return
            }
            val commonDialog: LiveEECommonDialog = LiveEECommonDialog.newInstance(convertShare2CommonList(listener.sharePlatforms), getString(R.string.live_share_window_title))
            commonDialog.commonClickListener = object : LiveEECommonDialog.CommonClickListener {
                override fun onCommonClick(type: Int) {
                    listener.onShareClicked(this@LiveEERoomActivity, type)
                }
            }
            showDialogFragment(commonDialog)
        }
    }

    /**
     * The list and every element must be non-null, since each is force-unwrapped. Each share model
     * becomes one row that uses the same text as its title and its corner text.
     */
    private fun <T : LPShareModel?> convertShare2CommonList(list: ArrayList<T>?): ArrayList<CommonModel> {
        val commonModels = java.util.ArrayList<CommonModel>(list!!.size)
        for (i in list.indices) {
            val commonModel = CommonModel()
            commonModel.iconRes = list[i]!!.shareIconRes
            commonModel.title = list[i]!!.shareIconText
            commonModel.type = list[i]!!.shareType.type
            commonModel.cornerText = list[i]!!.shareIconText
            commonModel.isHasCorner = (list[i]!!.hasCorner())
            commonModels.add(commonModel)
        }
        return commonModels
    }

    /**
     * Rebuilds the menu each time so rows reflect current permissions and toggle states; rows
     * appear in the order the add methods run, each only when its own condition holds.
     */
    private fun navigateToMenu() {
        menuList.clear()
        addNoticeModel()
        addEyeCareModel()
        addOperatePPTModel()
        addBonusPointsModel()
        addStudentHomeworkEntryModel()
        addAsCameraStatusModel()
        addDoubleTeacherClassChangeModel()
        addSwitchCdnModel()
        addMyCoursewareModel()
        addShowChatModel()

        commonDialog = LiveEECommonDialog.newInstance(menuList, getString(R.string.live_menu_window_title))
        commonDialog!!.commonClickListener = object : LiveEECommonDialog.CommonClickListener {
            override fun onCommonClick(type: Int) {
                // Each code matches the type set by one add method; codes are not positions in the
                // list.
                when (type) {
                    // 公告
                    0 -> routerViewModel.actionShowAnnouncementFragment.value = true
                    // 护眼模式
                    1 -> {
                        // A null eye care value counts as off, so the first tap turns it on.
                        val isEye = if (routerViewModel.isShowEyeCare.value == null) false else routerViewModel.isShowEyeCare.value!!
                        routerViewModel.isShowEyeCare.value = !isEye
                    }
                    // 操作课件
                    2 -> {
                        // Blocked with a tip while the student PPT switch state is on; without H5
                        // auth the tap requests it, and with auth it asks whether to give it up.
                        if (routerViewModel.liveRoom.studentSwitchPPTState) {
                            showToastMessage(this@LiveEERoomActivity, getString(R.string.bjy_live_operate_ppt_fail_tip))
                            return
                        }
                        if (!routerViewModel.liveRoom.hasH5PPTAuth()) {
                            routerViewModel.liveRoom.requestH5PPTAuth(true)
                        } else {
                            showH5PPTAuthDialog(false)
                        }
                    }
                    // 手机作为摄像头
                    3 -> if (routerViewModel.liveRoom.speakQueueVM.isReplacedUser) {
                        // A replaced user ends the scanner camera and others start it; both need
                        // the main video item to be a LocalItem, otherwise nothing happens.
                        if (routerViewModel.mainVideoItem is LocalItem) {
                            (routerViewModel.mainVideoItem as LocalItem).endScannerCamera()
                        }
                    } else {
                        if (routerViewModel.mainVideoItem is LocalItem) {
                            (routerViewModel.mainVideoItem as LocalItem).startScannerCamera()
                        }
                    }

                    // 学生作业入口
                    4 -> {
                        // Homework opens through the same PPT manager event as the courseware row.
                        routerViewModel.actionShowPPTManager.value = true
                    }
                    // 积分
                    5 -> {
                        routerViewModel.actionShowBonusPointsWindow.value = true
                    }
                    // 切换教室
                    6 -> {
                        // The class switch dialog's callback dismisses this menu.
                        showClassSwitchDialog(
                            this@LiveEERoomActivity,
                            routerViewModel
                        ) {
                            commonDialog?.dismissAllowingStateLoss()
                        }
                    }
                    // 切换线路
                    7 -> {
                        // The listener, stream count and current index are reset each time, so the
                        // shared dialog shows the current values.
                        cdnSwitchDialog.itemClickListener = object : CDNSwitchDialog.ItemClickListener {
                            override fun onItemClick(position: Int) {
                                routerViewModel.liveRoom.player.switchCDNOfMixStream(position)
                            }
                        }
                        cdnSwitchDialog.count = routerViewModel.liveRoom.player.cdnCountOfMixStream
                        cdnSwitchDialog.index = routerViewModel.liveRoom.player.cdnIndexOfMixStream
                        showDialogFragment(cdnSwitchDialog)
                    }
                    // 我的课件
                    8 -> {
                        // Courseware is blocked while broadcasting; this return leaves only
                        // onCommonClick.
                        if (routerViewModel.broadcastStatus.value == true) {
                            showToastMessage(this@LiveEERoomActivity, getString(com.baijiayun.liveuibase.R.string.bjy_live_broadcast_operate_tip))
                            return
                        }
                        routerViewModel.actionShowPPTManager.value = true
                    }
                    // 显示聊天
                    9 -> {
                        // showChat persists across menu openings, so the chat row icon reflects
                        // the last toggle.
                        showChat = !showChat
                        routerViewModel.showFloatChat.value = showChat
                    }
                }
            }
        }
        showDialogFragment(commonDialog)
    }

    /**
     * Starts true; toggled only by menu code 9.
     */
    private var showChat = true

    /**
     * The chat row exists only when auto video fullscreen is enabled in the partner config.
     */
    private fun addShowChatModel(){
        if(routerViewModel.liveRoom.partnerConfig.isEnableAutoVideoFullscreen){
            val model = CommonModel()
            model.type = 9
            model.title = getString(R.string.live_menu_show_chat)
            model.iconRes = if(showChat) R.drawable.bjy_ee_ic_show_chat else R.drawable.bjy_ee_ic_hide_chat
            menuList.add(model)
        }
    }

    /**
     * The announcement row is left out of one-on-one rooms.
     */
    private fun addNoticeModel() {
        if (routerViewModel.liveRoom.roomInfo.roomType != LPConstants.LPRoomType.OneOnOne) {
            val notice = CommonModel()
            notice.type = 0
            notice.title = getString(R.string.live_menu_announcement)
            notice.iconRes = R.drawable.bjy_base_ic_pad_chat_notice
            menuList.add(notice)
        }
    }

    /**
     * The eye care row is always present; its icon is checked only when the value is true.
     */
    private fun addEyeCareModel() {
        val eyeCare = CommonModel()
        eyeCare.type = 1
        eyeCare.title = getString(R.string.live_menu_eye_care)
        val isShow = routerViewModel.isShowEyeCare.value
        eyeCare.iconRes = if (isShow != null && isShow) R.drawable.bjy_base_ic_eye_care_checked else R.drawable.bjy_base_ic_eye_care_normal
        menuList.add(eyeCare)
    }

    /**
     * Needs H5 PPT permission and a broadcast status of exactly false; a null status hides the
     * row.
     */
    private fun addOperatePPTModel() {
        if (routerViewModel.canOperateH5PPT() && routerViewModel.broadcastStatus.value == false) {
            val operatePPT = CommonModel()
            operatePPT.type = 2
            operatePPT.title = getString(R.string.live_menu_operate_ppt)
            operatePPT.iconRes = if (routerViewModel.liveRoom.hasH5PPTAuth()) R.drawable.bjy_base_ic_ppt_auth_select else R.drawable.bjy_base_ic_ppt_auth
            menuList.add(operatePPT)
        }
    }

    /**
     * The icon shows on only while the user is replaced and the recorder is publishing.
     */
    private fun addAsCameraStatusModel() {
        if (routerViewModel.liveRoom.speakQueueVM.enableAttachPhoneCamera()) {
            val asCameraStatus = CommonModel()
            asCameraStatus.type = 3
            asCameraStatus.title = getString(R.string.live_menu_as_camera_status)
            asCameraStatus.iconRes = if (routerViewModel.liveRoom.speakQueueVM.isReplacedUser && routerViewModel.liveRoom.recorder.isPublishing) R.drawable.bjy_base_ic_ext_screen_on else R.drawable.bjy_base_ic_ext_screen_off
            menuList.add(asCameraStatus)
        }
    }

    /**
     * The homework row is shown to anyone who is neither teacher nor assistant, in the main or
     * group role, when enableUseHomeWork equals 1.
     */
    private fun addStudentHomeworkEntryModel() {
        if (!routerViewModel.liveRoom.isTeacherOrAssistant
            && !routerViewModel.liveRoom.isGroupTeacherOrAssistant()
            && routerViewModel.liveRoom.partnerConfig.enableUseHomeWork == 1) {
            val clockIn = CommonModel()
            clockIn.type = 4
            clockIn.title = getString(R.string.live_menu_student_homework_entry)
            clockIn.iconRes = R.drawable.bjy_base_ic_homework_entry
            menuList.add(clockIn)
        }
    }

    /**
     * The bonus points row depends only on the toolbox view model's permission.
     */
    private fun addBonusPointsModel() {
        if (routerViewModel.liveRoom.toolBoxVM.enableUseBonusPoints()) {
            val bonusPoints = CommonModel()
            bonusPoints.type = 5
            bonusPoints.title = getString(R.string.live_menu_bonus_points)
            bonusPoints.iconRes = R.drawable.bjy_base_ic_bonus_points
            menuList.add(bonusPoints)
        }
    }

    /**
     * The class switch row's text and icon come from setDoubleTeacherModel, so onSwitchClass can
     * update the same row later.
     */
    private fun addDoubleTeacherClassChangeModel() {
        if (routerViewModel.liveRoom.enableSwitchClass()) {
            val classChange = CommonModel()
            classChange.type = 6
            setDoubleTeacherModel(classChange)
            menuList.add(classChange)
        }
    }

    /**
     * Nothing to refresh until the menu has been opened once. Otherwise every type 6 row is
     * refreshed, and the dialog receives the list with the index of the last one; e.g. rows of
     * types 0, 1, 6 give position 2. With no type 6 row there is no update.
     */
    private fun onSwitchClass() {
        if (menuList.isEmpty()) {
            return
        }
        var changePosition = -1
        val iterator = menuList.iterator()
        var count = 0
        while (iterator.hasNext()) {
            val commonModel = iterator.next()
            if (commonModel.type == 6) {
                setDoubleTeacherModel(commonModel)
                changePosition = count
            }
            count++
        }
        if (changePosition != -1) {
            commonDialog?.setNewData(menuList, changePosition)
        }
    }

    /**
     * Four labels: the room the user is in picks the icon and one pair of labels, and
     * isGroupTeacherSwitchRoom picks the label within that pair.
     */
    private fun setDoubleTeacherModel(commonModel: CommonModel) {
        if (routerViewModel.liveRoom.isAllInParentRoom) {
            if (!routerViewModel.liveRoom.isGroupTeacherSwitchRoom) {
                commonModel.title = getString(R.string.live_menu_double_teacher_class_child_room_1)
            } else {
                commonModel.title = getString(R.string.live_menu_double_teacher_class_child_room)
            }
            commonModel.iconRes = R.drawable.bjy_base_ic_enter_group_room
        } else {
            if (!routerViewModel.liveRoom.isGroupTeacherSwitchRoom) {
                commonModel.title = getString(R.string.live_menu_double_teacher_class_parent_room_1)
            } else {
                commonModel.title = getString(R.string.live_menu_double_teacher_class_parent_room)
            }
            commonModel.iconRes = R.drawable.bjy_base_ic_enter_parent_room
        }
    }

    /**
     * The line switch row needs more than one mix-stream CDN, mix streaming supported and on, and
     * a user who is not the teacher; e.g. a count of 1 hides it.
     */
    private fun addSwitchCdnModel() {
        if (routerViewModel.liveRoom.player.cdnCountOfMixStream > 1
            && routerViewModel.liveRoom.speakQueueVM.isSupportMixStreaming
            && routerViewModel.liveRoom.speakQueueVM.isMixModeOn
            && !routerViewModel.liveRoom.isTeacher) {
            val shiftCdnModel = CommonModel()
            shiftCdnModel.type = 7
            shiftCdnModel.title = getString(R.string.live_menu_switch_cdn)
            shiftCdnModel.iconRes = R.drawable.bjy_base_ic_switch_cdn
            menuList.add(shiftCdnModel)
        }
    }

    /**
     * The my courseware row is for non-students who are neither group teacher or assistant nor in
     * audition.
     */
    private fun addMyCoursewareModel() {
        if (routerViewModel.liveRoom.currentUser.type != LPConstants.LPUserType.Student
            && !routerViewModel.liveRoom.isGroupTeacherOrAssistant && !routerViewModel.liveRoom.isAudition) {
            val myCoursewareModel = CommonModel()
            myCoursewareModel.type = 8
            myCoursewareModel.title = getString(R.string.live_menu_my_courseware)
            myCoursewareModel.iconRes = R.drawable.bjy_base_ic_my_courseware
            menuList.add(myCoursewareModel)
        }
    }

    /**
     * Confirm dialog whose positive button sends requestH5PPTAuth with isGrant and closes; the
     * negative button only closes. The menu calls it with false when the user already holds the
     * permission.
     */
    fun showH5PPTAuthDialog(isGrant: Boolean) {
        val builder = ThemeMaterialDialogBuilder(this)
        builder.title(builder.context.getString(R.string.live_h5_ppt_auth_cancel_title))
        builder.content(builder.context.getString(R.string.live_h5_ppt_auth_cancel_content))
        builder.positiveText(builder.context.getString(R.string.live_ppt_auth_cancel))
        builder.positiveColorRes(com.baijiayun.liveuibase.R.color.base_warning_color)
        builder.onPositive { dialog,  which ->
            routerViewModel.liveRoom.requestH5PPTAuth(isGrant)
            dialog.dismiss()
        }
        builder.negativeText(builder.context.getString(R.string.live_ppt_auth_confirm))
        builder.onNegative { dialog,  which -> dialog.dismiss() }
        builder.show()
    }

    /**
     * One responder window at a time, shown 232dp tall at the edge.
     */
    override fun showResponderWindow() {
        if (responderWindow != null && !responderWindow!!.isDestroy) {
            return
        }
        responderWindow = ResponderWindow(this)
        responderWindow?.setAllowTouch(false)
        showWindow(responderWindow, 232.getDp())
    }

    /**
     * The same single-instance rule applies to the red packet publisher, shown 350dp tall.
     */
    override fun showRedPacketPublish() {
        if (redPacketPublishWindow != null && !redPacketPublishWindow!!.isDestroy) {
            return
        }
        redPacketPublishWindow = RedPacketPublishWindow(this)
        redPacketPublishWindow?.setAllowTouch(false)
        showWindow(redPacketPublishWindow, 350.getDp())
    }


    /**
     * Guards toolbox actions: before class starts it shows a tip and returns false.
     */
    override fun isClickable(): Boolean {
        if (!routerViewModel.liveRoom.isClassStarted) {
            showToastMessage(this@LiveEERoomActivity, getString(R.string.base_class_not_start_tips))
            return false
        }
        return true
    }

    /**
     * The toolbox always closes first; during a broadcast, screen share is refused with a tip.
     */
    override fun onScreenShareClick() {
        destroyWindow(toolboxWindow)
        toolboxWindow = null
        if (routerViewModel.broadcastStatus.value == true) {
            showToastMessage(this@LiveEERoomActivity, getString(com.baijiayun.liveuibase.R.string.bjy_live_broadcast_operate_tip))
            return
        }
        routerViewModel.startScreenShare.value = Unit
    }

    override fun onTimerClick() {
        destroyWindow(toolboxWindow)
        toolboxWindow = null
        // Passing null lets showTimer use a running model or start from an empty one.
        showTimer(null)
    }

    /**
     * The admin answerer is created once and kept, so reopening shows the same instance; it is
     * only added when it is not already a child of the toolbox layer, since adding a view that has
     * a parent fails.
     */
    override fun onAnswererClick() {
        destroyWindow(toolboxWindow)
        toolboxWindow = null
        if (adminAnswererWindow == null) {
            adminAnswererWindow = AdminAnswererWindow(this)
        }
        adminAnswererWindow!!.setAllowTouch(false)
        if (toolboxLayer != null && toolboxLayer!!.indexOfChild(adminAnswererWindow!!.view) == -1) {
            showWindow(adminAnswererWindow, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onResponderClick() {
        destroyWindow(toolboxWindow)
        toolboxWindow = null
        showResponderWindow()
    }

    override fun onRedPacketClick() {
        destroyWindow(toolboxWindow)
        toolboxWindow = null
        showRedPacketPublish()
    }

    override fun onRollCallClick() {
        destroyWindow(toolboxWindow)
        toolboxWindow = null
        // Roll call opens through the view model rather than as a window here.
        routerViewModel.showRollCall.value = -1 to null
    }

    override fun onBrowserClick() {

    }

    override fun onSmallBlackboardClick() {

    }

    override fun onTurntableClick() {

    }

    /**
     * Single toolbox instance; its close listener destroys it and clears the field, as each tool
     * callback does.
     */
    fun showToolboxWindow() {
        if (toolboxWindow != null && !toolboxWindow!!.isDestroy()) {
            return
        }
        toolboxWindow = LiveEEToolboxWindow(this).apply {
            setClickListener(this@LiveEERoomActivity)
            setWindowCloseListener(object : LiveEEToolboxWindow.WindowCloseListener{
                override fun onCloseWindow() {
                    destroyWindow(toolboxWindow)
                    toolboxWindow = null
                }
            })
        }
        showWindow(toolboxWindow, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Forwards a width of 0 to the base overload; callers passing -1 as height get MATCH_PARENT.
     */
    private fun showWindow(window: BaseWindow?, windowHeight: Int) {
        showWindow(window, 0, windowHeight)
    }

    /**
     * Model choice: a model held by the showy timer presenter wins, then the given model, then a
     * new empty one. A live timer window stops here. The new window has no shadow, cannot be
     * moved, and gets a presenter in setting mode.
     */
    override fun showTimer(model: LPBJTimerModel?) {
        var timerModel = model ?: LPBJTimerModel()
        if (showyTimerPresenter?.getLPBJTimerModel() != null) {
            timerModel = showyTimerPresenter!!.getLPBJTimerModel()
        }
        if (timerWindow != null && !timerWindow!!.isDestroy) {
            return
        }
        timerWindow = TimerWindow(this).apply {
            needShowShadow = false
        }
        val timerPresenter = TimerPresenter()
        timerPresenter.setTimerModel(timerModel)
        timerPresenter.setRouter(routerViewModel)
        timerPresenter.setIsSetting(true)
        timerPresenter.setView(timerWindow)
        timerWindow?.presenter = timerPresenter
        timerWindow?.allowMove = false
        showWindow(timerWindow, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Student answerer windows skip the toolbox layer: they go to liveAnswerLayer, at the bottom
     * with full width in portrait or as a top-end wrap-content card otherwise, and leave the
     * shadow unchanged. Other windows go to the toolbox layer, centered or at the edge, and make
     * the shadow visible.
     */
    override fun showWindow(window: BaseWindow?, windowWidth: Int, windowHeight: Int, center: Boolean) {
        if (window is AnswererWindow) {
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight)
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.topMargin = 0
                layoutParams.marginEnd = 0
            } else {
                layoutParams.gravity = Gravity.TOP or Gravity.END
                layoutParams.topMargin = 12.getDp()
                layoutParams.marginEnd = 12.getDp()
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.liveAnswerLayer.addView(window.view, layoutParams)
            return
        }
        if (center) {
            showWindowCenter(window, windowWidth, windowHeight)
        } else {
            showWindowEdge(window, windowWidth, windowHeight)
        }
        binding.liveToolboxShadowContainer.visibility = View.VISIBLE
    }

    /**
     * Centered windows keep the requested width and height.
     */
    private fun showWindowCenter(window: BaseWindow?, windowWidth: Int, windowHeight: Int) {
        val layoutParams = FrameLayout.LayoutParams(windowWidth, windowHeight)
        layoutParams.gravity = Gravity.CENTER
        toolboxLayer?.addView(window?.view, layoutParams)
    }

    /**
     * Edge windows always span the width; in portrait they sit at the bottom, otherwise at the
     * end.
     */
    private fun showWindowEdge(window: BaseWindow?, windowWidth: Int, windowHeight: Int) {
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight)
        layoutParams.gravity = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) Gravity.BOTTOM else Gravity.END
        toolboxLayer?.addView(window?.view, layoutParams)
    }

    /**
     * A null window is skipped but still triggers the empty check. With no toolbox layer, the
     * null-safe count is null rather than 0, so the shadow stays as it is.
     */
    override fun destroyWindow(window: BaseWindow?) {
        if (window != null) {
            toolboxLayer?.removeWindow(window)
            window.onDestroy()
        }
        val shouldHideContainer = toolboxLayer?.childCount == 0
        if (shouldHideContainer) {
            binding.liveToolboxShadowContainer.visibility = View.GONE
        }
    }

    /**
     * The admin answerer is only detached, keeping the instance for reuse; the student answerer is
     * removed from the answer layer and destroyed, then the field is cleared.
     */
    override fun onDismissAnswerer() {
        adminAnswererWindow?.let { toolboxLayer?.removeWindow(it) }
        answererWindow?.let{
            binding.liveAnswerLayer.removeWindow(it)
            it.onDestroy()
        }
        destroyWindow(answererWindow)
        answererWindow = null
    }

    /**
     * Each dismiss callback destroys its window and clears the field, so the matching navigate
     * method builds a new one next time.
     */
    override fun onDismissRedPacketPublish() {
        destroyWindow(redPacketPublishWindow)
        redPacketPublishWindow = null
    }

    override fun onDismissAnnouncement() {
        destroyWindow(liveEEAnnouncementWindow)
        liveEEAnnouncementWindow = null
    }

    override fun onDismissQAInteractive() {
        destroyWindow(qaInteractiveWindow)
        qaInteractiveWindow = null
    }

    override fun onDismissSetting() {
        destroyWindow(settingWindow)
        settingWindow = null
    }

    override fun onDismissAdminTimer() {
        destroyWindow(timerWindow)
        timerWindow = null
    }

    /**
     * Closing roll call is forwarded to the view model together with whether the caller is an
     * admin.
     */
    override fun onDismissRollCall(isAdmin: Boolean) {
        routerViewModel.dismissRollCall.value = isAdmin
    }

    /**
     * The cloud record row is hidden from students and visitors, when the partner hides record
     * status, when useSecretCloudRecord is set, or when cloud_record appears in the
     * comma-separated list of disabled bottom menus.
     */
    private fun shouldShowCloudRecordItem(): Boolean {
        return (routerViewModel.liveRoom.currentUser.type != LPConstants.LPUserType.Student
            && routerViewModel.liveRoom.currentUser.type != LPConstants.LPUserType.Visitor
            && routerViewModel.liveRoom.partnerConfig.liveHideRecordStatus != 1
            && !routerViewModel.liveRoom.partnerConfig.useSecretCloudRecord
            && !routerViewModel.liveRoom.partnerConfig.disableLiveRoomBottomMenus.split(",").contains("cloud_record")
            && !routerViewModel.liveRoom.partnerConfig.useSecretCloudRecord)
    }

    /**
     * Removes the observeForever registration, which the lifecycle would not remove.
     */
    override fun removeObservers() {
        super.removeObservers()
        routerViewModel.switch2FullScreen.removeObserver(switch2FullScreenObserver)
    }

    /**
     * After the base release, drops any pending layout refresh and stops the title, class switch,
     * lottery and branch hall subscriptions.
     */
    override fun release(error: LPError?) {
        super.release(error)
        binding.root.removeCallbacks(refreshLayoutRunnable)

        disposeOfAutoHide?.dispose()
        disposableOfClassSwitch?.dispose()
        disposableOfLotteryTimer?.dispose()
        disposableOfBranchHall?.dispose()
    }
}
