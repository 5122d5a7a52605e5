/*
 * A bottom-anchored chat input dialog with a length-limited edit box, an emoji button, a send
 * button that can also request a picture when the box is empty, and a row of quick-reply chips.
 * Every outgoing action goes through the MessageSendCallBack given to setMessageCallBack, so it
 * must be set before any button is tapped or the fragment detaches. The draft moves in a loop:
 * setMessage stores it in messageText, init and onResume write it into the box, and onDetach reads
 * the box back and reports it through onMessageEdited. Quick-reply click counts are loaded from
 * SharedPreferences, matched to the list from setQuickReplyList, shown most-used first, and saved
 * again in onDestroy.
 */
package com.baijiayun.groupclassui.chat

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import com.baijiayun.bjyutils.keyboard.KeyboardUtils
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.groupclassui.R
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveuibase.chat.LengthFilter
import java.util.Collections

class GroupMessageSendFragment : BaseDialogFragment() {
    /**
     * SharedPreferences file in which each key is a quick-reply text and each value is its click
     * count.
     */
    private val QUICK_REPLY_FILE_NAME = "group_class_quick_reply"

    /**
     * Maps reply text to click count. combineListAndMap rebuilds it so its keys match
     * chatQuickReplyList.
     */
    private var chatQuickReplyMap: MutableMap<String, Int>? = null
    private var chatQuickReplyList: List<String>? = null

    /**
     * The same limit feeds both the hint text and the LengthFilter, so the hint matches what can
     * actually be typed.
     */
    private val MAX_MESSAGE_LENGTH = 400

    /**
     * Set by setShowImageSend. It decides what the send button shows and does while the box is
     * empty.
     */
    private var enableImageSend = false
    /**
     * Draft text. It is written into the box in init and onResume, and refreshed from the box on
     * send and on detach.
     */
    private var messageText = ""
    /**
     * Set to true on every text change and back to false whenever the box becomes empty.
     */
    private var haveTextToSend = false

    override fun getLayoutId(): Int {
        return R.layout.bjy_group_layout_message_send_fragment
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        super.hideTitleBar()
        contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).hint =
            context?.getString(R.string.chat_enter_editText_hint, MAX_MESSAGE_LENGTH)
        //弹出键盘
        contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).postDelayed({
            activity?.run {
                val imm: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(
                    contentView.findViewById<EditText>(R.id.bjy_group_chat_editText),
                    InputMethodManager.SHOW_IMPLICIT
                );
            }
        }, 100)
        // Tapping the box shows the keyboard only when the input method is not active. activity!!
        // throws if the fragment is detached.
        contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).setOnClickListener {
            val imm: InputMethodManager =
                activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
            if (!imm.isActive) {
                imm.showSoftInput(
                    contentView.findViewById<EditText>(R.id.bjy_group_chat_editText),
                    InputMethodManager.SHOW_IMPLICIT
                );
            }
        }
        // The keyboard's send action sends non-empty text, clears the draft and the box, and hides
        // the keyboard. Unlike the send button, it leaves the dialog open, and empty text does
        // nothing. Returning false passes the event on to default handling.
        contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                messageText =
                    contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).text.toString()
                if (!TextUtils.isEmpty(messageText)) {
                    callBack.onSendMessage(messageText)
                    messageText = ""
                    contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).getText()
                        .clear()
                    KeyboardUtils.hideSoftInput(contentView.findViewById<EditText>(R.id.bjy_group_chat_editText))
                }
            }
            false
        }
        contentView.findViewById<EditText>(R.id.bjy_group_chat_editText)
            .addTextChangedListener(object : SimpleTextWatcher() {
                // With text, the button shows the plain send icon with no padding. When empty, it
                // shows the image selector if enableImageSend is set (otherwise the send icon)
                // with 2 dp padding.
                override fun afterTextChanged(s: Editable?) {
                    s?.run {
                        haveTextToSend = true
                        if (isNotEmpty()) {
                            contentView.findViewById<AppCompatImageView>(R.id.bjy_group_text_send_iv)
                                .setImageResource(R.drawable.ic_chat_send)
                            contentView.findViewById<AppCompatImageView>(R.id.bjy_group_text_send_iv)
                                .setPadding(
                                    0,
                                    0,
                                    0,
                                    0
                                )
                        } else {
                            contentView.findViewById<AppCompatImageView>(R.id.bjy_group_text_send_iv)
                                .setImageResource(
                                    if (enableImageSend) R.drawable.bg_chat_send_img_selector else R.drawable.ic_chat_send
                                )
                            contentView.findViewById<AppCompatImageView>(R.id.bjy_group_text_send_iv)
                                .setPadding(
                                    getDp(2),
                                    getDp(2),
                                    getDp(2),
                                    getDp(2)
                                )
                            haveTextToSend = false
                        }
                    }
                }
            })
        // setFilters replaces any filters already on the box, so LengthFilter becomes the only
        // one.
        contentView.findViewById<EditText>(R.id.bjy_group_chat_editText)
            .setFilters(arrayOf<InputFilter>(LengthFilter(context, MAX_MESSAGE_LENGTH)))
        // Clearing the editable and then appending messageText leaves exactly the draft in the
        // box; for example, "hi" shows as "hi". This runs after the filter is installed, so the
        // restored draft also passes through LengthFilter, and the change fires afterTextChanged
        // so the send icon matches it.
        contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).editableText.clear()
        contentView.findViewById<EditText>(R.id.bjy_group_chat_editText)
            .setText(contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).editableText.append(
                messageText
            ))
        contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).requestFocus()
        // Emoji tap notifies the callback, hides the keyboard and closes the dialog.
        contentView.findViewById<AppCompatImageView>(R.id.bjy_group_dialog_message_emoji)
            .setOnClickListener {
                callBack.onSendEmoji()
                KeyboardUtils.hideSoftInput(contentView.findViewById<EditText>(R.id.bjy_group_chat_editText))
                dismissAllowingStateLoss()
            }
        // With an empty box: nothing happens unless image send is enabled, in which case it asks
        // for a picture and closes. With text: it sends, clears the box, hides the keyboard and
        // closes.
        contentView.findViewById<AppCompatImageView>(R.id.bjy_group_text_send_iv)
            .setOnClickListener {
                messageText =
                    contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).text.toString()
                if (TextUtils.isEmpty(messageText)) {
                    if (!enableImageSend) {
                        return@setOnClickListener
                    }
                    callBack.onSendPicture()
                } else {
                    callBack.onSendMessage(messageText)
                    contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).getText()
                        .clear()
                    KeyboardUtils.hideSoftInput(contentView.findViewById<EditText>(R.id.bjy_group_chat_editText))
                }
                dismissAllowingStateLoss()
            }

        // Loads the stored counts. The cast relies on every entry in this file having been written
        // with putInt in onDestroy.
        val sharedPreferences = getContext()?.getSharedPreferences(QUICK_REPLY_FILE_NAME, Context.MODE_PRIVATE)
        sharedPreferences?.run {
            chatQuickReplyMap = sharedPreferences.all as MutableMap<String, Int>?
        }

        // Reconciles the stored counts with any list set before init. A missing map or list starts
        // out empty.
        combineListAndMap()

        // The chip row is hidden when no replies remain. Visibility is set only here, so a later
        // setQuickReplyList call does not toggle it.
        if (chatQuickReplyMap == null || chatQuickReplyMap!!.isEmpty()) {
            contentView.findViewById<HorizontalScrollView>(R.id.bjy_group_dialog_quick_reply_sclv).visibility =
                View.GONE
        } else {
            contentView.findViewById<HorizontalScrollView>(R.id.bjy_group_dialog_quick_reply_sclv).visibility =
                View.VISIBLE

            updateChatQuickReplyArea()
        }
    }

    /**
     * A full-width, content-height window anchored at the bottom end, with its own enter and exit
     * animation style.
     */
    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.gravity =
            Gravity.BOTTOM or GravityCompat.END
        windowParams.windowAnimations = R.style.BJYGroupLiveBaseSendMsgDialogAnim
    }

    fun setShowImageSend(enableImageSend: Boolean) {
        this.enableImageSend = enableImageSend
    }

    fun setMessage(message: String) {
        this.messageText = message
    }

    fun setMessageCallBack(messageSendCallBack: MessageSendCallBack) {
        this.callBack = messageSendCallBack
    }

    /**
     * Replaces the list and reconciles at once. A null list counts as empty, which removes every
     * stored count from the map.
     */
    fun setQuickReplyList(quickReplyList: List<String>?) {
        chatQuickReplyList = quickReplyList
        combineListAndMap()
    }

    /**
     * 保存的map和更新的list对齐
     */
    private fun combineListAndMap() {
        // Adds each list item missing from the map with a count of 0, and drops keys that are no
        // longer listed; existing counts are kept. For example, map {a=3, b=1} with list [b, c]
        // becomes {b=1, c=0}. Keys are collected first and removed afterwards, because removing
        // while iterating keys would throw ConcurrentModificationException.
        if (chatQuickReplyMap == null) {
            chatQuickReplyMap = LinkedHashMap()
        }

        if (chatQuickReplyList == null) {
            chatQuickReplyList = ArrayList()
        }

        for (item in chatQuickReplyList!!) {
            if (!chatQuickReplyMap!!.containsKey(item)) {
                chatQuickReplyMap!![item] = 0
            }
        }

        val needDelKeyList: MutableList<String> = ArrayList()
        for (key in chatQuickReplyMap!!.keys) {
            if (!chatQuickReplyList!!.contains(key)) {
                needDelKeyList.add(key)
            }
        }

        for (key in needDelKeyList) {
            chatQuickReplyMap!!.remove(key)
        }
    }


    /**
     * Restores the draft with the cursor at its end and rebuilds the chips, so their order
     * reflects counts from earlier clicks.
     */
    override fun onResume() {
        super.onResume()
        contentView.run {
            findViewById<EditText>(R.id.bjy_group_chat_editText).editableText.clear()
            findViewById<EditText>(R.id.bjy_group_chat_editText).setText(findViewById<EditText>(R.id.bjy_group_chat_editText).editableText.append(
                messageText
            ))
            findViewById<EditText>(R.id.bjy_group_chat_editText).setSelection(messageText.length)
            updateChatQuickReplyArea()
        }
    }

    /**
     * Unless the activity is finishing or destroyed, the current box text becomes the draft and is
     * reported so the caller can keep it.
     */
    override fun onDetach() {
        super.onDetach()
        val activity = activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        messageText = contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).text.toString()
        callBack.onMessageEdited(messageText)
    }

    /**
     * Rewrites the whole file: clear, then one putInt per reply. When the map is empty nothing is
     * written, so the old file stays and is reconciled again on the next init.
     */
    override fun onDestroy() {
        super.onDestroy()
        val sharedPreferences = context?.getSharedPreferences(QUICK_REPLY_FILE_NAME, Context.MODE_PRIVATE)
        if (sharedPreferences != null && chatQuickReplyMap != null && !chatQuickReplyMap!!.isEmpty()) {
            val editor = sharedPreferences.edit()
            editor.clear()
            for (key in chatQuickReplyMap!!.keys) {
                editor.putInt(key, chatQuickReplyMap!![key]!!)
            }
            editor.apply()
        }
    }

    /**
     * Sorts by count in descending order. Collections.sort is stable, so ties keep map order; for
     * example, {a=1, b=5, c=1} shows as b, a, c.
     */
    private fun updateChatQuickReplyArea() {
        if (chatQuickReplyMap == null || chatQuickReplyMap!!.isEmpty()) {
            return
        }

        val entryList: MutableList<Map.Entry<String, Int>> = ArrayList()
        for (entry in chatQuickReplyMap!!.entries) {
            entryList.add(entry)
        }

        // most used replies first
        Collections.sort(
            entryList
        ) { entry, entry1 -> entry1.value.compareTo(entry.value) }

        // Existing chips are removed first, so calling this from both init and onResume does not
        // duplicate them.
        contentView.findViewById<LinearLayout>(R.id.bjy_group_dialog_quick_reply_container)
            .removeAllViews()
        for (entry in entryList) {
            val textView = TextView(context)
            textView.maxLines = 1
            textView.maxEms = 20
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.setTextColor(Color.parseColor("#FF999999"))
            textView.text = entry.key
            textView.background =
                ContextCompat.getDrawable(
                    textView.context,
                    R.drawable.bjy_group_bg_chat_quick_reply
                )
            // Padding and margins here are raw pixels, not dp.
            textView.setPadding(11, 4, 11, 4)
            // A chip tap puts its text into the box, with the cursor at the end, on the next
            // frame. It raises the count in memory only; onDestroy persists it, and the order
            // updates on the next rebuild.
            textView.setOnClickListener {
                contentView.findViewById<EditText>(R.id.bjy_group_chat_editText).post {
                    contentView.findViewById<EditText>(R.id.bjy_group_chat_editText)
                        .setText(textView.text)
                    contentView.findViewById<EditText>(R.id.bjy_group_chat_editText)
                        .setSelection(textView.text.length)
                }
                val key = textView.text as String
                chatQuickReplyMap!![key] = chatQuickReplyMap!![key]!! + 1
            }
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(20, 0, 20, 0)
            contentView.findViewById<LinearLayout>(R.id.bjy_group_dialog_quick_reply_container)
                .addView(
                    textView,
                    params
                )
        }
    }

    /**
     * lateinit, so any use before setMessageCallBack, including in onDetach, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callBack: MessageSendCallBack

    /**
     * Implemented by the host to carry out sends and to keep the edited draft.
     */
    interface MessageSendCallBack {
        /**
         * 发送消息要求
         */
        fun onSendMessage(message: String)

        /**
         * 编辑的消息在隐藏键盘时缓存
         */
        fun onMessageEdited(message: String)

        /**
         * 表情
         */
        fun onSendEmoji()

        /**
         * 图片
         */
        fun onSendPicture()
    }
}
