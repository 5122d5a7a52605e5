/*
 * Shows a rolling list of live-room chat messages in a RecyclerView, with text rows (emoji images
 * and reward formatting) and image rows. Subclasses supply the view holders, the queue size, the
 * message filter, the display time and the item background. subscribe() connects the
 * incoming-message stream, the revoke stream and an optional one-second expiry timer. Each of
 * these changes messageModels on the main thread and then calls notifyDataSetChanged.
 * unSubscribe() disposes them and empties the queue, and subscribe() calls it first so
 * subscriptions never stack.
 */
package com.baijiayun.liveuibase.widgets.chat

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.AliCloudImageUtil
import com.baijiayun.livebase.utils.LimitedQueue
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livebase.utils.URLImageParser
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.IMessageModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Base adapter whose item order is the order of messageModels; getItemViewType and
 * onBindViewHolder both index the same queue by position.
 */
abstract class FloatChatMessageCommonAdapter(
    val context: Context,
    protected val liveRoom: LiveRoom
) : RecyclerView.Adapter<FloatChatMessageCommonAdapter.BaseViewHolder>() {

    /**
     * Lazy, so the abstract maxChatCount() is first called when the queue is first used, not while
     * this base class is being constructed. The existing maxChatCount comment says messages past
     * that count are removed.
     */
    private val messageModels: LimitedQueue<IMessageModel> by lazy { LimitedQueue<IMessageModel>(maxChatCount()) }

    /**
     * Maps a bracketed token such as "[smile]" to the emoji image URL that replaceWithEmoji looks
     * up.
     */
    private val expressions = HashMap<String, String>()

    init {
        with(liveRoom.expressions) {
            for (model in this) {
                // Each expression is stored under both its name and its key, so content may use
                // either form. A later expression with the same token overwrites the earlier URL.
                expressions["[${model.name}]"] = model.url
                expressions["[${model.key}]"] = model.url
                expressions["[${model.name}]"] = model.url
            }
        }
    }



    /**
     * View type ids returned by getItemViewType; onCreateViewHolder builds an image holder for any
     * type other than MESSAGE_TYPE_TEXT.
     */
    private val MESSAGE_TYPE_IMAGE = 1
    private var MESSAGE_TYPE_TEXT = 0

    private var disposableOfReceiveMessage: Disposable? = null
    private var disposableOfMessageList: Disposable? = null
    private var disposableOfInterval: Disposable? = null
    private var disposableOfMsgRevoke: Disposable? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == MESSAGE_TYPE_TEXT) {
            createTextViewHolder(parent)
        } else {
            createImageViewHolder(parent)
        }
    }

    abstract fun createTextViewHolder(parent: ViewGroup):TextViewHolder

    abstract fun createImageViewHolder(parent: ViewGroup):ImageViewHolder

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val model = messageModels[position]
        // Set on every bind because holders are recycled across messages of different senders.
        holder.realItemView.background = setItemBackground()
        if (holder.avatarIv!=null&&model.from.avatar != null) {
            Glide.with(context).load(model.from.avatar).into(holder.avatarIv!!)
        }

        // Skipped when the subclass never called setUserNameTextView.
        holder.userNameTv?.text = "${model.from.name}:"

        setItemViewClickListener(holder.realItemView)

        if (holder is TextViewHolder) {

            val builder = SpannableStringBuilder()

            // The colour span covers the name plus the colon: for name "Tom" it spans 0..4, i.e.
            // "Tom:".
            if (shouldNameAppendToTextContent()) {
                builder.append(model.from.name).append(":")
                builder.setSpan(
                    ForegroundColorSpan(
                        ThemeDataUtil.getColorFromThemeConfigByAttrId(
                            context,
                            R.attr.base_theme_live_product_color
                        )
                    ), 0,
                    model.from.name.length + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Reward messages get the gift or cash text. Every other text message casts content to
            // String, which throws if the content is of another type.
            if (model.messageType == LPConstants.MessageType.Reward) {
                builder.append(getRewardText(model, holder.contentTv))
            } else {
                builder.append(replaceWithEmoji(model.content as String, holder.contentTv))
            }
            holder.contentTv.text = builder

        } else {
            // Safe only because onCreateViewHolder creates an ImageViewHolder for every non-text
            // view type.
            holder as ImageViewHolder
            // A locally uploading image is read from a file path, so its real size is measured
            // first and the request is resized to match.
            if (model is UploadingImageModel) {
                val options = BitmapFactory.Options()
                //设置为true, 只解析图片宽高，不加载Bitmap到内存
                options.inJustDecodeBounds = true
                //解析一次图片
                BitmapFactory.decodeFile(model.url, options)

                // calculateImageSize receives this array along with 100dp and 50dp; size[0] and
                // size[1] are read back after the call as the Glide override width and height.
                val size: IntArray = intArrayOf(options.outWidth, options.outHeight)

                ChatImageUtil.calculateImageSize(size, getDp(100), getDp(50))

                Glide.with(context).load(model.url)
                    .apply(
                        RequestOptions().override(size[0], size[1])
                            .transform(RoundedCorners(getDp(10)))
                    )
                    .into(holder.contentIv)
            } else {
                // GIFs are loaded as animations with decoded-resource disk caching and without
                // rounded corners.
                if (model.url.endsWith(".gif")) {
                    Glide.with(context).asGif().apply(
                        RequestOptions().diskCacheStrategy(
                            DiskCacheStrategy.RESOURCE
                        )
                    )
                        .load(model.url).into(holder.contentIv)
                } else {
                    // Other remote images request a server-scaled URL ("m_mfit", 300 by 300) and
                    // get 10dp rounded corners.
                    Glide.with(context).asBitmap()
                        .apply(RequestOptions().transform(RoundedCorners(getDp(10))))
                        .load(
                            AliCloudImageUtil.getScaledUrl(
                                model.url,
                                "m_mfit",
                                300,
                                300
                            )
                        )
                        .into(holder.contentIv)
                }
            }
        }
        // Subclass hook called last, after the shared binding is finished.
        doOnBind(holder, model)

    }

    open fun doOnBind(holder: BaseViewHolder, messageModel: IMessageModel) {

    }

    override fun getItemCount(): Int {
        return messageModels.size
    }

    /**
     * Clears any earlier subscriptions and queued messages before subscribing again.
     */
    fun subscribe() {
        unSubscribe()
        disposableOfReceiveMessage = liveRoom.chatVM.observableOfReceiveMessage
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _model ->
                //收到消息
                val model = _model as IMessageModel
                // Overwrites the timestamp with the local arrival time, so the expiry timer below
                // measures how long the message has been shown.
                model.timestamp.time = System.currentTimeMillis()
                // Only messages the subclass accepts are queued.
                if (filterWhenMsgAdd(model)) {
                    messageModels.add(model)
                    notifyDataSetChanged()
                }
            }
        // A revoke can name one message id, a batch of ids, or sender numbers; every queued
        // message matching any of them is removed.
        disposableOfMsgRevoke =
            liveRoom.chatVM.observableOfMsgRevoke.observeOn(AndroidSchedulers.mainThread()).subscribe { revoke ->
                val revokeList = arrayListOf<String>()
                var revokeUserList = arrayListOf<String>()
                revoke.messageId?.let {
                    revokeList.add(it)
                }
                revoke.ids?.let {
                    revokeList.addAll(it)
                }
                revoke.userNumbers?.let {
                    revokeUserList.addAll(it)
                }
                val oldSize = messageModels.size
                messageModels.removeAll { iMessageModel ->
                    revokeList.contains(iMessageModel.id) || revokeUserList.contains(iMessageModel.from.number)
                }
                // Refreshes only when something was actually removed.
                if (oldSize != messageModels.size) {
                    notifyDataSetChanged()
                }
            }
        // A display time of Int.MAX_VALUE means messages never expire, so no timer is started.
        if (setDisplayTime() < Int.MAX_VALUE) {
            disposableOfInterval = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    // Ticks are ignored while the queue is empty.
                    messageModels.size > 0
                }
                .subscribe {
                    val iterator = messageModels.iterator()
                    var needNotify = false
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        // setDisplayTime() is compared to a millisecond difference. With 5000, a
                        // message that arrived at time t is removed on the first tick where now
                        // minus t is at least 5000, so roughly 5 to 6 seconds after arrival.
                        if (System.currentTimeMillis() - next.timestamp.time >= setDisplayTime()) {
                            needNotify = true
                            iterator.remove()
                        }
                    }
                    if (needNotify) {
                        notifyDataSetChanged()
                    }
                }
        }
    }

    /**
     * Disposes every stream set up by subscribe and empties the queue; call it when the view goes
     * away so the timer and stream callbacks stop.
     */
    fun unSubscribe() {
        RxUtils.dispose(disposableOfReceiveMessage)
        RxUtils.dispose(disposableOfMessageList)
        RxUtils.dispose(disposableOfInterval)
        RxUtils.dispose(disposableOfMsgRevoke)
        messageModels.clear()
        disposableOfMessageList = null
    }

    /**
     * 超过一定数量的消息都被移除
     */
    abstract fun maxChatCount(): Int

    /**
     * Return true to queue the message, false to drop it.
     */
    abstract fun filterWhenMsgAdd(message: IMessageModel): Boolean

    /**
     * Milliseconds a message stays visible; return Int.MAX_VALUE to keep messages until they are
     * revoked or pushed out by the size limit.
     */
    abstract fun setDisplayTime(): Int

    /**
     * When true, the text holder's content starts with "name:" in the theme product colour, in
     * addition to any separate name view.
     */
    abstract fun shouldNameAppendToTextContent(): Boolean

    /**
     * A nullable result clears the item background.
     */
    abstract fun setItemBackground(): Drawable?

    open fun setItemViewClickListener(itemView: View) {

    }


    /**
     * Only LPConstants.MessageType.Image uses the image layout; every other type, rewards
     * included, is rendered as text.
     */
    override fun getItemViewType(position: Int): Int {
        val model = messageModels[position]
        return if (model.messageType == LPConstants.MessageType.Image) {
            MESSAGE_TYPE_IMAGE
        } else {
            MESSAGE_TYPE_TEXT
        }
    }


    /**
     * 根据表情名称替换成表情图
     *
     * @param textView 回调回的textView
     */
    private fun replaceWithEmoji(content: String, textView: TextView): SpannableStringBuilder {
        // Matches a bracketed run of ASCII letters, digits or CJK ideographs. For "hi[smile]" it
        // finds "[smile]" at 2..9, and that range is covered by an image span when the token is
        // known.
        val pattern = Pattern.compile("\\[[a-zA-Z0-9\u4e00-\u9fa5]+]")
        val matcher = pattern.matcher(content)
        val builder = SpannableStringBuilder(content)
        while (matcher.find()) {
            val originEmoji = matcher.group()
            if (expressions.containsKey(originEmoji)) {
                // A new parser is made for each match; it is given the TextView and its text size,
                // which the loaded emoji drawable is expected to fit.
                val urlImgParser = URLImageParser(textView, textView.textSize)
                val urlDrawable = urlImgParser.getDrawable(expressions[originEmoji])
                builder.setSpan(
                    CenterImageSpan(urlDrawable, ImageSpan.ALIGN_BASELINE),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                builder.removeSpan(originEmoji)
            }
        }
        return builder
    }

    /**
     * 获取打赏消息
     */
    private fun getRewardText(message: IMessageModel, textView: TextView): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val rewardGiftPrefix =
            context.resources.getString(R.string.bjy_base_floating_chat_reward_gift_prefix)
        val rewardCashPrefix =
            context.resources.getString(R.string.bjy_base_floating_chat_reward_cash_prefix)
        val rewardCashSuffix =
            context.resources.getString(R.string.bjy_base_floating_chat_reward_cash_suffix)
        // An empty gift name means a cash reward, for example "prefix ￥10 suffix". With a
        // one-character prefix and price "10", the bold span runs from 2 to 5, exactly covering
        // "￥10".
        if (TextUtils.isEmpty(message.data.giftName)) {
            builder.append(rewardCashPrefix)
            builder.append(" ")
            builder.append("￥")
            builder.append(message.data.price)
            builder.append(" ")
            builder.append(rewardCashSuffix)
            builder.setSpan(
                StyleSpan(Typeface.BOLD), rewardCashPrefix.length + 1,
                rewardCashPrefix.length + message.data.price.length + 2,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } else {
            // Gift rewards bold the gift name and then draw the gift image over the suffix text.
            // With a two-character prefix and gift "Rose", bold spans 2..6, the space sits at 6,
            // and the image span starts at 7 and covers the suffix length.
            builder.append(rewardGiftPrefix)
            builder.append(message.data.giftName)
            builder.setSpan(
                StyleSpan(Typeface.BOLD), rewardGiftPrefix.length,
                rewardGiftPrefix.length + message.data.giftName.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            builder.append(" ")
            builder.append(rewardCashSuffix)
            val urlImgParser = URLImageParser(textView, textView.textSize)
            val urlDrawable = urlImgParser.getDrawable(message.data.giftImg)
            builder.setSpan(
                CenterImageSpan(urlDrawable, ImageSpan.ALIGN_BASELINE),
                rewardGiftPrefix.length + message.data.giftName.length + 1,
                rewardGiftPrefix.length + message.data.giftName.length + rewardCashSuffix.length + 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            builder.removeSpan(rewardCashSuffix)
        }
        return builder
    }

     /**
      * Subclasses pass the real views in through the setters. realItemView starts as itemView and
      * is the view that receives the background and the click listener.
      */
     open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatarIv: ImageView? = null
        var userNameTv: TextView? = null
        var realItemView  = itemView
        fun setItemView(view:View){
            realItemView  = view
        }
        fun setUserNameTextView(textView:TextView){
            userNameTv = textView
        }
        fun setAvatarImageView(imageView:ImageView){
            avatarIv = imageView
        }
    }
    abstract class TextViewHolder(itemView: View): BaseViewHolder(itemView){
        /**
         * Must be set in createTextViewHolder; binding reads it, and an unset lateinit property
         * throws.
         */
        lateinit var contentTv: TextView
        fun setContentTextView(textView:TextView){
            this.contentTv = textView
        }
    }
    abstract class ImageViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Must be set in createImageViewHolder before the first bind for the same reason.
         */
        lateinit var contentIv: ImageView
        fun setContentImageView(imageView:ImageView){
            this.contentIv = imageView
        }
    }
}
