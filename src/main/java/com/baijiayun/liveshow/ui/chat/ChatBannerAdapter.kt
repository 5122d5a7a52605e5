/*
 * Shows chat messages as banner rows in a RecyclerView, each with "@sender" and a content line
 * built from spans. On bind, the message is parsed with the view model's expression list. The
 * content is then chosen by message type: reward text, a fixed "image not supported" string, or
 * mixed text where bracketed emoji tokens become image spans. Animated emoji drawables and their
 * parsers made during binding are stored on the view holder and destroyed in onViewRecycled.
 * setData replaces the whole list and rebinds every row.
 */
package com.baijiayun.liveshow.ui.chat

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.LPChatMessageParser
import com.baijiayun.livebase.utils.URLImageParser
import com.baijiayun.livecore.models.LPMessageModel
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowItemChatBannerBinding
import com.baijiayun.liveuibase.widgets.chat.CenterImageSpan

import java.util.regex.Pattern

class ChatBannerAdapter(private val chatViewModel: ChatViewModel) : RecyclerView.Adapter<ChatBannerAdapter.BannerViewHolder>() {
    /**
     * Matches a bracketed token of ASCII letters, digits or CJK ideographs, such as "[smile]"; the
     * brackets are part of the match, which is the key form used in chatViewModel.expressions.
     */
    private val emojiPattern: Pattern = Pattern.compile("\\[[a-zA-Z0-9\u4e00-\u9fa5]+]")
    private val messages = ArrayList<IMessageModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bjy_show_item_chat_banner, parent, false))
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Guards the modulo below, which would divide by zero on an empty list.
        if (messages.size == 0) {
            return
        }
        // The modulo keeps the index inside the list, e.g. size 3 and position 4 give index 1.
        val model: IMessageModel = messages[position % messages.size]
        if (model is LPMessageModel) {
            // Only LPMessageModel instances are parsed here; other IMessageModel types are shown
            // with their content as they are.
            model.parse(LPChatMessageParser(chatViewModel.getExpressions_2()))
        }
        val stringBuilder = SpannableStringBuilder()
        when (model.messageType) {
            LPConstants.MessageType.Reward -> stringBuilder.append(getRewardText(model, holder.binding.contentTv))
            LPConstants.MessageType.Image -> stringBuilder.append(holder.binding.root.context.getString(R.string.live_chat_sticky_not_support_pic))
            else -> stringBuilder.append(getMixText(model.content, holder.binding.contentTv, holder))
        }
        // The sender name is always shown with an "@" prefix, whatever the message type.
        holder.binding.nameTv.text = "@" + model.from.name
        holder.binding.contentTv.text = stringBuilder
    }

    override fun getItemCount(): Int {
        return messages.size
    }


    /**
     * Copies the given messages into the adapter's own list, so later changes to the caller's list
     * are not seen until setData is called again.
     */
    fun setData(messages: List<IMessageModel>) {
        this.messages.clear()
        this.messages.addAll(messages)
        notifyDataSetChanged()
    }

    private fun getMixText(
        srcContent: String,
        textView: TextView,
        textViewHolder: BannerViewHolder? = null
    ): SpannableStringBuilder {
        // Works on an editable copy of the content, so spans can be attached over the emoji tokens
        // without touching the message.
        val ssb = SpannableStringBuilder.valueOf(srcContent)
        val m = emojiPattern.matcher(ssb.toString())
        var glideGifDrawables: ArrayList<URLImageParser.GlideGifDrawable>? = null
        var imageParserList: ArrayList<URLImageParser>? = null
        while (m.find()) {
            val emoji = m.group()
            // Tokens with no matching expression are left as plain text.
            if (chatViewModel.expressions.containsKey(emoji)) {
                val parser = URLImageParser(textView, textView.textSize)
                val drawable = parser.getDrawable(chatViewModel.expressions[emoji])
                // The image span covers the whole bracketed token, so the token's characters are
                // drawn as the picture.
                ssb.setSpan(CenterImageSpan(drawable, ImageSpan.ALIGN_BASELINE), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                ssb.removeSpan(emoji)
                // Animated emojis are kept on the holder so they can be released when it is recycled
                if (textViewHolder != null && drawable is URLImageParser.GlideGifDrawable) {
                    if (glideGifDrawables == null) {
                        glideGifDrawables = arrayListOf()
                    }
                    glideGifDrawables.add(drawable)
                    if (imageParserList == null) {
                        imageParserList = arrayListOf()
                    }
                    imageParserList.add(parser)
                }
            }
        }
        // Both lists are created together on the first animated emoji, so this holds only when at
        // least one was found.
        if (glideGifDrawables != null && imageParserList != null) {
            textViewHolder?.setGifCache(glideGifDrawables, imageParserList)
        }
        return ssb
    }

    /**
     * Builds the reward line: cash rewards bold the currency sign and price, and gift rewards bold
     * the gift name and draw the gift image over the suffix text.
     */
    fun getRewardText(message: IMessageModel, textView: TextView): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        val prefixGift = textView.context.getString(com.baijiayun.liveuibase.R.string.bjy_live_reward_gift_prefix)
        val prefixCash = textView.context.getString(com.baijiayun.liveuibase.R.string.bjy_live_reward_cash_prefix)
        val suffixCash = textView.context.resources.getString(com.baijiayun.liveuibase.R.string.bjy_live_reward_cash_suffix)
        if (TextUtils.isEmpty(message.data.giftName)) {
            // Bold starts after the prefix and space and spans "￥" plus the price: with a 4-char
            // prefix and price "10", the text is prefix, space at 4, "￥" at 5, "10" at 6 to 7, so
            // the span is 5 to 8.
            ssb.append(prefixCash).append(" ").append("￥").append(message.data.price).append(" ").append(suffixCash)
                .setSpan(StyleSpan(Typeface.BOLD), prefixCash.length + 1, prefixCash.length + message.data.price.length + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        } else {
            ssb.append(prefixGift).append(message.data.giftName)
                .setSpan(StyleSpan(Typeface.BOLD), prefixGift.length, prefixGift.length + message.data.giftName.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            // The space comes first, so the suffix starts at prefix length plus name length plus
            // 1; e.g. a 3-char prefix and 2-char name put the suffix at 6.
            ssb.append(" ").append(suffixCash)
            // The gift image replaces the suffix text
            val giftImageSpan = URLImageParser(textView, textView.textSize).getDrawable(message.data.giftImg)
            ssb.setSpan(
                CenterImageSpan(giftImageSpan, ImageSpan.ALIGN_BASELINE),
                prefixGift.length + message.data.giftName.length + 1,
                prefixGift.length + message.data.giftName.length + suffixCash.length + 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            ssb.removeSpan(suffixCash)
        }
        return ssb
    }


    override fun onViewRecycled(holder: BannerViewHolder) {
        super.onViewRecycled(holder)
        // Stops and releases the animated emojis this row held before the holder is reused for
        // another message.
        holder.clearGifCache()
    }

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = BjyShowItemChatBannerBinding.bind(itemView)
        /**
         * Set during binding by getMixText and released by clearGifCache when the row is recycled.
         */
        private var gifDrawables: List<URLImageParser.GlideGifDrawable>? = null
        private var imageParserList: List<URLImageParser>? = null

        init {
            // Each row gets a rounded background with a 4dp corner radius, built once when the
            // holder is created.
            binding.root.background = DrawableBuilder()
                .solidColor(Color.parseColor("#B8FFFFFF"))
                .cornerRadius(4.getDp())
                .build()
        }


        fun setGifCache(drawables: List<URLImageParser.GlideGifDrawable>, imageParserList: List<URLImageParser>) {
            this.gifDrawables = drawables
            this.imageParserList = imageParserList
        }

        fun clearGifCache() {
            gifDrawables?.let {
                for (drawable in it) {
                    drawable.onDestroy()
                }
            }
            imageParserList?.let {
                for (parser in it) {
                    parser.onDestroy()
                }
            }
        }
    }
}
