/*
 * Lays out speaker video tiles in a flexbox grid of at most MAX_SIZE tiles, each 2/9 of the screen
 * width at 16:9. The base fragment drives it through addView, removeSwitchable and
 * notifyLocalPlayableChange. This class enforces the cap and publishes the grid's child count to
 * routerViewModel.speakListCount. Two toggle buttons collapse the grid by detaching it from its
 * parent and expand it by re-adding it at the top-right. showVideo remembers that choice so the
 * interactiveIndex observer can restore the right state; init must run before initSuccess because
 * both observers use the binding.
 */
package com.baijiayun.liveuiee.spealist

import android.view.View
import android.view.ViewGroup.LayoutParams
import androidx.constraintlayout.widget.ConstraintLayout
import com.baijiayun.bjyutils.kt.removeViewFromParent
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.panel.BaseSpeakFragment
import com.baijiayun.liveuibase.speaklist.PlaceholderItem
import com.baijiayun.liveuibase.speaklist.SpeakItem
import com.baijiayun.liveuibase.speaklist.SpeakItemType
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.speaklist.item.LocalItem
import com.baijiayun.liveuibase.utils.removeSwitchableFromParent
import com.baijiayun.liveuiee.R
import com.baijiayun.liveuiee.databinding.BjyEeFragmentPadSpeakersBinding
import com.google.android.flexbox.FlexboxLayout

/**
 * 七天版展台区，最多6宫格
 */
class LiveEESpeakFragment : BaseSpeakFragment() {
    companion object {
        /**
         * Grid cap. notifyLocalPlayableChange allows one extra queue entry when the main video is
         * a real item rather than a PlaceholderItem.
         */
        const val MAX_SIZE = 6
        fun newInstance(): LiveEESpeakFragment {
            return LiveEESpeakFragment()
        }
    }

    private var _binding: BjyEeFragmentPadSpeakersBinding? = null
    /**
     * Only valid between init and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun getLayoutId(): Int {
        return R.layout.bjy_ee_fragment_pad_speakers
    }

    override fun getSpeakContainer(): FlexboxLayout {
        return binding.fragmentSpeakersContainer
    }

    override fun supportExtMedia(): Boolean = false

    /**
     * Resolved once on first use, so it keeps referring to the same FlexboxLayout after it is
     * detached and re-added by the toggles.
     */
    private val container by lazy {
        speakContainer
    }
    /**
     * One params instance is shared by every tile and is also returned to the base class through
     * getSpeakLayoutParams.
     */
    private val speakParams by lazy {
        // Example: a 1800px-wide screen gives width 400 and height 400 / (16/9) = 225.
        val width = DisplayUtils.getScreenWidthPixels(contextReference) * 2 / 9 //视窗宽度=2/9屏幕宽度，16:9
        ConstraintLayout.LayoutParams(width, (width / (16f / 9)).toInt())
    }

    //控制老师切换区的收缩展开
    private var showVideo = true //老师视频逻辑上是否展开

    override fun getSpeakLayoutParams(): ConstraintLayout.LayoutParams {
        return speakParams
    }

    override fun init(view: View) {
        super.init(view)
        _binding = BjyEeFragmentPadSpeakersBinding.bind(view)

        // LiveData hands this 0 to the observer registered in initSuccess, which then puts the
        // toggles into the expanded state.
        routerViewModel.speakListCount.value = 0 //七天版展台初始样式
        binding.speaksSwitchIvClose.setOnClickListener {
            it.isSelected = false
            showVideo = false
            container.visibility = View.GONE
            container.removeViewFromParent() //为了外部再添加时不会因已有父布局而crash
            //局部收起，切换到右上角半透明展开按钮状态
            binding.speaksSwitchIvOpen.apply {
                visibility = View.VISIBLE
                isSelected = true
            }
            it.visibility = View.GONE
        }
        binding.speaksSwitchIvOpen.setOnClickListener {
            it.isSelected = true
            showVideo = true
            // Pins the re-added grid to the top-right corner of speakContainer.
            val layoutParams = ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            binding.speakContainer.addView(container, layoutParams)
            container.visibility = View.VISIBLE
            it.visibility = View.GONE
            //页面回复右上角局部缩小按钮展开状态
            binding.speaksSwitchIvClose.visibility = View.VISIBLE
        }
    }

    /**
     * Forces the expanded state whatever the current state is. Detaching first lets the re-add
     * succeed even when the grid is already attached.
     */
    private fun resetSwitchStatus() {
        binding.speaksSwitchIvOpen.apply {
            isSelected = true
        }
        showVideo = true
        val layoutParams = ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        container.removeViewFromParent()
        binding.speakContainer.addView(container, layoutParams)
        container.visibility = View.VISIBLE
        binding.speaksSwitchIvOpen.visibility = View.GONE
        binding.speaksSwitchIvClose.visibility = View.VISIBLE
    }

    override fun initSuccess() {
        super.initSuccess()
        // Whenever the grid empties, the toggles reset, so the next speakers appear expanded.
        routerViewModel.speakListCount.observe(this) {
            if (it == 0) resetSwitchStatus() //切换器复位展开
        }
        //大视频和画廊初始化成功之后，监听老师视图占位跟随
        routerViewModel.interactiveIndex.observe(this) {
            if (it == null) return@observe
            // When first is 0, shows either the grid or the open button, following showVideo; any
            // other value hides both.
            if (it.first == 0) {
                if (showVideo) container.visibility = View.VISIBLE else binding.speaksSwitchIvOpen.visibility = View.VISIBLE
            } else {
                container.visibility = View.GONE
                binding.speaksSwitchIvOpen.visibility = View.GONE
            }
        }
    }

    /**
     * Finds the current user's tile, creating one only when video or audio is on. Anything that is
     * not a LocalItem ends the call with no change.
     */
    override fun notifyLocalPlayableChange(isVideoOn: Boolean, isAudioOn: Boolean?) {
        var item = positionHelper.getSpeakItemByIdentity(routerViewModel.liveRoom.currentUser.userId)
        // A null isAudioOn means the caller has no mic state, so the recorder's attach state
        // decides whether a tile is created.
        val isAudioOn2 = isAudioOn ?: routerViewModel.liveRoom.recorder.isAudioAttached
        if (item == null && (isVideoOn || isAudioOn2)) item = createLocalPlayableItem() //演讲者（用伴音或者没有音视频数据的摄像头则会出现这个情况）
        if (item !is LocalItem) return
        item.setShouldStreamVideo(isVideoOn)
        // Example: with a placeholder main video the limit is 6, so a queue of 6 skips the
        // actions. With a real main video the limit is 7, so the same queue of 6 passes.
        val frameMaxSize = if (routerViewModel.mainVideoItem is PlaceholderItem) MAX_SIZE else MAX_SIZE + 1
        val actions = positionHelper.processItemActions(item)
        //切换没有通知取最大items，也会超过6宫格显示，需要限定
        if (this@LiveEESpeakFragment.routerViewModel.liveRoom.speakQueueVM.speakQueueList.size < frameMaxSize && container.childCount < MAX_SIZE) //走摄像头关掉就上台了，上麦在摄像头开启，在老师对齐之后
            takeItemActions(actions)
        //老师只收到摄像头状态通知，没有麦的通知，需要更新真实麦的状态
        if (isAudioOn == null) {
            item.refreshPlayable()
        } else {
            item.refreshPlayable(isVideoOn, isAudioOn)
        }
    }

    override fun addView(child: View, index: Int, switchable: Switchable) {
        LPLogger.d(
            TAG, "addView speakContainer:${switchable.switchableType}---${switchable.switchableStatus}---${switchable.identity}"
        )
        // Views beyond the cap are logged and dropped; the caller gets no signal.
        if (container.childCount >= MAX_SIZE) {
            LPLogger.e(TAG, "error, most $MAX_SIZE children")
            return
        }
        if (index == -1) {
            container.addView(child, speakParams)
        } else {
            // Clamps the index so an out-of-range index appends instead of throwing. For example,
            // with 3 children and index 5 the view goes in at 3.
            val min = if (container.childCount < index) container.childCount else index
            container.addView(child, min, speakParams)
        }
    }

    override fun removeSwitchable(switchable: Switchable) {
        LPLogger.d(TAG, "removeSwitchable:${switchable.identity}--type:${switchable.switchableType}")
        // A view that is not in the grid is treated as the main video. It is detached and
        // published through removeMainVideo.
        if (container.indexOfChild(switchable.view) == -1) {
            switchable.removeSwitchableFromParent()
            this.routerViewModel.removeMainVideo.value = switchable
        } else {
            container.removeView(switchable.view)
            // When more items exist than fit, rebuilds the grid in speakItems order. It skips the
            // presenter when that presenter is the main video and stops filling at MAX_SIZE.
            if (container.childCount != 0 && positionHelper.speakItems.size > MAX_SIZE) {
                //超出指定数量，保持固定数量，抽出新的占据
                container.removeAllViews()
                positionHelper.speakItems.forEach {
                    if (it.itemType == SpeakItemType.Presenter && routerViewModel.mainVideoItem == it) return@forEach //老师不在flow布局中
                    if (container.childCount >= MAX_SIZE) return@forEach
                    container.addView(it.view, speakParams)
                }
            }
        }
        // Published after every removal, so the initSuccess observer resets the toggles once the
        // count reaches 0.
        routerViewModel.speakListCount.value = container.childCount
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
