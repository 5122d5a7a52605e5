/*
 * A pinned chat message row that fills its views from a message model and switches between a
 * collapsed headline and an expanded detail layout. Callers chain initListener, initValue and
 * setCancelStickyVisibility, then call updateLayoutForDetail. initListener must come before
 * initValue, because the displayed text is built by listener callbacks and is set to null when no
 * listener exists. For the first item in collapsed mode, a one-shot global layout callback cuts
 * the text to two lines once it has been measured. Image items load their picture the first time
 * detail mode is shown.
 */
package com.baijiayun.liveuibase.chat

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baijiahulian.common.utils.StringUtils
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.text.HyperLinkHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.R
import kotlin.math.abs

/**
 * 置顶
 */
class StickyItemLinearLayout(context: Context, val index: Int) : LinearLayout(context),
        ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Inflated without a parent; every child view looked up in init comes from here.
     */
    var contentView: View

    private val tvUserName: TextView
    private val tvCount: TextView
    private val tvContent: TextView

    private val ivImage: ImageView

    private var canCancel = false
    private val tvCancelSticky: TextView

    private lateinit var detailContent: String
    private lateinit var imgUrl: String
    private var isImage = false
    /**
     * Two ideographic spaces put in front of the text only in the collapsed headline.
     */
    private val detailPrefix = "　　"
    /**
     * The last value passed to setStickyCount, applied again whenever the item collapses.
     */
    private var count = 0

    private var currentMessage: IMessageModel? = null

    private val failedDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.live_half_transparent))

    private var stickyItemListener: StickyItemListener? = null

    /**
     * Line limit used by onGlobalLayout when it shortens the collapsed headline.
     */
    private val maxLine = 2

    interface StickyItemListener {
        fun onGetMixText(src: CharSequence, textView: TextView): SpannableStringBuilder
        fun onGetRewardText(message: IMessageModel, textView: TextView): SpannableStringBuilder
        fun onCancelSticky()
        fun onContentClick()
    }

    /**
     * The click handlers read stickyItemListener when a click happens, so initListener may still
     * be called after init.
     */
    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.bjy_chat_stick_item_layout, null)

        tvUserName = contentView.findViewById(R.id.fragment_chat_sticky_user)
        tvCount = contentView.findViewById(R.id.fragment_chat_sticky_count)
        tvContent = contentView.findViewById(R.id.fragment_chat_sticky_content)
        ivImage = contentView.findViewById(R.id.fragment_chat_sticky_image)
        tvContent.setOnClickListener {
            stickyItemListener?.onContentClick()
        }
        ivImage.setOnClickListener {
            stickyItemListener?.onContentClick()
        }
        tvCancelSticky = contentView.findViewById(R.id.fragment_chat_cancel_sticky)
        tvCancelSticky.setOnClickListener {
            stickyItemListener?.onCancelSticky()
        }

        initCancelStickyColor()
    }

    /**
     * A long press turns the cancel label to activeColor. After that, the touch listener returns
     * true, so the view never gets that gesture's ACTION_UP and onCancelSticky does not fire. A
     * plain tap returns false and clicks as normal.
     */
    private fun initCancelStickyColor() {
        val defaultColor = ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_assistant_text_color)
        val activeColor = ContextCompat.getColor(context, R.color.live_pad_red)
        var hasLongClick = false
        tvCancelSticky.setOnLongClickListener {
            hasLongClick = true
            tvCancelSticky.setTextColor(activeColor)
            false
        }
        var x = 0f
        var y = 0f
        // Distance in pixels. For example, a press at (10,10) that moves to (70,12) has dx 60 >
        // 50, so the label goes back to defaultColor. Lifting the finger always restores it.
        val focusUnitOffset = 50
        tvCancelSticky.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event == null) {
                    return false
                }
                if (event.action == MotionEvent.ACTION_DOWN) {
                    hasLongClick = false
                    x = event.x
                    y = event.y
                } else {
                    if (abs(event.x - x) > focusUnitOffset
                            || abs(event.y - y) > focusUnitOffset
                            || event.action == MotionEvent.ACTION_UP) {
                        tvCancelSticky.setTextColor(defaultColor)
                    }
                }
                return hasLongClick
            }
        })
    }

    /**
     * Image messages take message.url as content. Reward messages show onGetRewardText. When isImg
     * is set, a placeholder string is shown and the URL is kept for updateLayoutForDetail.
     * Otherwise the text comes from onGetMixText. Returns this for chaining.
     */
    fun initValue(userName: String, message: IMessageModel, isImg: Boolean): StickyItemLinearLayout {
        tvUserName.text = userName
        currentMessage = message
        val content: String = if (message.messageType == LPConstants.MessageType.Image) {
            message.url
        } else {
            message.content
        }
        if (message.messageType == LPConstants.MessageType.Reward) {
            tvContent.text = stickyItemListener?.onGetRewardText(message, tvContent)
            tvContent.visibility = VISIBLE
            detailContent = content
        } else {
            if (isImg) {
                detailContent = context.getString(R.string.live_chat_sticky_click_watch_pic)
                tvContent.text = detailContent
                imgUrl = content
            } else {
                tvContent.text = stickyItemListener?.onGetMixText(content, tvContent)
                tvContent.visibility = VISIBLE
                detailContent = content
            }
        }
        isImage = isImg
        // Enables links for text items; image items are skipped inside the helper.
        updateContentLinkEnable(true)

        return this
    }

    fun initListener(stickyItemListener: StickyItemListener): StickyItemLinearLayout {
        this.stickyItemListener = stickyItemListener
        return this
    }

    fun setCancelStickyVisibility(visible: Boolean): StickyItemLinearLayout {
        canCancel = visible
        tvCancelSticky.visibility = if (visible) VISIBLE else GONE
        return this
    }

    /**
     * The badge shows only when count > 1. A count of 1 hides it, and 3 shows "3".
     */
    fun setStickyCount(count: Int) {
        this.count = count
        tvCount.visibility = if (count > 1) VISIBLE else GONE
        tvCount.text = StringUtils.toString(count)
    }

    /**
     * Does nothing for image items. Disabling clears autoLinkMask, so collapsed items end up
     * without links.
     */
    private fun updateContentLinkEnable(enable: Boolean) {
        if (isImage) {
            return
        }
        if (enable) {
            HyperLinkHelper.applyUrlSpan(tvContent)
        } else {
            tvContent.autoLinkMask = 0
        }
    }

    /**
     * Detail mode shows every item, while collapsed mode shows only index 0. Image items switch
     * between the placeholder text and the ImageView.
     */
    fun updateLayoutForDetail(isDetail: Boolean) {
        contentView.visibility = if (isDetail || 0 == index) VISIBLE else GONE
        if (isImage) {
            tvContent.visibility = if (isDetail) GONE else VISIBLE
            ivImage.visibility = if (isDetail) VISIBLE else GONE
            if (isDetail && haveNotLoadImage) {
                // The Glide load waits until the view's message queue runs. The flag is cleared
                // right away, so repeated detail calls never queue a second load.
                ivImage.post {
                    val options = RequestOptions()
                            .placeholder(failedDrawable)
                            .error(failedDrawable)
                    Glide.with(context)
                            .asBitmap()
                            .load(imgUrl)
                            .apply(options)
                            .into(ivImage)
                }
                haveNotLoadImage = false
            }
        }
        // 非头条暂时不处理
        if (0 != index) {
            return
        }

        // Headline-only styling from here on. It needs initValue to have been called first,
        // because currentMessage is dereferenced with !!.
        tvUserName.visibility = if (isDetail) VISIBLE else GONE
        tvCancelSticky.visibility = if (isDetail && canCancel) VISIBLE else GONE
        val handleText = currentMessage!!.let {
            if (it.messageType == LPConstants.MessageType.Reward) {
                stickyItemListener?.onGetRewardText(it, tvContent)
            } else {
                // Only the collapsed form gets the indent prefix.
                var content = if (isDetail) detailContent else detailPrefix + detailContent
                stickyItemListener?.onGetMixText(content, tvContent)
            }
        }
        tvContent.text = handleText
        tvContent.background = if (isDetail)
            ContextCompat.getDrawable(context, R.drawable.item_pad_chat_text_gray_bg)
        else
            null
        // Padding is 8dp in detail mode and 2dp when collapsed.
        val padding = if (isDetail) getDp(8) else getDp(2)
        tvContent.setPadding(padding, padding, padding, padding)
        if (!isDetail) {
            // The text can only be cut after tvContent has been laid out and lineCount is known,
            // so onGlobalLayout does the cutting. It removes itself afterwards, and
            // onDetachedFromWindow also removes it.
            tvContent.getViewTreeObserver().addOnGlobalLayoutListener(this)
            setStickyCount(count)
        } else {
            tvCount.visibility = GONE
        }
        updateContentLinkEnable(isDetail)
    }

    /**
     * Stays true until an image item is first shown in detail mode.
     */
    private var haveNotLoadImage = true

    override fun onDetachedFromWindow() {
        tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this)
        super.onDetachedFromWindow()
    }

    /**
     * Rebuilds the collapsed headline from detailContent rather than from the text currently
     * shown.
     */
    override fun onGlobalLayout() {
        stickyItemListener?.let {
            // Reward text gets the prefix and is never shortened.
            val handleText = if (currentMessage?.messageType == LPConstants.MessageType.Reward) {
                SpannableStringBuilder(detailPrefix).apply {
                    append(it.onGetRewardText(currentMessage!!, tvContent))
                }
            } else {
                if (tvContent.lineCount > maxLine) {
                    val content = detailPrefix + detailContent
                    // Character offset just after the second line (line index maxLine - 1).
                    val lineEnd = tvContent.layout.getLineEnd(maxLine - 1)
                    // A trailing newline drops one character; otherwise three characters are
                    // dropped to make room for "...". For example, if lineEnd is 40 and the
                    // character there is not a newline, the first 37 characters are kept and "..."
                    // is added.
                    val endIndex = lineEnd - if (content[lineEnd - 1] == '\n') {
                        1
                    } else {
                        3
                    }
                    val clearText = content.subSequence(0, endIndex)
                    it.onGetMixText(clearText.toString() + "...", tvContent)
                } else {
                    it.onGetMixText(detailPrefix + detailContent, tvContent)
                }
            }
            tvContent.text = handleText
        }
        // Removes itself so the text is cut only once for each collapse request.
        tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this)
    }
}
