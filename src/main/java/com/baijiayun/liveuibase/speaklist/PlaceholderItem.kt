/*
 * Placeholder item for the switchable video area that inflates the plain video item layout,
 * registers it for clicks and starts in MainVideo status, while its Playable overrides report no
 * user, audio, video or stream. Its real behavior is the options menu, which offers entering or
 * leaving full screen and maximizing, meaning swapping the PPT and main video. For a teacher or
 * assistant in a started class with synced PPT video, the swap first asks whether to request a
 * synced switch through the router listener; otherwise it runs locally through the base class.
 * onRemove closes whichever dialog is still showing.
 */
package com.baijiayun.liveuibase.speaklist

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes

import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder

/**
 * switch视频背景的占位
 */
open class PlaceholderItem(rootView: ViewGroup,
                           routerViewModel: RouterViewModel) : BaseSwitchItem(routerViewModel), Playable {

    /**
     * First evaluated in init when the layout is inflated; the cast throws if rootView's context
     * is not an Activity.
     */
    val context: Activity by lazy {
        rootView.context as Activity
    }

    val liveRoom: LiveRoom by lazy { routerViewModel.liveRoom }

    var container: ViewGroup

    override fun getSwitchableType(): SwitchableType {
        return SwitchableType.MainItem
    }

    private var optionsDialog: Dialog? = null
    private var switchDialog: Dialog? = null

    private fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    override fun showOptionDialog() {
        // In full screen only the exit entry is offered; otherwise full screen is offered unless
        // this is a SpeakItem, plus maximize when switching is allowed. A SpeakItem outside full
        // screen that cannot switch gets an empty list and no dialog.
        val items = ArrayList<String>()
        if (isInFullScreen) {
            items.add(getString(R.string.live_full_screen_exit))
        } else if (switchableType != SwitchableType.SpeakItem) {
            items.add(getString(R.string.bjy_base_full_screen))
        }
        if (!isInFullScreen && canSwitchPPTAndMainVideo()) {
            items.add(getString(R.string.live_max_screen))
        }
        if (!context.isFinishing && items.isNotEmpty()) {
            optionsDialog = ThemeMaterialDialogBuilder(context)
                    .items(items)
                    .itemsCallback { materialDialog, _, _, charSequence ->
                        if (!context.isFinishing && !context.isDestroyed) {
                            // The choice is matched by comparing its text with the localized
                            // labels, so the three strings must differ.
                            when {
                                getString(R.string.live_max_screen) == charSequence.toString() -> switchPPTVideoSync()
                                getString(R.string.bjy_base_full_screen) == charSequence.toString() -> switchToFullScreen(true)
                                getString(R.string.live_full_screen_exit) == charSequence.toString() -> switchToFullScreen(false)
                            }
                            materialDialog.dismiss()
                        }
                    }.show()
        }
    }

    override fun switchPPTVideoSync() {
        // All three conditions must hold; a student or a class not yet started always gets the
        // local switch.
        if (liveRoom.isSyncPPTVideo &&
                (liveRoom.isTeacherOrAssistant || liveRoom.isGroupTeacherOrAssistant) &&
                liveRoom.isClassStarted) {
            showSwitchDialog()
        } else {
            switch2MaxScreenLocal()
        }
    }

    private fun showSwitchDialog() {
        // Any other activity gets neither dialog nor switch.
        if (context !is LiveRoomBaseActivity) {
            return
        }
        if (!context.isFinishing && !context.isDestroyed) {
            switchDialog = ThemeMaterialDialogBuilder(context)
                    .title(getString(R.string.live_exit_hint_title))
                    .content(getString(R.string.live_pad_sync_video_ppt))
                    .positiveText(R.string.live_pad_switch_sync)
                    .negativeText(R.string.live_pad_switch_local)
                    .negativeColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_text_color))
                    .onPositive { _, _ -> switch2MaxScreenSync() }
                    .onNegative { _, _ -> switch2MaxScreenLocal() }
                    .show()
        }
    }

    private fun switch2MaxScreenLocal() {
        // Calls the base version directly, since calling switchPPTVideoSync here would re-enter
        // this override.
        super.switchPPTVideoSync()
    }

    private fun switch2MaxScreenSync() {
        // Sends the sync request first, then also performs the same local switch.
        routerListener.requestPPTVideoSwitch(true)
        switch2MaxScreenLocal()
    }

    init {
        container = LayoutInflater.from(context).inflate(R.layout.bjy_base_layout_item_video, rootView, false) as ViewGroup
        registerClickEvent(container)
        status = SwitchableStatus.MainVideo
    }

    override fun getItemType(): SpeakItemType = SpeakItemType.Presenter

    override fun getView() = container

    /**
     * A new empty user is created on each call.
     */
    override fun getUser(): LPUserModel = LPUserModel()

    override fun getIdentity() = ""

    override fun isStreaming() = false

    override fun stopStreaming() {
    }

    override fun hasAudio() = false

    override fun hasVideo() = false

    override fun isAudioStreaming() = false

    override fun isVideoStreaming() = false

    override fun refreshPlayable() {
    }

    override fun refreshPlayable(videoOn: Boolean, audioOn: Boolean) {
    }

    override fun isPlaceholderItem() = true

    override fun notifyAwardChange(count: Int) {

    }

    fun onRemove() {
        // Only dialogs still showing are dismissed, so this can be called at any time, including
        // when neither was ever created.
        optionsDialog?.apply { if (isShowing) dismiss() }
        switchDialog?.apply { if (isShowing) dismiss() }
    }
}
