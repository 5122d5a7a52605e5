package com.baijiayun.livebase.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.baijiayun.bjyutils.keyboard.KeyboardUtils
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.livebase.R
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.databinding.BjyPbFragmentEmojiBinding
import com.baijiayun.livebase.databinding.BjyPbItemEmojiBinding
import com.baijiayun.livebase.models.LPExpressionModel
import com.bumptech.glide.Glide

/**
 * Bottom input bar for a chat or comment message. A subclass gives the layout and, in init, its
 * send button [tvSend], edit field [etMsgSend], emoji button [ivChatEmoji] and the optional
 * [emojiContainer] the emoji panel is shown in. Send (the button or the keyboard's send key)
 * hands the trimmed text to [callback] and closes the bar. The emoji button switches between the
 * keyboard and the panel of [getEmojiList]; a tapped emoji is typed as its bracketed name. The
 * argument "SHOW_EMOJI" opens the bar with the panel instead of the keyboard.
 */
abstract class BaseMessageSendFragment : BaseDialogFragment() {

    /**
     * Gets the text to send; set it before the bar is shown.
     */
    interface MessageSendCallback {
        fun onSendMessage(message: String)
    }

    var callback: MessageSendCallback? = null

    protected lateinit var tvSend: TextView
    protected lateinit var etMsgSend: EditText
    protected lateinit var ivChatEmoji: ImageView
    protected var emojiContainer: FrameLayout? = null

    private var emojiShown = false
    private var emojiPanel: BjyPbFragmentEmojiBinding? = null

    abstract fun getKeyboardIcon(): Drawable?

    abstract fun getEmojiIcon(): Drawable?

    abstract fun setEmojiList(list: List<LPExpressionModel>?)

    abstract fun getEmojiList(): List<LPExpressionModel>?

    /**
     * Watches the edit field, e.g. to enable [tvSend] only with text.
     */
    abstract fun getTextWatcher(): SimpleTextWatcher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // init (in super) sets the views.
        super.onViewCreated(view, savedInstanceState)
        hideTitleBar()
        emojiShown = false
        emojiPanel = null
        emojiContainer?.removeAllViews()
        emojiContainer?.visibility = View.GONE

        etMsgSend.addTextChangedListener(getTextWatcher())
        tvSend.isEnabled = !etMsgSend.text.isNullOrBlank()
        etMsgSend.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send()
                true
            } else {
                false
            }
        }
        initSendTextView()

        val hasEmoji = !getEmojiList().isNullOrEmpty() && emojiContainer != null
        ivChatEmoji.visibility = if (hasEmoji) View.VISIBLE else View.GONE
        ivChatEmoji.setImageDrawable(getEmojiIcon())
        ivChatEmoji.setOnClickListener { if (emojiShown) showKeyboard() else showEmoji() }

        if (hasEmoji && arguments?.getBoolean("SHOW_EMOJI", false) == true) {
            showEmoji()
        } else {
            showKeyboard()
        }
    }

    /**
     * Sets the send button up: a tap sends the text.
     */
    open fun initSendTextView() {
        tvSend.setOnClickListener { send() }
    }

    private fun send() {
        val message = etMsgSend.text?.toString()?.trim().orEmpty()
        if (message.isEmpty()) {
            return
        }
        callback?.onSendMessage(message)
        etMsgSend.text?.clear()
        KeyboardUtils.hideSoftInput(etMsgSend)
        dismissAllowingStateLoss()
    }

    private fun showKeyboard() {
        emojiShown = false
        emojiContainer?.visibility = View.GONE
        ivChatEmoji.setImageDrawable(getEmojiIcon())
        etMsgSend.requestFocus()
        // Posted: the keyboard only opens once the dialog's window has focus.
        etMsgSend.postDelayed({
            val imm = etMsgSend.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(etMsgSend, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }

    private fun showEmoji() {
        val container = emojiContainer ?: return
        emojiShown = true
        KeyboardUtils.hideSoftInput(etMsgSend)
        ivChatEmoji.setImageDrawable(getKeyboardIcon())
        if (emojiPanel == null) {
            emojiPanel = BjyPbFragmentEmojiBinding.inflate(LayoutInflater.from(container.context), container, true)
                .also { it.fragmentEmojiContainerViewpager.adapter = EmojiPagerAdapter(getEmojiList().orEmpty()) }
        }
        container.visibility = View.VISIBLE
    }

    /**
     * Types the emoji's bracketed name at the cursor (over the selection).
     */
    private fun insertEmoji(expression: LPExpressionModel) {
        val editable = etMsgSend.text ?: return
        val start = etMsgSend.selectionStart.coerceAtLeast(0)
        val end = etMsgSend.selectionEnd.coerceAtLeast(0)
        editable.replace(minOf(start, end), maxOf(start, end), expression.boxName)
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.BOTTOM
        // The keyboard opens with the bar unless the emoji panel is shown.
        windowParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                if (emojiShown) WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                else WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        windowParams.windowAnimations = R.style.BJYLiveBaseSendMsgDialogAnim
    }

    override fun onDestroyView() {
        if (this::etMsgSend.isInitialized) {
            KeyboardUtils.hideSoftInput(etMsgSend)
        }
        emojiPanel = null
        super.onDestroyView()
    }

    /**
     * Pages of emoji, [COLUMNS] by [ROWS] each.
     */
    private inner class EmojiPagerAdapter(private val expressions: List<LPExpressionModel>) : PagerAdapter() {

        override fun getCount(): Int = (expressions.size + PAGE_SIZE - 1) / PAGE_SIZE

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = RecyclerView(container.context)
            page.layoutManager = GridLayoutManager(container.context, COLUMNS)
            page.overScrollMode = View.OVER_SCROLL_NEVER
            val from = position * PAGE_SIZE
            page.adapter = EmojiAdapter(expressions.subList(from, minOf(from + PAGE_SIZE, expressions.size)))
            container.addView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    private class EmojiHolder(val binding: BjyPbItemEmojiBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class EmojiAdapter(private val expressions: List<LPExpressionModel>) : RecyclerView.Adapter<EmojiHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiHolder {
            val binding = BjyPbItemEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Cells share the row's width, so a page fills the panel.
            binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return EmojiHolder(binding)
        }

        override fun onBindViewHolder(holder: EmojiHolder, position: Int) {
            val expression = expressions[position]
            Glide.with(holder.binding.itemEmojiIv).load(expression.url).into(holder.binding.itemEmojiIv)
            holder.binding.itemEmojiIv.contentDescription = expression.name
            holder.binding.root.setOnClickListener { insertEmoji(expression) }
        }

        override fun getItemCount(): Int = expressions.size
    }

    private companion object {
        const val COLUMNS = 7
        const val ROWS = 4
        const val PAGE_SIZE = COLUMNS * ROWS
    }
}
