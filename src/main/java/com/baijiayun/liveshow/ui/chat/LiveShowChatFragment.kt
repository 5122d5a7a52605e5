/*
 * Shows the live-show chat list: once the router's navigate-to-main action emits true, it sets up
 * a RecyclerView backed by an activity-scoped ChatViewModel and refreshes it on that model's
 * change and insert events. MessageAdapter draws each message as an image row or a text row, picks
 * the bubble colour from the sender type, and turns bracketed expression tokens and reward data
 * into spans. The fragment and the adapter share currentPosition, isInit and the view model's
 * receivedNewMsgNum, which together decide whether a refresh auto-scrolls or shows the new-message
 * reminder. A long press on any row opens a small copy/report popup.
 */
package com.baijiayun.liveshow.ui.chat

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.copy
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.kt.getEncodePhoneNumber
import com.baijiayun.bjyutils.text.HyperLinkHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.AliCloudImageUtil
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livebase.utils.URLImageParser
import com.baijiayun.livebase.widgets.dialog.preview.ChatPictureViewFragment
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowItemChatImageContentBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowItemChatTextContentBinding
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import com.baijiayun.liveuibase.utils.reportProductLinkEvent
import com.baijiayun.liveuibase.widgets.chat.BitmapCropTarget
import com.baijiayun.liveuibase.widgets.chat.CenterImageSpan

import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.bjy_show_fragment_chat.*

class LiveShowChatFragment : BasePadFragment() {

    // View-type ids returned by getItemViewType and checked in onCreateViewHolder; only
    // MESSAGE_TYPE_IMAGE is compared, so any other type gets a text holder.
    private var MESSAGE_TYPE_TEXT = 0
    private val MESSAGE_TYPE_IMAGE = 1
    // Stays true until the first refresh that finds at least one item, so the first filled list
    // always jumps to the bottom.
    private var isInit = true
    // Last adapter position handed to onBindViewHolder, used as an estimate of how far down the
    // user has scrolled.
    private var currentPosition = 0
    // Matches a bracketed run of ASCII letters, digits or CJK characters; getMixText draws a match
    // as an image only when it is a key in chatViewModel.expressions.
    private val pattern: Pattern = Pattern.compile("\\[[a-zA-Z\\d\u4E00-\u9FA5]+]") //表情表达式

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_fragment_chat
    }

    override fun observeActions() {
        // observeForever is not bound to the view lifecycle, so onDestroyView must remove this
        // same lazy observer instance.
        routerViewModel.actionNavigateToMain.observeForever(navigateToMainObserver)
    }

    // Runs each time the router emits true; the reminder, layout manager, adapter and both
    // observers are set up before chatViewModel.subscribe() is called.
    private fun initSuccess() {
        live_show_new_message_reminder.background = DrawableBuilder()
                .cornerRadius(getDp(12))
                .solidColor(resources.getColor(R.color.bjy_show_reminder_message_bg_color))
                .build()
        // stackFromEnd keeps a list shorter than the screen pinned to the bottom, as in a chat.
        recyclerView.layoutManager = LinearLayoutWrapManager(context).apply {
            stackFromEnd = true
        }
        recyclerView.adapter = messageAdapter
        recyclerView.addItemDecoration(ChatItemDecoration(getDp(30f), recyclerView))

        // Because && binds tighter than ||, this scrolls when the user sent the message, or when
        // the view is near the end and new messages exist; e.g. count 10, currentPosition 8,
        // receivedNewMsgNum 1 gives 8 >= 8 and scrolls, while currentPosition 5 shows the reminder
        // instead.
        val notifyDataSetObserver = Observer<Unit> {
            //              是否需要自动滚动到最底部
            val needScrollToBottom: Boolean = chatViewModel.receiveMsgType == ChatViewModel.MsgType.Me || currentPosition >= chatViewModel.count - 2 && chatViewModel.receivedNewMsgNum > 0
            //                重置状态
            chatViewModel.receiveMsgType = ChatViewModel.MsgType.None
            //刷新数据
            messageAdapter.notifyDataSetChanged()
            // showMessageReminder itself checks receivedNewMsgNum, so nothing is shown when no new
            // message arrived.
            if (!needScrollToBottom) {
                showMessageReminder(true)
            }

            //刚进来默认滚动到底部
            if (isInit || needScrollToBottom) {
                // With an empty list isInit stays true, so the initial jump to the bottom is
                // retried on the next refresh.
                if (messageAdapter.itemCount > 0) {
                    isInit = false
                    recyclerView.smoothScrollToPosition(messageAdapter.itemCount - 1)
                }
            }
        }
        chatViewModel.notifyDataSetChange.observe(this, notifyDataSetObserver)
        // A null position is ignored rather than passed to notifyItemInserted.
        val notifyItemInsertedObserver = Observer<Int?> {
            it?.apply {
                messageAdapter.notifyItemInserted(it)
            }
        }
        chatViewModel.notifyItemInsert.observe(this, notifyItemInsertedObserver)
        chatViewModel.subscribe()
    }

    // Shows the reminder with the count of unseen messages, or hides it; hiding also zeroes the
    // counter, so reaching the last row counts as having seen them.
    private fun showMessageReminder(needShow: Boolean) {
        val reminder = live_show_new_message_reminder as TextView
        if (needShow && chatViewModel.receivedNewMsgNum > 0) {
            reminder.visibility = View.VISIBLE
            reminder.text = getString(R.string.live_room_new_chat_message, chatViewModel.receivedNewMsgNum)
            // The click listener is set again on each show; it scrolls to the last message and
            // clears the counter, but the reminder stays visible until the last row is bound.
            reminder.setOnClickListener {
                if (messageAdapter.itemCount > 0) {
                    recyclerView.smoothScrollToPosition(chatViewModel.count - 1)
                }
                chatViewModel.receivedNewMsgNum = 0
            }
        } else {
            reminder.visibility = View.GONE
            chatViewModel.receivedNewMsgNum = 0
        }
    }


    // Lazy so that observeActions and onDestroyView refer to the same Observer object.
    private val navigateToMainObserver by lazy {
        Observer<Boolean> {
            if (it == true) {
                initSuccess()
            }
        }
    }

    private val messageAdapter by lazy {
        MessageAdapter()
    }

    // Scoped to the activity, so other fragments of the same activity get this instance; the
    // factory runs only when none exists yet, and activity!! requires the fragment to be attached
    // on first use.
    private val chatViewModel: ChatViewModel by lazy {
        ViewModelProvider(activity!!, BaseViewModelFactory { ChatViewModel(routerViewModel) }).get(ChatViewModel::class.java)
    }

    // Copies srcContent into a builder and lays an image span over every recognised expression
    // token. When a holder is given, the GIF drawables and their parsers are handed to it so they
    // can be destroyed when the row is recycled; a later call for the same holder replaces the
    // lists stored by an earlier one.
    private fun getMixText(srcContent: String, textView: TextView, textViewHolder: TextViewHolder? = null): SpannableStringBuilder {
        val sbb = SpannableStringBuilder.valueOf(srcContent)
        val m: Matcher = pattern.matcher(sbb.toString())
        var GlideGifDrawableListTemp: MutableList<URLImageParser.GlideGifDrawable>? = null
        var URLImageParserListTemp: MutableList<URLImageParser>? = null
        while (m.find()) {
            val urlStr = m.group()
            if (chatViewModel.expressions.containsKey(urlStr)) {
                // One parser per token, sized to the TextView's text size, so each expression
                // image matches the surrounding text height.
                val uip = URLImageParser(textView, textView.textSize)
                val drawable = uip.getDrawable(chatViewModel.expressions[urlStr])
                sbb.setSpan(CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), m.start(), m.end(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                sbb.removeSpan(urlStr)
                // Only GIF drawables are collected; static images need no teardown here.
                if (textViewHolder != null) {
                    if (drawable is URLImageParser.GlideGifDrawable) {
                        if (GlideGifDrawableListTemp == null) {
                            GlideGifDrawableListTemp = ArrayList()
                        }
                        GlideGifDrawableListTemp.add(drawable)
                        if (URLImageParserListTemp == null) {
                            URLImageParserListTemp = ArrayList()
                        }
                        URLImageParserListTemp.add(uip)
                    }
                }
            }
        }
        if (GlideGifDrawableListTemp != null && URLImageParserListTemp != null && textViewHolder != null) {
            textViewHolder.setGifCache(GlideGifDrawableListTemp, URLImageParserListTemp)
        }
        return sbb
    }

    // Builds a cash or gift reward line; if the fragment has no context, the builder is returned
    // empty.
    private fun getRewardText(message: IMessageModel, textView: TextView): SpannableStringBuilder {
        val sbb = SpannableStringBuilder()
        context?.run {
            val giftPrefixString = this.resources.getString(R.string.live_show_reward_gift_prefix)
            if (TextUtils.isEmpty(message.data.giftName)) {
                val cashPrefixString = this.resources.getString(R.string.live_show_reward_cash_prefix)
                val cashSuffixString = this.resources.getString(R.string.live_show_reward_cash_suffix)
                sbb.append(cashPrefixString)
                sbb.append(" ")
                sbb.append("￥")
                sbb.append(message.data.price)
                sbb.append(" ")
                sbb.append(cashSuffixString)
                // Bold covers the currency sign and the price: with a 2-char prefix and price
                // "12", the text is prefix, space, "￥12", space, suffix, and the span runs from 3
                // to 2+2+2=6, exactly "￥12".
                sbb.setSpan(StyleSpan(Typeface.BOLD), cashPrefixString.length + 1, cashPrefixString.length + message.data.price.length + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            } else {
                sbb.append(giftPrefixString)
                sbb.append(message.data.giftName)
                // Only the gift name is bold; with prefix length P and name length N the span is P
                // to P+N.
                sbb.setSpan(StyleSpan(Typeface.BOLD), giftPrefixString.length, giftPrefixString.length + message.data.giftName.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                sbb.append(" ")
                val uip = URLImageParser(textView, textView.textSize)
                val drawable = uip.getDrawable(message.data.giftImg)

                // The space appended just before is covered by the image span at P+N to P+N+1, so
                // the gift image stands in for that one character.
                sbb.setSpan(CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), giftPrefixString.length + message.data.giftName.length, giftPrefixString.length + message.data.giftName.length + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        return sbb
    }

    // Opens a full-screen viewer for a single URL; saving is forwarded to the router, which owns
    // the save-picture dialog.
    private fun showBigChatPic(url: String) {
        val fragment = ChatPictureViewFragment.newInstance(arrayListOf(url))
        fragment.setCallback(object : ChatPictureViewFragment.SimpleChatPicCallback() {
            override fun save(url: String) {
                routerViewModel.showSavePicDialog.value = url
            }
        })
        showDialogFragment(fragment)
    }

    private fun loadGif(imageView: ImageView, url: String, position: Int) {
        // Records which position this view is loading, so a late GIF result for an older binding
        // can be recognised and dropped.
        imageView.setTag(tagKey, position)
        val placeholder = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.live_half_transparent))
        // The same translucent colour is used for loading and for failure.
        val options = RequestOptions().placeholder(placeholder).error(placeholder)
        Glide.with(requireContext())
                .asGif()
                .apply(options.diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .load(url).into(object : SimpleTarget<GifDrawable>() {
                    override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                        // the view may have been rebound to another item meanwhile
                        if (imageView.getTag(tagKey) == position) {
                            imageView.setImageDrawable(resource)
                            resource.start()
                        }
                    }
                })
    }

    private fun loadBitmap(imageView: ImageView, url: String) {
        // Clearing the tag makes any GIF request still pending for this view fail its position
        // check in loadGif.
        imageView.setTag(tagKey, null)
        val placeholder = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.live_half_transparent))
        val options = RequestOptions().placeholder(placeholder).error(placeholder)
        Glide.with(requireContext())
                .asBitmap()
                .load(AliCloudImageUtil.getScaledUrl(url, "m_mfit", 300, 300))
                .apply(options)
                .into(BitmapCropTarget(imageView, 100, 50))
    }

    inner class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Shared by the whole adapter, not per row: each tap on any reference flips it between 3
         * and unlimited.
         */
        private var referenceTvMaxLines = 3

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The casts in onBindViewHolder rely on this mapping: Image messages get
            // ImageViewHolder, everything else TextViewHolder.
            return if (viewType == MESSAGE_TYPE_IMAGE) {
                ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.bjy_show_item_chat_image_content, null).rootView)
            } else {
                TextViewHolder(LayoutInflater.from(context).inflate(R.layout.bjy_show_item_chat_text_content, null).rootView)
            }
        }

        override fun getItemViewType(position: Int): Int {
            val messageType = chatViewModel.getMessage(position).messageType
            return if (messageType == LPConstants.MessageType.Image) MESSAGE_TYPE_IMAGE else MESSAGE_TYPE_TEXT
        }

        override fun getItemCount(): Int {
            return chatViewModel.count
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // Every bind updates currentPosition, which the refresh observer reads to decide on
            // auto-scrolling.
            currentPosition = position
            // Binding the last row means the user has reached the bottom, so the reminder is
            // hidden and the unseen count reset.
            if (position == chatViewModel.count - 1) {
                showMessageReminder(false)
            }

            val message = chatViewModel.getMessage(position)

            // Bubble colour comes from the sender type first; Reward messages then overwrite it
            // with the gift gradient, whoever sent them.
            val drawableBuilder = DrawableBuilder().cornerRadius(getDp(12))
            when (message.from.type) {
                LPConstants.LPUserType.Teacher -> drawableBuilder.solidColor(resources.getColor(R.color.bjy_show_teacher_chat_bubble_color))
                LPConstants.LPUserType.Assistant -> drawableBuilder.gradientColors(
                        resources.getColor(R.color.bjy_show_assistant_chat_bubble_start_color),
                        resources.getColor(R.color.bjy_show_assistant_chat_bubble_end_color)
                ).gradient(true)
                        .linearGradient().angle(180)
                else -> drawableBuilder.solidColor(resources.getColor(R.color.bjy_show_student_chat_bubble_color))
            }
            if (message.messageType == LPConstants.MessageType.Reward) {
                //赠送礼物
                drawableBuilder.gradientColors(
                        resources.getColor(R.color.bjy_show_gift_chat_bubble_start_color),
                        resources.getColor(R.color.bjy_show_gift_chat_bubble_end_color)
                ).gradient(true)
                        .linearGradient().angle(180)
            }
            viewHolder.itemView.background = drawableBuilder.build()

            // The display name is masked first, then replaced by a fixed label when the sender is
            // the current user, then cut to 16 characters; e.g. a 20-character name becomes 16
            // characters plus "...", 19 in total.
            var name = message.from.name.getEncodePhoneNumber()
            if (message.from.number == routerViewModel.getLiveRoom().currentUser.number) {
                name = "我"
            }
            if (name.length > 16) {
                name = name.substring(0, 16) + "..."
            }
            val sbb = SpannableStringBuilder(name)
            // Only the name is coloured; the trailing space and the content appended after it keep
            // the view's own text colour.
            sbb.setSpan(ForegroundColorSpan(ContextCompat.getColor(viewHolder.itemView.context, R.color.bjy_show_message_name_text_color_student)), 0, name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sbb.append(" ")

            when (message.messageType) {
                LPConstants.MessageType.Image -> {
                    viewHolder as ImageViewHolder
                    viewHolder.imageContentBinding.tvChatContent.text = sbb
                    context?.run {
                        val url = message.url
                        // GIF versus still image is decided only by the ".gif" ending of the URL.
                        if (url.endsWith(".gif")) {
                            loadGif(viewHolder.imageContentBinding.ivChatContent, url, position)
                        } else {
                            loadBitmap(viewHolder.imageContentBinding.ivChatContent, url)
                        }
                    }
                    viewHolder.imageContentBinding.ivChatContent.setOnClickListener {
                        //                        显示大的图片查看
                        showBigChatPic(message.url)
                    }
                }
                LPConstants.MessageType.Reward -> {
                    viewHolder as TextViewHolder
                    sbb.append(getRewardText(message, viewHolder.textContentBinding.tvChatContent))
                    viewHolder.textContentBinding.tvChatContent.text = sbb
                }
                else -> {
                    val content = message.content
                    viewHolder as TextViewHolder
                    sbb.append(getMixText(content, viewHolder.textContentBinding.tvChatContent, viewHolder))
                    viewHolder.textContentBinding.tvChatContent.text = sbb

                    //显示回复
                    if (message.reference != null) {
                        // A reward reference is rendered with the reward layout; any other
                        // reference goes through expression parsing, which also stores that text's
                        // GIFs in the holder cache.
                        val referenceContent = message.reference.content
                        val referenceSbb = SpannableStringBuilder()
                        if (message.reference.messageType == LPConstants.MessageType.Reward) {
                            referenceSbb.append(getRewardText(message.reference as IMessageModel, viewHolder.textContentBinding.referenceTv))
                        } else {
                            referenceSbb.append(getMixText(referenceContent, viewHolder.textContentBinding.referenceTv, viewHolder))
                        }
                        // Reference text colour depends on whether the replying message is the
                        // current user's own.
                        if (message.from.number == routerViewModel.getLiveRoom().currentUser.number) {
                            viewHolder.textContentBinding.referenceTv.setTextColor(ContextCompat.getColor(viewHolder.textContentBinding.referenceTv.context, R.color.bjy_base_assistant_reference_text_color_self))
                        } else {
                            viewHolder.textContentBinding.referenceTv.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_assistant_text_color))
                        }
                        // The new maxLines is taken from the adapter-wide toggle, not from this
                        // view's current value.
                        viewHolder.textContentBinding.referenceTv.setOnClickListener {
                            viewHolder.textContentBinding.referenceTv.maxLines = if (referenceTvMaxLines == 3) {
                                referenceTvMaxLines = Int.MAX_VALUE
                                Int.MAX_VALUE
                            } else {
                                referenceTvMaxLines = 3
                                3
                            }
                        }
                        // Visibility is set in both branches because recycled holders may still
                        // show a previous reference.
                        viewHolder.textContentBinding.referenceTv.visibility = View.VISIBLE
                        viewHolder.textContentBinding.referenceTv.text = referenceSbb
                    } else {
                        viewHolder.textContentBinding.referenceTv.visibility = View.GONE
                    }

                    // Links are applied only to teacher and assistant messages; for others
                    // autoLinkMask is cleared, which also undoes it on a recycled holder.
                    if (message.from.type == LPConstants.LPUserType.Teacher || message.from.type == LPConstants.LPUserType.Assistant) {
                        HyperLinkHelper.applyUrlSpan(viewHolder.textContentBinding.tvChatContent)
                        routerViewModel.getLiveRoom().reportProductLinkEvent(viewHolder.textContentBinding.tvChatContent)
                    } else {
                        viewHolder.textContentBinding.tvChatContent.autoLinkMask = 0
                    }
                }
            }
            // A new detector is built on each bind so the long press always opens the menu for the
            // message bound now.
            val gestureDetectorCompat = GestureDetectorCompat(
                    contextReference,
                    object : GestureDetector.SimpleOnGestureListener() {
                        override fun onLongPress(e: MotionEvent) {
                            showMenu(e.rawX.toInt(), e.rawY.toInt(), viewHolder.itemView, message)
                        }
                    })
            // Returning true makes the row take the whole touch stream, so the detector can see
            // the long press.
            viewHolder.itemView.setOnTouchListener { _, event ->
                gestureDetectorCompat.onTouchEvent(event)
                true
            }
            if (viewHolder is TextViewHolder) {
                // The content view returns the detector's own result, so events it does not handle
                // can reach the TextView itself.
                viewHolder.textContentBinding.tvChatContent.setOnTouchListener { _, event -> gestureDetectorCompat.onTouchEvent(event) }
            }
        }


        /**
         * Builds a popup list with Copy, plus Report when the message is from another user, and
         * shows it centred horizontally on the touch point.
         */
        fun showMenu(x: Int, y: Int, parentView: View, iMessageModel: IMessageModel) {
            val window = PopupWindow(context)
            window.isFocusable = true
            window.width = getDp(80)
            window.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setBackgroundDrawable(ColorDrawable(0))
            val menuList = ArrayList<String>()
            menuList.add(getString(com.baijiayun.liveuibase.R.string.live_chat_copy))
            // Report is only offered for other users' messages.
            if (iMessageModel.from?.number != routerViewModel.getLiveRoom().currentUser?.number) {
                menuList.add(getString(R.string.bjy_base_chat_report))
            }

            val menu = ListView(context)
            val drawable = GradientDrawable()
            drawable.setColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(menu.context, R.attr.base_theme_window_bg_color))
            drawable.setStroke(1, ContextCompat.getColor(menu.context, R.color.base_bg_stroke))
            drawable.cornerRadius = menu.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius).toFloat()
            menu.background = drawable
            menu.adapter = ArrayAdapter(menu.context, R.layout.bjy_menu_chat_message, menuList.toTypedArray())
            menu.dividerHeight = 0
            menu.setPadding(0, getDp(2), 0, getDp(2))
            // Items are matched by their displayed string, so the menu labels and these cases must
            // stay equal.
            menu.setOnItemClickListener { _, _, position, _ ->
                when (menuList[position]) {
                    menu.resources.getString(com.baijiayun.liveuibase.R.string.live_chat_copy) -> {
                        if (iMessageModel.messageType == LPConstants.MessageType.Image) {
                            // Image messages are copied as their URL wrapped in an img tag, not as
                            // content.
                            copy(menu.context, "[img:${iMessageModel.url}]")
                        } else {
                            copy(menu.context, iMessageModel.content)
                        }
                    }
                    getString(R.string.bjy_base_chat_report) -> {
                        routerViewModel.action2Report.postValue(iMessageModel)
                    }
                }
                window.dismiss()
            }
            window.contentView = menu
            // window.height is still WRAP_CONTENT (-2) at this point, so the vertical offset is y
            // + 2.
            window.showAtLocation(parentView, 0, x - window.width / 2, y - window.height)
        }


        /**
         * Cancels the image request, stops any running GIF and resets the placeholder so a reused
         * holder shows no old image; text holders release their expression GIFs.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            if (holder is ImageViewHolder) {
                Glide.with(requireContext()).clear(holder.imageContentBinding.ivChatContent)
                val drawable = holder.imageContentBinding.ivChatContent.drawable
                if (drawable is GifDrawable) {
                    drawable.setLoopCount(0)
                    drawable.stop()
                }
                val colorDrawable = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.live_half_transparent))
                holder.imageContentBinding.ivChatContent.setImageDrawable(colorDrawable)
            } else if (holder is TextViewHolder) {
                holder.clearGifCache()
            }
            super.onViewRecycled(holder)
        }
    }

    // Holds the binding for text rows and the GIF expression drawables created for them, so they
    // can be destroyed on recycle.
    class TextViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        val textContentBinding = BjyShowItemChatTextContentBinding.bind(contentView)
        private var gifDrawables: List<URLImageParser.GlideGifDrawable>? = null
        private var imageParserList: List<URLImageParser>? = null
        fun setGifCache(drawables: List<URLImageParser.GlideGifDrawable>, imageParserList: List<URLImageParser>) {
            this.gifDrawables = drawables
            this.imageParserList = imageParserList
        }

        /**
         * Destroys every cached drawable and parser; the lists are kept until the next setGifCache
         * replaces them.
         */
        fun clearGifCache() {
            gifDrawables?.forEach {
                it.onDestroy()
            }
            imageParserList?.forEach {
                it.onDestroy()
            }
        }
    }

    class ImageViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        val imageContentBinding = BjyShowItemChatImageContentBinding.bind(contentView)
    }

    // View tag key under which loadGif stores the bound position.
    internal val tagKey = R.id.bjy_show_item_tag_key

    // Removes the forever observer added in observeActions.
    override fun onDestroyView() {
        super.onDestroyView()
        routerViewModel.actionNavigateToMain.removeObserver(navigateToMainObserver)
    }

    companion object {
        fun newInstance(): LiveShowChatFragment {
            return LiveShowChatFragment()
        }
    }
}
