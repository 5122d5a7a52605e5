/*
 * A RecyclerView adapter over a user list that the caller owns and that it edits in place.
 * isSelectPage picks one of two behaviours. On the select page, rows show a close icon and a tap
 * removes that user. Otherwise, a tap toggles a selected flag kept in selectMap. The model-based
 * notify overloads change studentList and then tell RecyclerView. OnSelectListener hears of each
 * tap and of selected users that setData drops.
 */
package com.baijiayun.groupclassui.window.toolbox.smallblackboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.groupclassui.R
import com.baijiayun.livebase.models.imodels.IUserModel

class SbbStudentAdapter(val studentList: MutableList<IUserModel>, val isSelectPage: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keys match by the models' equals and hashCode. A missing key counts as unselected, because
     * every read compares the value with true.
     */
    private var selectMap = HashMap<IUserModel, Boolean>()
    /**
     * With 5 users and isLoading true, position 4 is bound with the loading layout.
     */
    var isLoading: Boolean = false
    var onSelectListener: OnSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_USER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.bjy_group_item_sbb_student, parent, false)
            SbbStudentViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.bjy_group_item_online_user_loadmore, parent, false)
            SbbLoadingViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SbbStudentViewHolder) {
            val userModel = studentList[position]
            holder.nameTv.text = userModel.name
            if (isSelectPage) {
                holder.selectIv.setImageResource(R.drawable.bjy_group_ic_sbb_close)
            } else {
                holder.selectIv.setImageResource(R.drawable.bjy_group_sel_sbb_student_select)
            }
            holder.selectIv.isSelected = (selectMap[userModel] == true)
            holder.selectIv.setOnClickListener {
                // Toggle: a missing or false entry becomes true, and a true entry becomes false.
                selectMap[userModel] = (selectMap[userModel] == true).not()
                if (isSelectPage) {
                    // the bound position may be stale after earlier removals
                    val index = studentList.indexOf(userModel)
                    studentList.remove(userModel)
                    if (index != -1) {
                        notifyItemRemoved(index)
                    }
                } else {
                    notifyItemChanged(position)
                }
                // Reports the toggled map value after the list and the views are updated.
                this@SbbStudentAdapter.onSelectListener?.select(userModel, selectMap[userModel] == true)
            }
        } else {
            (holder as SbbLoadingViewHolder).progressBar.isIndeterminate = true
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isLoading && position == itemCount - 1) {
            VIEW_TYPE_LOADING
        } else {
            VIEW_TYPE_USER
        }
    }

    override fun getItemCount(): Int {
        return studentList.size
    }

    /**
     * Replaces the list contents in place, resets selections for users absent from the new data,
     * and redraws everything. Example: selections {A:true, B:true} with new data [A, C] set B to
     * false and call unSelect with [B].
     */
    fun setData(userModels: List<IUserModel>) {
        studentList.clear()
        studentList.addAll(userModels)
        val unSelectUserList = mutableListOf<IUserModel>()
        // Assigning to a key that already exists is not a structural change to a HashMap, so
        // writing during this loop does not throw ConcurrentModificationException.
        for ((k,_) in selectMap) {
            if (!studentList.contains(k)) {
                unSelectUserList.add(k)
                selectMap[k] = false
            }
        }
        // Called even when nothing was collected. The list also includes absent users whose entry
        // was already false.
        onSelectListener?.unSelect(unSelectUserList)
        notifyDataSetChanged()
    }

    /**
     * Overloads RecyclerView's index-based notify method with a model parameter. It appends the
     * user and notifies the new last index.
     */
    fun notifyItemInserted(userModel: IUserModel) {
        studentList.add(userModel)
        notifyItemInserted(itemCount - 1)
    }

    fun notifyItemRemoved(userModel: IUserModel) {
        // The index is taken before removal so the right row is notified. A user not in the list
        // changes nothing.
        val indexOf = studentList.indexOf(userModel)
        if (indexOf != -1) {
            studentList.remove(userModel)
            selectMap.remove(userModel)
            notifyItemRemoved(indexOf)
        }
    }

    /**
     * Drops the selection entries and rows of all given users, then redraws the whole list instead
     * of one index at a time.
     */
    fun notifyItemRemoved(userModels: List<IUserModel>) {
        for (i in userModels) {
            selectMap.remove(i)
        }
        studentList.removeAll(userModels)
        notifyDataSetChanged()
    }

    /**
     * Unselects only the first row equal to userModel and redraws that row. With no match, nothing
     * happens.
     */
    fun notifyItemChanged(userModel: IUserModel) {
        var index = 0
        for (model in studentList) {
            if (model == userModel) {
                selectMap[model] = false
                notifyItemChanged(index)
                break
            }
            index++
        }
    }

    /**
     * On the select page the list is replaced by selectList. Otherwise the given users are marked
     * selected and earlier selections are kept.
     */
    fun setSelectList(selectList: List<IUserModel>) {
        if (isSelectPage) {
            studentList.clear()
            studentList.addAll(selectList)
        } else {
            for (model in selectList) {
                selectMap[model] = true
            }
        }
        notifyDataSetChanged()
    }

    /**
     * The select page empties its list, while the other page keeps its users and drops only their
     * selections.
     */
    fun clear() {
        if (isSelectPage) {
            studentList.clear()
        } else {
            selectMap.clear()
        }
        notifyDataSetChanged()
    }

    companion object {
        private const val VIEW_TYPE_USER = 0
        private const val VIEW_TYPE_LOADING = 1
    }

    class SbbStudentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView = itemView.findViewById(R.id.sbb_name_tv)
        val selectIv: ImageView = itemView.findViewById(R.id.sbb_select_iv)
    }

    interface OnSelectListener {
        fun select(userModel: IUserModel, isSelect: Boolean)
        fun unSelect(users: MutableList<out IUserModel>)
    }

    class SbbLoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById(R.id.item_online_user_progress)
    }
}
