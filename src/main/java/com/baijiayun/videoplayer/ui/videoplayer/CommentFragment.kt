package com.baijiayun.videoplayer.ui.videoplayer

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.baijiayun.livebase.base.BaseFragment
import com.baijiayun.livebase.base.BasePresenter
import com.baijiayun.playback.bean.models.LPCommentDataModel
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbItemCommentBinding
import com.baijiayun.videoplayer.ui.widget.VideoMessageSendFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CommentFragment : BaseFragment(), CommentContract.View {
    private var presenter: CommentContract.Presenter? = null
    private var messageSendFragment: VideoMessageSendFragment? = null
    private var commentAdapter: CommentAdapter? = null
    override fun setPresenter(presenter: CommentContract.Presenter) {
        setBasePresenter(presenter as BasePresenter)
        this.presenter = presenter
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_pb_fragment_comment
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        if (presenter != null) {
            commentAdapter = CommentAdapter(context, presenter!!)
            `$`.id(R.id.comment_recycler).view().let {
                it as RecyclerView
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = commentAdapter
            }
        }
        updateView()
    }

    override fun getViewContext(): Context? {
        return context
    }

    override fun showMessage(message: String?) {
        showToast(message)
    }

    override fun updateList() {
        if (presenter == null) {
            return
        }
        if (presenter!!.comments.size == 0) {
            `$`.id(R.id.comment_recycler).visibility(View.GONE)
            `$`.id(R.id.comment_empty_iv).visibility(View.VISIBLE)
            `$`.id(R.id.comment_empty_tv).visibility(View.VISIBLE)
        } else {
            `$`.id(R.id.comment_recycler).visibility(View.VISIBLE)
            `$`.id(R.id.comment_empty_iv).visibility(View.GONE)
            `$`.id(R.id.comment_empty_tv).visibility(View.GONE)
        }
        commentAdapter?.notifyDataSetChanged()
    }

    override fun updateLike(position: Int) {
        commentAdapter?.notifyItemChanged(position)
    }

    override fun updateDelete(position: Int) {
        commentAdapter?.notifyDataSetChanged()
    }

    override fun updateView() {
        (`$`.id(R.id.refreshLayout).view() as RefreshLayout).setNoMoreData(presenter != null && !presenter!!.hasMore())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        `$`.id(R.id.open_comment_tv).clicked { 
            if (presenter == null) return@clicked
            if (messageSendFragment == null) {
                messageSendFragment = VideoMessageSendFragment.newInstance()
            }
            messageSendFragment?.let { fragment ->
                fragment.callback = DialogMessageCallback(this)
                fragment.setEmojiList(presenter?.expressions)
                showDialogFragment(fragment)
            }
        }

        `$`.id(R.id.open_comment_expression_iv).clicked{
            if (presenter == null) return@clicked
            if (messageSendFragment == null) {
                messageSendFragment = VideoMessageSendFragment.newInstance(true)
            }
            messageSendFragment?.let { fragment ->
                fragment.callback = ExpressionMessageCallback(this)
                fragment.setEmojiList(presenter?.expressions)
                showDialogFragment(fragment)
            }
        }
        (`$`.id(R.id.refreshLayout).view() as RefreshLayout).let { refreshLayout ->
            refreshLayout.setOnRefreshListener { _ ->
                refreshLayout.setNoMoreData(false)
                presenter?.refreshComments()
                refreshLayout.finishRefresh()
            }
            refreshLayout.setOnLoadMoreListener { _ ->
                presenter?.loadMoreComments()
                refreshLayout.finishLoadMore()
                if (presenter != null && !presenter!!.hasMore()) {
                    refreshLayout.setNoMoreData(true)
                }
            }
        }
    }

    private fun showDialogFragment(dialogFragment: DialogFragment): Boolean {
        closeExistSameDialog(dialogFragment)
        return try {
            dialogFragment.show(childFragmentManager, dialogFragment.javaClass.simpleName)
            childFragmentManager.executePendingTransactions()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    private fun closeExistSameDialog(dialogFragment: DialogFragment) {
        val fragment =
                childFragmentManager.findFragmentByTag(dialogFragment.javaClass.simpleName)
        if (fragment is DialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messageSendFragment?.dismissAllowingStateLoss()
        messageSendFragment = null
    }

    private class CommentAdapter(val context: Context?, val presenter: CommentContract.Presenter) : RecyclerView.Adapter<CommentAdapter.ViewHolder>() {
        data class ViewHolder(val binding: BjyPbItemCommentBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(BjyPbItemCommentBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.bjy_pb_item_comment, parent, false)))
        }

        override fun getItemCount(): Int {
            return presenter.comments.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = presenter.comments[position]
            item as LPCommentDataModel.LPCommentItemModel
            val binding = holder.binding

            if (TextUtils.isEmpty(item.avatar)) {
                binding.itemCommentAvatarIv.setImageResource(R.drawable.bjy_icon_item_comment_default_avatar)
            } else {
                Glide.with(binding.itemCommentAvatarIv.context).load(item.avatar).into(binding.itemCommentAvatarIv)
            }
            val sb = SpannableStringBuilder()
            if (position == 0 && item.isTop) {
                ContextCompat.getDrawable(binding.itemCommentContentTv.context, R.drawable.bjy_icon_item_comment_top)?.let { drawable ->
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    sb.append("top ")
                    sb.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, sb.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            val start = sb.length
            sb.append(item.name).append("：")
            sb.setSpan(ForegroundColorSpan(Color.parseColor("#FF1E5EFF")), start, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.append(item.comment)
            binding.itemCommentContentTv.text = sb
            binding.itemCommentTimeTv.text = item.updateTime
            if (item.isLike) {
                binding.itemCommentLikeIv.setImageResource(R.drawable.bjy_icon_item_comment_like_blue)
            } else {
                binding.itemCommentLikeIv.setImageResource(R.drawable.bjy_icon_item_comment_like)
            }
            binding.itemCommentLikeIv.setOnClickListener {
                presenter.likeComment(item.id, !item.isLike, position)
            }
            binding.itemCommentDeleteIv.setOnClickListener {
                showDeleteTipDialog(item.id, position)
            }
            binding.itemCommentDeleteIv.visibility = if (!item.currentUserComment) View.GONE else View.VISIBLE
        }

        private fun showDeleteTipDialog(commentId: String, position: Int) {
            if (context == null) {
                return
            }
            val dialog = AlertDialog.Builder(context)
                .setTitle("确定删除吗？")
                .setCancelable(true)
                .setPositiveButton("确定") { dialog, _ ->
                    presenter.deleteComment(commentId, position)
                    dialog?.dismiss()
                }
                .setNegativeButton("取消") { dialog, _ ->
                    dialog?.dismiss()
                }
                .create()
            dialog.show()
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.pb_live_red))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.pb_live_red))
        }
    }

    companion object {
        fun newInstance(): CommentFragment {
            return CommentFragment()
        }
    }
}
