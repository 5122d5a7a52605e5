/*
 * Builds the chat-user rows directly from the presenter, which owns the list. The count and each
 * row's user are read from the presenter on every call, so the adapter must be notified whenever
 * the presenter's data changes. A position with no user becomes a loading row that carries no
 * data. User rows get a name, role tags and an avatar, and pass clicks to an optional listener.
 */
package com.baijiayun.liveuibase.chat.privatechat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyItemChatUserBinding
import com.baijiayun.liveuibase.databinding.BjyItemChatUserLoadmoreBinding
import com.bumptech.glide.Glide

/**
 * Rows of the chat-user list: name, avatar and a teacher/assistant tag; a progress row at the end
 * while more users load.
 */
class ChatUserAdapter(private val context: Context?, private val presenter: ChatUsersContract.Presenter) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_USER = 0
        private const val TYPE_LOADING = 1
    }

    /**
     * Null until setItemClickListener is called, so row clicks are ignored until then.
     */
    private var itemClickListener: ((View, IUserModel, Int) -> Unit)? = null

    fun setItemClickListener(listener: (View, IUserModel, Int) -> Unit) {
        itemClickListener = listener
    }

    class UserViewHolder(val binding: BjyItemChatUserBinding) : RecyclerView.ViewHolder(binding.root)
    class LoadingViewHolder(val binding: BjyItemChatUserLoadmoreBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * getUser returns null for the extra slot counted while loading. For example, 3 users while
     * loading give a count of 4, and position 3 becomes TYPE_LOADING.
     */
    override fun getItemViewType(position: Int) = if (presenter.getUser(position) == null) TYPE_LOADING else TYPE_USER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context ?: parent.context)
        return if (viewType == TYPE_LOADING) {
            LoadingViewHolder(BjyItemChatUserLoadmoreBinding.inflate(inflater, parent, false))
        } else {
            UserViewHolder(BjyItemChatUserBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount() = presenter.count

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is UserViewHolder) return
        val user = presenter.getUser(position) ?: return
        holder.binding.itemChatUserName.text = user.name
        // Each tag depends on the role alone: a teacher shows only the teacher tag, an assistant
        // only the assistant tag, and any other role shows neither.
        holder.binding.itemChatUserTeacherTag.visibility =
            if (user.type == LPConstants.LPUserType.Teacher) View.VISIBLE else View.GONE
        holder.binding.itemChatUserAssistTag.visibility =
            if (user.type == LPConstants.LPUserType.Assistant) View.VISIBLE else View.GONE
        if (!user.avatar.isNullOrEmpty()) {
            Glide.with(holder.binding.itemChatUserAvatar).load(user.avatar).into(holder.binding.itemChatUserAvatar)
        } else {
            // Clearing cancels any load still pending on a recycled row, which could otherwise
            // replace the default avatar later.
            Glide.with(holder.binding.itemChatUserAvatar).clear(holder.binding.itemChatUserAvatar)
            holder.binding.itemChatUserAvatar.setImageResource(R.drawable.bjy_show_ic_avatar)
        }
        holder.binding.itemPrivateChatUser.setOnClickListener {
            // The position is read at click time, so it stays correct after items move. It may be
            // RecyclerView.NO_POSITION if the row no longer belongs to the adapter.
            itemClickListener?.invoke(it, user, holder.bindingAdapterPosition)
        }
    }
}
