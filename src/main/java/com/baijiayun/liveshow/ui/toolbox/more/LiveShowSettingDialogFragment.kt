/*
 * Builds the more menu's body when the common dialog fills its content. It inflates the settings
 * layout into the dialog's container and wires each item straight to the room's recorder, its
 * player, the router view model or the hosting activity. Visibility is decided through show from
 * the state at the moment the menu opens. Items that lead elsewhere go through close, which
 * dismisses the menu before acting. Switches and buttons read their starting state from the
 * recorder and write changes straight back to it, so the menu keeps no state of its own.
 */
package com.baijiayun.liveshow.ui.toolbox.more

import android.view.View
import android.view.ViewGroup
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon.VideoMirrorMode
import com.baijiayun.liveshow.ui.LiveShowActivity
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowLayoutSettingBinding
import com.baijiayun.liveshow.ui.toolbox.more.share.ShareDialogFragment
import com.baijiayun.liveshow.ui.view.clearscreen.ClearScreenLayout
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.baijiayun.liveuibase.utils.getResolutionList
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * The more menu of the feature bar: share (when the host takes shares), the red packet (teachers)
 * and report (students); a speaker's camera and microphone, front or back camera, mirror and
 * definition; the mixed stream's line and the bound phone of a student; clearing the screen and
 * the gift effects.
 */
class LiveShowSettingDialogFragment(private val routerViewModel: RouterViewModel) : LiveShowCommonDialogFragment() {

    override fun getTitle(): String = getString(R.string.bjy_show_more)

    override fun initContent() {
        // The cast throws if the host is any other activity, so this menu can only be opened from
        // LiveShowActivity.
        val activity = requireActivity() as LiveShowActivity
        // Passing true for attachToRoot places the layout inside fl_container; requireView throws
        // unless the dialog's view already exists.
        val binding = BjyShowLayoutSettingBinding.inflate(layoutInflater, requireView().findViewById<ViewGroup>(R.id.fl_container), true)
        val liveRoom = routerViewModel.liveRoom
        val recorder = liveRoom.recorder
        // Teachers and assistants count as admins here: they get the red packet, while report and
        // the line switch are hidden from them.
        val admin = liveRoom.isTeacherOrAssistant

        // Share appears only while a share listener is registered with the callback manager.
        show(CallbackManager.getInstance().shareListener != null, binding.shareSocialIv, binding.shareSocialTv)
        close(binding.shareSocialIv, binding.shareSocialTv) { activity.showDialogFragment(ShareDialogFragment()) }
        show(admin, binding.readPacketGroup)
        close(binding.redPacketIv, binding.redPacketTv) { activity.showRedPacketPublish() }
        show(!admin, binding.reportIv, binding.reportTv)
        // Setting action2Report, even to null, is what notifies its observers of the report
        // request.
        close(binding.reportIv, binding.reportTv) { routerViewModel.action2Report.value = null }

        // a speaker's camera and microphone
        show(recorder.isPublishing, binding.openCameraTv, binding.cameraSwitch, binding.cameraSwitchTipsTv, binding.openMicTv, binding.micSwitch)
        // Each switch takes the recorder's attached state before its listener is set, so setting
        // isChecked here attaches or detaches nothing.
        binding.cameraSwitch.isChecked = recorder.isVideoAttached
        binding.cameraSwitch.setOnCheckedChangeListener { _, on -> if (on) recorder.attachVideo() else recorder.detachVideo() }
        binding.micSwitch.isChecked = recorder.isAudioAttached
        binding.micSwitch.setOnCheckedChangeListener { _, on -> if (on) recorder.attachAudio() else recorder.detachAudio() }
        // Facing, mirror and definition show only for a publishing camera. They are shown or
        // hidden once, so turning the camera switch on does not reveal them until the menu opens
        // again.
        val camera = recorder.isPublishing && recorder.isVideoAttached
        show(camera, binding.frontCameraButton, binding.backCameraButton, binding.cameraMirrorGroup, binding.definitionTipsTv, binding.definitionContainer)
        // A true cameraOrientation is shown as the front camera.
        val showFacing = {
            binding.frontCameraButton.isSelected = recorder.cameraOrientation
            binding.backCameraButton.isSelected = !recorder.cameraOrientation
        }
        showFacing()
        // A camera is switched only when the other one is active, so tapping the button that is
        // already selected changes nothing; both buttons are then redrawn from the recorder.
        binding.frontCameraButton.setOnClickListener { if (!recorder.cameraOrientation) recorder.switchCamera(); showFacing() }
        binding.backCameraButton.setOnClickListener { if (recorder.cameraOrientation) recorder.switchCamera(); showFacing() }
        // Each button reads one axis of the combined mode, so HORIZONTAL_VERTICAL_MIRROR selects
        // both buttons.
        val showMirror = {
            val mode = recorder.localVideoMirrorMode
            binding.cameraMirrorHButton.isSelected = mode == VideoMirrorMode.HORIZONTAL_MIRROR || mode == VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR
            binding.cameraMirrorVButton.isSelected = mode == VideoMirrorMode.VERTICAL_MIRROR || mode == VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR
        }
        showMirror()
        // Turns the two axes back into one mode. With neither axis set it falls back to
        // AUTO_MIRROR, which shows as both buttons unselected.
        val mirror = { horizontal: Boolean, vertical: Boolean ->
            recorder.localVideoMirrorMode = when {
                horizontal && vertical -> VideoMirrorMode.HORIZONTAL_VERTICAL_MIRROR
                horizontal -> VideoMirrorMode.HORIZONTAL_MIRROR
                vertical -> VideoMirrorMode.VERTICAL_MIRROR
                else -> VideoMirrorMode.AUTO_MIRROR
            }
            showMirror()
        }
        // Each button flips its own axis and keeps the other as displayed: with H selected and V
        // not, tapping V sets HORIZONTAL_VERTICAL_MIRROR.
        binding.cameraMirrorHButton.setOnClickListener { mirror(!it.isSelected, binding.cameraMirrorVButton.isSelected) }
        binding.cameraMirrorVButton.setOnClickListener { mirror(binding.cameraMirrorHButton.isSelected, !it.isSelected) }
        // definitions holds the recorder's values and the context-based list holds their labels.
        // One selected position indexes both lists, so they must stay in the same order.
        val definitions = getResolutionList(liveRoom)
        binding.definitionContainer.setData(getResolutionList(requireContext(), liveRoom))
            .initSelected(definitions.indexOf(recorder.videoDefinition))
            .build()
        // A non-null result from setCaptureVideoDefinition is treated as an error, and its message
        // is shown.
        binding.definitionContainer.setItemSelectedListener { position ->
            recorder.setCaptureVideoDefinition(definitions[position])?.let { showToast(it.message) }
        }

        // a student's line of the mixed stream
        val player = liveRoom.player
        show(!admin && player.cdnCountOfMixStream > 1, binding.switchCdnTv, binding.switchCdnContainer)
        binding.switchCdnContainer.setData((1..player.cdnCountOfMixStream).map { getString(R.string.bjy_show_cdn_line, it) })
            .initSelected(player.cdnIndexOfMixStream)
            .build()
        binding.switchCdnContainer.setItemSelectedListener { player.switchCDNOfMixStream(it) }

        // The gift effects container is looked up in the activity's layout; the switch starts from
        // whether that container is visible now.
        val effects = activity.findViewById<View>(R.id.dynamic_gift_effects_container)
        binding.effectSwitch.isChecked = effects.visibility == View.VISIBLE
        binding.effectSwitch.setOnCheckedChangeListener { _, on -> effects.visibility = if (on) View.VISIBLE else View.GONE }
        // Only switching on does anything: the menu closes and the clear-screen layout slides the
        // overlays off.
        binding.clearScreenSwitch.setOnCheckedChangeListener { _, on ->
            if (on) {
                dismissAllowingStateLoss()
                activity.findViewById<ClearScreenLayout>(R.id.clearScreenContainer).clear(true)
            }
        }

        // The unbind entry shows only while a reward phone is saved. A tap saves empty reward
        // values and hides the entry at once.
        show(routerViewModel.rewardPhone.isNotEmpty(), binding.unbindPhoneTv)
        binding.unbindPhoneTv.text = getString(R.string.bjy_show_unbind_phone, routerViewModel.rewardPhone)
        binding.unbindPhoneTv.setOnClickListener {
            routerViewModel.saveRewardConfig("", "")
            it.visibility = View.GONE
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden items take no space.
     */
    private fun show(on: Boolean, vararg views: View) {
        views.forEach { it.visibility = if (on) View.VISIBLE else View.GONE }
    }

    /** A tap on an item closes the menu, then opens or does what the item stands for. */
    private fun close(vararg item: View, then: () -> Unit) {
        // Every view passed in gets the same handler, so the icon and its text both act as the
        // item.
        item.forEach {
            it.setOnClickListener {
                dismissAllowingStateLoss()
                then()
            }
        }
    }
}
