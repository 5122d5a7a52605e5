/*
 * Renders the chat message list that ChatViewModel holds, as a RecyclerView of rows that share the
 * item_pad_chat binding and carry either a text or an image content layout. onCreateViewHolder
 * picks the content layout from getItemViewType. onBindViewHolder then builds the row: a styled
 * SpannableStringBuilder for text rows (private-chat header, emoji image spans, @-highlights or
 * reward text, quoted reference, translation), or a Glide image load for image rows. The binding
 * gets the message and the adapter itself, so the public getters such as getMessageTime and
 * getRoleFromMessage are available to it. Long presses end in showMenu, which is also this
 * adapter's ChatMessageView.IChatMessageListener callback, and GIF emoji drawables cached on text
 * holders are destroyed in onViewRecycled.
 */
package com.baijiayun.liveuibase.chat

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.copy
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.kt.getEncodePhoneNumber
import com.baijiayun.bjyutils.kt.isOnlyEmojis
import com.baijiayun.bjyutils.text.HyperLinkHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPUserModel
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livebase.utils.AliCloudImageUtil
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livebase.utils.URLImageParser
import com.baijiayun.livebase.widgets.view.RoundImageView
import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.LPMessageReferenceModel
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.ItemPadChatBinding
import com.baijiayun.liveuibase.utils.reportProductLinkEvent
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.chat.BitmapCropTarget
import com.baijiayun.liveuibase.widgets.chat.CenterImageSpan
import com.baijiayun.liveuibase.widgets.chat.ChatImageUtil
import com.baijiayun.liveuibase.widgets.chat.ChatMessageView
import com.baijiayun.liveuibase.widgets.chat.GifCropTarget
import com.baijiayun.liveuibase.widgets.chat.RadiusBackgroundSpan
import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel

import java.io.File
import java.text.SimpleDateFormat
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Every row count, message and view type comes from chatViewModel, while routerViewModel supplies
 * the live room, the current user and the LiveData that the menu actions write to.
 */
class ChatMessageAdapter(
    val context: Context,
    val chatViewModel: ChatViewModel,
    val routerViewModel: RouterViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ChatMessageView.IChatMessageListener {

    /**
     * View types returned by getItemViewType; only Image maps to MESSAGE_TYPE_IMAGE, and every
     * other message type falls back to MESSAGE_TYPE_TEXT.
     */
    companion object {
        private const val MESSAGE_TYPE_TEXT = 0
        private const val MESSAGE_TYPE_IMAGE = 1
    }

    /**
     * 24-hour hours and minutes, for example a timestamp at 14:05 renders as "14:05"; it is
     * created on first use by getMessageTime.
     */
    private val simpleDataFormat by lazy { SimpleDateFormat("HH:mm") }
    /**
     * Matches a bracketed token of ASCII letters, digits or CJK ideographs, such as "[smile]"; a
     * match only counts as an emoji when it is a key of chatViewModel.expressions.
     */
    private val emojiPattern = Pattern.compile("\\[[a-zA-Z0-9\u4e00-\u9fa5]+]")
    private val atPattern = Pattern.compile("@[^\\t^@]*\\t")

    /**
     * Shared by every image request as both the placeholder and the error drawable, so a loading
     * or failed image shows as a plain tinted box.
     */
    private val failedColorDrawable by lazy {
        ColorDrawable(ContextCompat.getColor(context, R.color.live_half_transparent))
    }

    /**
     * A custom getter, so each access builds a fresh drawable and no two rows share one instance;
     * this one backs messages on the wall.
     */
    private val msgWallBG: Drawable
        get() = DrawableBuilder()
            .solidColor(Color.parseColor("#CC1E5EFF"))
            .cornerRadius(8.getDp()).build()

    /**
     * Bubble for messages sent by anyone other than the current user; like the other two, it is
     * rebuilt on every read.
     */
    private val otherMsgBG: Drawable
        get() = DrawableBuilder()
            .solidColor(ContextCompat.getColor(context, R.color.base_main_color_layer_20))
            .cornerRadius(8.getDp())
            .build()

    /**
     * Bubble for the current user's own messages, in the theme's product color; the sender is
     * matched by user number in onBindViewHolder.
     */
    private val mySelfMsgBG: Drawable
        get() = DrawableBuilder()
            .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
            .cornerRadius(8.getDp())
            .build()

    /**
     * The shared row is inflated unattached, then the type's content layout is inflated into its
     * chatContainer, so both holder types get the same header views from the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemPadChatBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_pad_chat,
            parent,
            false
        )
        val chatContainer = binding.chatContainer
        return when (viewType) {
            MESSAGE_TYPE_IMAGE -> {
                // Passing chatContainer as root attaches the inflated content to it, which is why
                // the holders can find the content views through itemView.findViewById.
                LayoutInflater.from(context)
                    .inflate(R.layout.bjy_item_chat_image, chatContainer)
                ImageViewHolder(binding, binding.root)
            }
            MESSAGE_TYPE_TEXT -> {
                LayoutInflater.from(context)
                    .inflate(R.layout.item_pad_chat_text, chatContainer)
                TextViewHolder(binding, binding.root)
            }
            else -> {
                TextViewHolder(binding, binding.root)
            }
        }
    }

    /**
     * Count and positions are taken live from chatViewModel, so getMessage(position) must agree
     * with this count whenever the list is laid out.
     */
    override fun getItemCount(): Int {
        return chatViewModel.count
    }

    /**
     * Builds one row. Text rows collect everything into one SpannableStringBuilder before setting
     * it; image rows load through Glide and reset their listeners first.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (position < 0 || position >= itemCount) {
            return
        }
        // Binding the last row counts as the user having seen the newest message; with 20
        // messages, binding position 19 clears the reminder.
        if (position == chatViewModel.count - 1) {
            chatViewModel.showMessageReminder.value = false
        }
        val iMessageModel = chatViewModel.getMessage(position)

        // Runs before the private-chat check, so the name and avatar click handlers are set even
        // on a row that is then collapsed.
        showOptMenu(viewHolder, iMessageModel.from)
        val ssb = SpannableStringBuilder()
        // A reused holder may still have the height 0 set for a hidden whisper, so every bind
        // restores WRAP_CONTENT first.
        viewHolder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Private messages get a header line only in the public list. When whispering is not
        // allowed, the row is collapsed and binding returns here, so a reused holder shows
        // nothing of the message it showed before.
        if (!chatViewModel.isPrivateChatMode && iMessageModel.isPrivateChat) {
            if (!routerViewModel.liveRoom.chatVM.canWhisper()) {
                viewHolder.itemView.layoutParams.height = 0
                return
            }
            // Both checks compare user ids; a message from the current user to themself gets both
            // header lines.
            val fromSelf = iMessageModel.from.userId == currentUserId()
            val toSelf = iMessageModel.to == currentUserId()
            // Without a toUser model the header falls back to the raw recipient id in `to`.
            val toName = if (iMessageModel.toUser == null) {
                iMessageModel.to
            } else {
                iMessageModel.toUser.getEncodedName()
            }
            if (fromSelf) {
                // The prefix "私聊" plus two spaces is 4 characters, so the color span starts at
                // index 4; for toName "Ann" it covers indices 4 to 7.
                val tips = SpannableString("私聊  $toName").apply {
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                context,
                                R.color.base_white
                            )
                        ), 4, 4 + toName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                ssb.append(tips).append("\n")
            }
            if (toSelf) {
                // Here the span covers only index 4, the single "我" that follows the same
                // 4-character prefix.
                val tips = SpannableString("私聊  我").apply {
                    setSpan(
                        ForegroundColorSpan(
                            ThemeDataUtil.getColorFromThemeConfigByAttrId(
                                context, R.attr.base_theme_live_product_color
                            )
                        ), 4, 4 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                ssb.append(tips).append("\n")
            }
        }
        // Both branches bind the message into the shared header and decide on the group label in
        // the same way.
        if (viewHolder is TextViewHolder) {
            bindData(viewHolder.dataBinding, iMessageModel)
            viewHolder.dataBinding.apply {
                if (showGroupName(iMessageModel.from.group)) {
                    chatGroupName.visibility = View.VISIBLE
                    chatGroupName.text = String.format(
                        context.getString(R.string.live_chat_group),
                        routerViewModel.liveRoom.onlineUserVM.groupMap?.get(iMessageModel.from.group)?.groupItemModel?.name ?: ""
                    )
                } else {
                    chatGroupName.visibility = View.GONE
                }
            }
            val chatMessageView = viewHolder.chatMessageView

            chatMessageView.setChatMessageListener(this)

            // Reward messages take the gift or cash layout from getRewardText; everything else
            // goes through getMixText, which receives the holder so GIF emoji drawables get cached
            // for recycling.
            if (iMessageModel.messageType === LPConstants.MessageType.Reward) {
                ssb.append(getRewardText(iMessageModel, chatMessageView.textView))
            } else {
                ssb.append(getMixText(iMessageModel.content, chatMessageView.textView, viewHolder, iMessageModel))
            }
            if (!TextUtils.isEmpty(ssb)) {
                ssb.setSpan(
                    chatMessageView.getLineHeightSpan(), 0, ssb.length - 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            chatMessageView.textView.text = ssb
            // The wall style is only shown when wallState is 1 and the viewer is a teacher or
            // assistant or the sender; any other viewer sees the normal bubble.
            if (iMessageModel.wallState == 1
                && (routerViewModel.liveRoom.isTeacherOrAssistant || TextUtils.equals(
                    routerViewModel.liveRoom.currentUser.number,
                    iMessageModel.from.number
                ))
            ) {
                chatMessageView.setMessageContainerBackground(msgWallBG, true)
                chatMessageView.setTextColor((ContextCompat.getColor(chatMessageView.context, R.color.base_white)))
            } else {
                // Own messages are found by comparing user numbers, so they get the
                // product-colored bubble and white text.
                chatMessageView.setMessageContainerBackground(
                    if (iMessageModel.from.getNumber() == routerViewModel.liveRoom.currentUser.getNumber()) mySelfMsgBG else otherMsgBG, false
                )
                if (iMessageModel.from.getNumber() == routerViewModel.liveRoom.currentUser.getNumber()) {
                    chatMessageView.setTextColor((ContextCompat.getColor(chatMessageView.context, R.color.base_white)))
                } else {
                    chatMessageView.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(chatMessageView.context, R.attr.base_theme_window_main_text_color))
                }
            }
            // The divider color follows the same own-or-other split as the bubble.
            chatMessageView.setDivideLineColor(
                if (iMessageModel.from.getNumber() == routerViewModel.liveRoom.currentUser.getNumber())
                    ContextCompat.getColor(chatMessageView.context, R.color.base_divider_line_myself)
                else
                    ContextCompat.getColor(chatMessageView.context, R.color.base_divider_line_other)
            )
            chatMessageView.textView.isFocusable = false
            chatMessageView.textView.isClickable = false
            chatMessageView.textView.isLongClickable = false

            // Translation is offered only when the partner config enables it, and never for Emoji,
            // EmojiWithName or Reward messages.
            chatMessageView.enableTranslation(routerViewModel.liveRoom.partnerConfig.isEnableChatTranslation && iMessageModel.getMessageType() != LPConstants.MessageType.Emoji && iMessageModel.getMessageType() != LPConstants.MessageType.EmojiWithName && iMessageModel.getMessageType() != LPConstants.MessageType.Reward)

            val iMessageModelNew = iMessageModel
            chatMessageView.setMessageModel(iMessageModelNew)
            // The button is hidden when nothing is left to translate; content "[smile]" with
            // "[smile]" known reduces to "" and gets no button.
            chatMessageView.setTranslateButtonVisibility(getTranslateText(iMessageModel.getContent()).isNotEmpty() && !isOnlyEmojis(iMessageModel.getContent()))

            // Clearing first stops a reused holder from keeping the quote of the message it showed
            // before.
            chatMessageView.removeReference()
            if (iMessageModel.reference != null) {
                chatMessageView.addReferenceMessage()

                val content = iMessageModel.reference.content
                // A separate builder that shadows the outer one, so the quote never gets mixed
                // into the main text.
                val ssb = SpannableStringBuilder()
                if (iMessageModel.reference.messageType === LPConstants.MessageType.Reward) {
                    ssb.append(getRewardText(iMessageModel.reference as IMessageModel, chatMessageView.tvReference))
                } else {
                    // No message model is passed, so handleAtUser returns at once and quoted text
                    // never gets @-highlights.
                    ssb.append(getMixText(content, chatMessageView.tvReference, viewHolder))
                    if (!TextUtils.isEmpty(content)) {
                        ssb.setSpan(
                            chatMessageView.getLineHeightSpan(), 0, content.length - 1,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                }
                // The quote's color follows the sender of the quoting message, not the sender of
                // the quoted one.
                if (iMessageModel.getFrom().getNumber() == routerViewModel.liveRoom.getCurrentUser().getNumber()) {
                    chatMessageView.tvReference.setTextColor((ContextCompat.getColor(chatMessageView.context, R.color.bjy_base_assistant_reference_text_color_self)))
                } else {
                    chatMessageView.tvReference.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(chatMessageView.context, R.attr.base_theme_window_assistant_text_color))
                }
                chatMessageView.tvReference.text = ssb
            }

            // Any translation left over from a previous bind is removed before the stored result
            // for this position is added.
            chatMessageView.removeTranslate()
            chatMessageView.addTranslateMessage(chatViewModel.getTranslateResult(position))
            // The translate button works as a toggle. When the message is already translated into
            // the target language and shown, it is hidden and its stored result dropped; otherwise
            // a new request goes out. A blank target language defaults to "zh".
            chatMessageView.setOnProgressListener {
                var lan = chatViewModel.languageTranslateTo
                if (lan.isBlank()) {
                    lan = "zh"
                }
                val messageModel = iMessageModel as LPMessageModel
                if (messageModel.translateLanguage == lan && chatMessageView.isTranslate) {//已翻译为目标语言且正在显示翻译
                    chatMessageView.removeTranslate()
                    chatViewModel.removeTranslateResult(iMessageModel)
                } else {
                    messageModel.translateLanguage = lan
                    // The request sends the content with known emoji tokens removed, lets the
                    // source language be detected ("auto"), and is keyed by the sender id joined
                    // with the timestamp in milliseconds, for example "u1" and 1700000000000 give
                    // "u11700000000000".
                    chatViewModel.translateMessage(getTranslateText(messageModel.content), messageModel.from.userId + messageModel.timestamp.time, "auto", lan)
                }
            }

            // Only teacher and assistant messages get clickable URL spans and the product-link
            // report; for everyone else the auto-link mask is cleared so no links are made.
            val userType: LPConstants.LPUserType? = iMessageModel.getFrom()?.getType()
            if (userType === LPConstants.LPUserType.Teacher || userType === LPConstants.LPUserType.Assistant) {
                HyperLinkHelper.applyUrlSpan(chatMessageView.textView)
                routerViewModel.liveRoom.reportProductLinkEvent(chatMessageView.textView)
            } else {
                chatMessageView.textView.setAutoLinkMask(0)
            }
        } else if (viewHolder is ImageViewHolder) {
            bindData(viewHolder.dataBinding, iMessageModel)
            viewHolder.dataBinding.apply {
                if (showGroupName(iMessageModel.from.group)) {
                    chatGroupName.visibility = View.VISIBLE
                    chatGroupName.text = String.format(
                        context.getString(R.string.live_chat_group),
                        routerViewModel.liveRoom
                            .onlineUserVM?.groupMap?.get(iMessageModel.from.group)?.groupItemModel?.name ?: ""
                    )
                } else {
                    chatGroupName.visibility = View.GONE
                }
            }
            // Holders are reused, so a retry listener from an earlier failed upload, and a touch
            // listener from an earlier picture, have to be cleared before this item binds its own.
            viewHolder.ivImg.setOnClickListener(null)
            viewHolder.ivImg.setOnTouchListener(null)
            run {
                // Local uploads are read from their file path; remote images are loaded by URL
                // below.
                if (iMessageModel is UploadingImageModel) {
                    // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight
                    // and loads no pixels; when the file cannot be decoded both are -1.
                    val size = BitmapFactory.Options().run {
                        inJustDecodeBounds = true
                        BitmapFactory.decodeFile(iMessageModel.getUrl(), this)
                        intArrayOf(outWidth, outHeight)
                    }
                    // The same array is passed in with the 100dp and 50dp limits, and its two
                    // entries then become the Glide override size.
                    ChatImageUtil.calculateImageSize(size, 100.getDp(), 50.getDp())
                    val options = RequestOptions().override(size[0], size[1]).placeholder(failedColorDrawable).error(failedColorDrawable)
                    Glide.with(context).load(File(iMessageModel.url)).apply(options).into(viewHolder.ivImg)
                    // Status 0 shows the mask and status 1 shows the exclamation and a tap that
                    // calls continueUploadQueue. Any other status leaves both views as a previous
                    // bind left them.
                    when (iMessageModel.status) {
                        0 -> {
                            viewHolder.tvMask.visibility = View.VISIBLE
                            viewHolder.tvExclamation.visibility = View.GONE
                        }
                        1 -> {
                            viewHolder.tvMask.visibility = View.GONE
                            viewHolder.tvExclamation.visibility = View.VISIBLE
                            viewHolder.ivImg.setOnClickListener({ chatViewModel.continueUploadQueue() })
                        }
                    }
                } else {
                    // Remote requests are capped at 300x300. A URL ending in ".gif" (the check is
                    // case-sensitive) is loaded as an animated GIF and its decoded resource is
                    // cached on disk; all others are loaded as a bitmap from a 300x300 "m_mfit"
                    // URL built by AliCloudImageUtil. Both targets are given 100 and 50.
                    val options = RequestOptions().override(300, 300).placeholder(failedColorDrawable).error(failedColorDrawable)
                    if (iMessageModel.url.endsWith(".gif")) {
                        Glide.with(context).asGif().apply(options.diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(iMessageModel.url).into(GifCropTarget(viewHolder.ivImg, 100, 50))
                    } else {
                        Glide.with(context).asBitmap().load(AliCloudImageUtil.getScaledUrl(iMessageModel.url, "m_mfit", 300, 300)).apply(options).into(BitmapCropTarget(viewHolder.ivImg, 100, 50))
                    }
                    viewHolder.tvMask.visibility = View.GONE
                    viewHolder.tvExclamation.visibility = View.GONE
                    // The touch listener hands every event to the detector and returns true, so
                    // the image takes all its touches: a long press opens showMenu and a confirmed
                    // single tap opens the large picture.
                    val detector = GestureDetectorCompat(context, PressListener(iMessageModel, viewHolder, true))
                    viewHolder.ivImg.setOnTouchListener({ _, event ->
                        detector.onTouchEvent(event)
                        true
                    })
                }
            }
        }
    }

    /**
     * GIF emoji drawables and their parsers cached on a text holder are destroyed when the holder
     * leaves the screen.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is TextViewHolder) {
            holder.clearGifCache()
        }
    }

    /**
     * The group label needs the partner flag set to 1 and a nonzero group. Teachers and assistants
     * always see it. Group teachers or assistants see it for every group when
     * enableMyGroupUsersPublish is off, and otherwise only for their own group: one in group 2
     * sees it on group 2 messages only.
     */
    private fun showGroupName(group: Int): Boolean {
        return (routerViewModel.liveRoom.partnerConfig.liveChatShowGroupName == 1 && group != 0 &&
                (routerViewModel.liveRoom.isTeacherOrAssistant || (routerViewModel.liveRoom.isGroupTeacherOrAssistant && (!routerViewModel.liveRoom.onlineUserVM.enableMyGroupUsersPublish() || routerViewModel.liveRoom.currentUser.group == group))))
    }

    /**
     * Only LPUserModel senders get the handlers; a tap on the name or avatar opens
     * ChatOptMenuHelper's menu for that user, anchored to the tapped view.
     */
    private fun showOptMenu(viewHolder: RecyclerView.ViewHolder, userModel: IUserModel) {
        if (userModel !is LPUserModel) {
            return
        }
        val menuClickListener = View.OnClickListener({ v -> ChatOptMenuHelper.showOptMenu(context, routerViewModel, v, userModel, true) })
        viewHolder.itemView.findViewById<TextView>(R.id.chat_user_name).setOnClickListener(menuClickListener)
        viewHolder.itemView.findViewById<RoundImageView>(R.id.chat_user_avatar).setOnClickListener(menuClickListener)
    }

    /**
     * Image rows are used only for MessageType.Image; Text, Emoji, EmojiWithName, Reward and any
     * other type use the text layout.
     */
    override fun getItemViewType(position: Int): Int {
        val messageType = chatViewModel.getMessage(position).messageType
        return when (messageType) {
            LPConstants.MessageType.Text,
            LPConstants.MessageType.Emoji,
            LPConstants.MessageType.EmojiWithName,
            LPConstants.MessageType.Reward -> MESSAGE_TYPE_TEXT
            LPConstants.MessageType.Image -> MESSAGE_TYPE_IMAGE
            else -> MESSAGE_TYPE_TEXT
        }
    }

    /**
     * Sets the binding's message and adapter variables on every bind, so the shared header reads
     * data for the current message.
     */
    private fun bindData(dataBinding: ItemPadChatBinding, message: IMessageModel) {
        dataBinding.message = message
        dataBinding.adapter = this
    }

    private fun currentUserId(): String? {
        return routerViewModel.liveRoom.currentUser.userId
    }

    /**
     * Uses the same name encoding as getNameFromMessage, so the private-chat header and the sender
     * name encode a name the same way.
     */
    private fun IUserModel.getEncodedName(): String {
        return getEncodePhoneNumber(this.name)
    }

    /**
     * Chooses a client icon from the sender's end type; any end type not listed gets the
     * unknown-client icon.
     */
    fun getClientTypeRes(message: IMessageModel): Drawable? {
        return when (message.from.endType) {
            LPConstants.LPEndType.PC_Client -> ContextCompat.getDrawable(context, R.drawable.ic_chat_client_pc)
            LPConstants.LPEndType.Android -> ContextCompat.getDrawable(context, R.drawable.ic_chat_client_android)
            LPConstants.LPEndType.iOS -> ContextCompat.getDrawable(context, R.drawable.ic_chat_client_ios)
            LPConstants.LPEndType.PC_HTML -> ContextCompat.getDrawable(context, R.drawable.ic_chat_client_pc_web)
            LPConstants.LPEndType.PC_H5 -> ContextCompat.getDrawable(context, R.drawable.ic_chat_client_phone_h5)
            LPConstants.LPEndType.PC_MAC_Client -> ContextCompat.getDrawable(context, R.drawable.ic_chat_client_mac)
            else -> ContextCompat.getDrawable(context, R.drawable.ic_chat_client_unkown)
        }
    }

    /**
     * Only teachers and assistants get a role label. A custom label from the live room wins over
     * the default string, and "Coach" becomes "[ Coach ]"; all other senders get "".
     */
    fun getRoleFromMessage(message: IMessageModel): String {
        var role = ""

        if (message.from.type === LPConstants.LPUserType.Teacher) {
            role = if (TextUtils.isEmpty(routerViewModel.liveRoom.customizeTeacherLabel)) {
                context.getString(R.string.live_teacher)
            } else routerViewModel.liveRoom.customizeTeacherLabel
        }
        if (message.from.type === LPConstants.LPUserType.Assistant) {
            role = if (TextUtils.isEmpty(routerViewModel.liveRoom.customizeAssistantLabel)) {
                context.getString(R.string.live_assistant)
            } else routerViewModel.liveRoom.customizeAssistantLabel
        }
        // The label is wrapped in spaced brackets only when a role was found, so students get an
        // empty string and no brackets.
        return if (role.isNotEmpty()) "[ $role ]" else ""
    }

    /**
     * Removes every known emoji token, since String.replace removes all occurrences, and keeps
     * unknown bracketed text: "hi[smile][foo]" with only "[smile]" known gives "hi[foo]".
     */
    fun getTranslateText(srcContent: String): String {
        val matcher = emojiPattern.matcher(srcContent)
        var replace = srcContent
        while (matcher.find()) {
            val matchStr = matcher.group()
            if (chatViewModel.expressions.containsKey(matchStr)) {
                replace = replace.replace(matchStr, "")
            }
        }
        return replace
    }

    /**
     * Covers each known emoji token with a CenterImageSpan whose drawable URLImageParser builds at
     * the text size; the token's characters stay in the builder under the span, so copying the
     * text still gives "[smile]". @-highlighting is applied afterwards to the same builder.
     */
    fun getMixText(
        srcContent: String, textView: TextView,
        viewHolder: TextViewHolder? = null,
        iMessageModel: IMessageModel? = null
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder.valueOf(srcContent)
        val matcher = emojiPattern.matcher(ssb.toString())

        var drawableList: MutableList<URLImageParser.GlideGifDrawable>? = null
        var imageParserList: MutableList<URLImageParser>? = null
        while (matcher.find()) {
            val matchStr = matcher.group()
            if (chatViewModel.expressions.containsKey(matchStr)) {

                // One parser is made per emoji occurrence, so three "[smile]" tokens give three
                // parsers and three drawables.
                val imagePaser = URLImageParser(textView, textView.textSize)
                val drawable = imagePaser.getDrawable(chatViewModel.expressions[matchStr])

                ssb.setSpan(
                    CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE),
                    matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                ssb.removeSpan(matchStr)
                // GIF drawables are only collected when a holder is given, so they can be
                // destroyed in onViewRecycled; the lists are created lazily and stay null when no
                // GIF appears.
                viewHolder?.let {
                    if (drawable is URLImageParser.GlideGifDrawable) {
                        if (drawableList == null) {
                            drawableList = ArrayList()
                        }
                        drawableList?.add(drawable)
                        if (imageParserList == null) {
                            imageParserList = ArrayList()
                        }
                        imageParserList?.add(imagePaser)
                    }
                }
            }
        }
        // Takes the raw content for matching, but the spans go on ssb, whose indices are the same
        // because emoji spans do not change the text.
        handleAtUser(srcContent, iMessageModel, ssb)
        if (drawableList != null && imageParserList != null) {
            viewHolder?.setGifCache(drawableList!!, imageParserList!!)
        }
        return ssb
    }

    private fun handleAtUser(content: String, iMessageModel: IMessageModel?, ssb: SpannableStringBuilder): SpannableStringBuilder {
        if (iMessageModel?.atUserList != null && routerViewModel.liveRoom.chatVM.enableUserAtUser()) {
            val fromSelf = iMessageModel.from.number == routerViewModel.liveRoom.currentUser.number
            // For messages from others the list must hold "all" or the current user's number; for
            // own messages a non-empty list is enough.
            val atUserContainsMe = if (!fromSelf) {
                iMessageModel.atUserList.any { "all" == it.number || TextUtils.equals(routerViewModel.liveRoom.currentUser.number, it.number) }
            } else {
                iMessageModel.atUserList.isNotEmpty()
            }
            if (atUserContainsMe) {
                val tmpList = mutableListOf<String>()
                iMessageModel.atUserList.forEach { tmpList.add("@${it.name}\t") }
                val matcher = atPattern.matcher(content)
                // A match must also be in tmpList, so typed text that looks like a mention but
                // names no listed user is left plain.
                while (matcher.find()) {
                    val matchStr = matcher.group()
                    // Example: a message from someone else with atUserList [Ann], viewed by Ann,
                    // with content "@Ann\thi" matches "@Ann\t", which equals the current user's
                    // name and is in tmpList, so it gets highlighted.
                    if ((fromSelf || matchStr.equals("@${context.getString(R.string.bjy_base_at_all)}\t", ignoreCase = true) || matchStr == "@${routerViewModel.liveRoom.currentUser.name}\t")
                            && tmpList.contains(matchStr)) {
                        val bgColor = if (fromSelf) ContextCompat.getColor(context, R.color.base_white)
                        else ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color)
                        val textColor = if (fromSelf) ContextCompat.getColor(context, R.color.base_theme_live_product)
                        else ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_positive_text_color)
                        // The span ends at end() - 1, so the trailing tab stays outside the
                        // rounded background; "@Ann\t" highlights only "@Ann".
                        ssb.setSpan(RadiusBackgroundSpan(bgColor, textColor, 2f.getDp().toInt()), matcher.start(), matcher.end() - 1,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                }
            }
        }
        return ssb
    }

    /**
     * Builds reward text: cash rewards as prefix, "￥", price and suffix with the amount in bold;
     * gift rewards as prefix and gift name in bold, followed by the gift image.
     */
    fun getRewardText(message: IMessageModel, textView: TextView): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        val giftPre = context.getString(R.string.bjy_live_reward_gift_prefix)
        val cashPre = context.getString(R.string.bjy_live_reward_cash_prefix)
        val cashSu = context.resources.getString(R.string.bjy_live_reward_cash_suffix)
        // An empty gift name selects the cash layout. With a 2-character prefix and price "9.9",
        // the text is "xx ￥9.9 ..." and bold covers indices 3 to 7, that is "￥9.9".
        if (TextUtils.isEmpty(message.data.giftName)) {
            ssb.append(cashPre).append(" ").append("￥").append(message.data.price).append(" ").append(cashSu).setSpan(StyleSpan(Typeface.BOLD), cashPre.length + 1, cashPre.length + 2 + message.data.price.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        } else {
            // Bold covers only the gift name, which starts right after giftPre.
            ssb.append(giftPre).append(message.data.giftName).setSpan(StyleSpan(Typeface.BOLD), giftPre.length, giftPre.length + message.data.giftName.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            ssb.append(" ").append(cashSu)
            // The suffix characters after the space are covered by the gift image span, so the
            // image is drawn over them: with giftPre length 2 and name length 4, the span starts
            // at index 7.
            val imagePaser = URLImageParser(textView, textView.textSize)
            val drawable = imagePaser.getDrawable(message.data.giftImg)
            ssb.setSpan(CenterImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), giftPre.length + message.data.giftName.length + 1, giftPre.length + message.data.giftName.length + 1 + cashSu.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            ssb.removeSpan(cashSu)
        }
        return ssb
    }

    fun getMessageTime(message: IMessageModel): String {
        return simpleDataFormat.format(message.timestamp)
    }

    fun getNameFromMessage(message: IMessageModel): String {
        return getEncodePhoneNumber(message.from.name)
    }

    /**
     * Builds the long-press popup menu from the options that apply to this message and viewer,
     * then shows it as an 80dp-wide list centered horizontally on x.
     */
    override fun showMenu(x: Int, y: Int, parentView: View, iMessageModel: IMessageModel, isImage: Boolean) {

        val popupWindow = PopupWindow(context)
        popupWindow.isFocusable = true
        popupWindow.width = 80.getDp()
        popupWindow.height = LinearLayout.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val items = mutableListOf<String>()
        // Recall status 1 offers recall and 2 offers delete; copy is always offered.
        val recallState = chatViewModel.getRecallStatus(iMessageModel)
        if (recallState == 1) {
            items.add(context.getString(R.string.live_chat_recall))
        }
        if (recallState == 2) {
            items.add(context.getString(R.string.live_chat_delete))
        }
        items.add(context.getString(R.string.live_chat_copy))
        if (routerViewModel.liveRoom.isTeacherOrAssistant || routerViewModel.liveRoom.isGroupTeacherOrAssistant) {
            if (chatViewModel.containsMessageInSticky(iMessageModel)) {
                items.add(context.getString(R.string.live_chat_sticky_cancel))
            } else {
                items.add(context.getString(R.string.live_chat_sticky))
            }
        }

        // Report is offered for anyone else's message; reference only outside private-chat mode,
        // and never for private or image messages.
        if (iMessageModel.from?.number != routerViewModel.liveRoom.currentUser?.number) {
            items.add(context.getString(R.string.bjy_base_chat_report))
        }
        if (routerViewModel.privateChatUser.value == null && !iMessageModel.isPrivateChat && iMessageModel.messageType != LPConstants.MessageType.Image) {
            items.add(context.getString(R.string.bjy_base_chat_reference))
        }
        val listView = ListView(context)
        val listViewBackgroundDrawable = GradientDrawable()
        listViewBackgroundDrawable.setColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(listView.context, R.attr.base_theme_window_bg_color))
        listViewBackgroundDrawable.setStroke(1, ContextCompat.getColor(listView.context, R.color.base_bg_stroke))
        listViewBackgroundDrawable.cornerRadius = listView.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius).toFloat()
        listView.background = listViewBackgroundDrawable
        listView.adapter = ArrayAdapter(listView.context, R.layout.bjy_menu_chat_message, items.toTypedArray())
        listView.dividerHeight = 0
        listView.setPadding(0, 2.getDp(), 0, 2.getDp())
        // Taps are dispatched by comparing the label to the resource strings. Recall and delete
        // both match none of them and fall to reCallMessage.
        listView.setOnItemClickListener { _, _, position, _ ->
            val textContent = items[position]
            if (textContent == listView.resources.getString(R.string.live_chat_copy)) {
                // An image is copied as "[img:" plus its URL plus "]"; text is copied as its raw
                // content, emoji tokens included.
                if (isImage) copy(listView.context, "[img:" + iMessageModel.url + "]") else copy(listView.context, iMessageModel.content)
            } else if (textContent == context.getString(R.string.live_chat_sticky)) {
                chatViewModel.addSticky(iMessageModel)
            } else if (textContent == context.getString(R.string.live_chat_sticky_cancel)) {
                chatViewModel.cancelSticky(iMessageModel)
            } else if (textContent == context.getString(R.string.bjy_base_chat_report)) {
                routerViewModel.action2Report.postValue(iMessageModel)
            } else if (textContent == context.getString(R.string.bjy_base_chat_reference)) {
                routerViewModel.actionShowSendMessageFragment.value = ""
                val referenceModel = LPMessageReferenceModel()
                referenceModel.setReferenceModel(iMessageModel)
                chatViewModel.referenceModel.value = referenceModel
            } else {
                // Reached by both the recall and the delete labels.
                chatViewModel.reCallMessage(iMessageModel)
            }
            popupWindow.dismiss()
        }
        popupWindow.contentView = listView
        // Placed at x minus half the 80dp width, so the list is centered horizontally on the press
        // point.
        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, x - popupWindow.getWidth() / 2, y - popupWindow.height)
    }

    /**
     * Keeps the binding and the GIF emoji cache that getMixText fills, so onViewRecycled can
     * release them.
     */
    class TextViewHolder(val dataBinding: ItemPadChatBinding, itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chatMessageView: ChatMessageView = itemView.findViewById(R.id.chat_message_content)
        private var gifDrawables: List<URLImageParser.GlideGifDrawable>? = null
        private var imageParserList: List<URLImageParser>? = null

        /**
         * Replaces any earlier lists without destroying them; only clearGifCache calls onDestroy.
         */
        fun setGifCache(drawables: List<URLImageParser.GlideGifDrawable>, imageParserList: List<URLImageParser>) {
            this.gifDrawables = drawables
            this.imageParserList = imageParserList
        }

        /**
         * Calls onDestroy on each cached drawable and parser; the lists themselves stay assigned.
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

    /**
     * Holds the image views that onBindViewHolder toggles for upload mask, failure mark and tap
     * handling.
     */
    class ImageViewHolder(val dataBinding: ItemPadChatBinding, itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The name view inside the image layout is hidden once when the holder is created.
         */
        private val tvName = itemView.findViewById<TextView>(R.id.item_chat_image_name).apply { visibility = View.GONE }
        val tvExclamation: TextView = itemView.findViewById(R.id.item_chat_image_exclamation)
        val ivImg: ImageView = itemView.findViewById(R.id.item_chat_image)
        val tvMask: TextView = itemView.findViewById(R.id.item_chat_image_mask)
    }

    /**
     * Gesture callbacks for one image row, created on each bind with the message and the holder's
     * itemView, which is kept as the popup's parent.
     */
    inner class PressListener(
        private val iMessageModel: IMessageModel?,
        holder: RecyclerView.ViewHolder,
        private var isImage: Boolean
    ) : GestureDetector.SimpleOnGestureListener() {

        private var position: Int = 0
        private var parent: View? = null

        /**
         * Uses raw screen coordinates, since showMenu places the popup with showAtLocation.
         */
        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            if (parent != null && iMessageModel != null) {
                showMenu(e.rawX.toInt(), e.rawY.toInt(), parent!!, iMessageModel, isImage)
            }
        }

        /**
         * Single taps on an image post its URL to showBigChatPicture; the tap is reported as
         * handled in every case.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (isImage && iMessageModel != null) {
                chatViewModel.showBigChatPicture.value = iMessageModel.url
            }
            return true
        }

        /**
         * Runs once at construction, so the parent view is fixed to the holder's itemView as it
         * was at bind time.
         */
        init {
            this.position = holder.adapterPosition
            this.parent = holder.itemView//longPress时调用
        }
    }

}
