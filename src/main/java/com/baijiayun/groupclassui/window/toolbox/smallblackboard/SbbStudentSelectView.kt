/*
 * Builds a two-list student picker inside the given container: the left list shows online students
 * from the router's live room, and the right list holds the picked ones. Each adapter's listener
 * mirrors its change into the other adapter, refreshes the picked-count label and hands the whole
 * picked list to selectListener. Scrolling the left list to its end asks the online-user view
 * model for more users, and a subscription to its online-user stream reloads the left list.
 * createView must run before setSelectList or getSelectUsers, and destroy ends the subscription.
 */
package com.baijiayun.groupclassui.window.toolbox.smallblackboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.groupclassui.R
import com.baijiayun.groupclassui.global.IRouter
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SbbStudentSelectView(val iRouter: IRouter, val contentContainer: FrameLayout) {

    /**
     * Both adapters are set only in createView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var studentAdapter: SbbStudentAdapter
    private lateinit var studentSelectAdapter: SbbStudentAdapter
    private var lastVisibleItem = 0
    /**
     * Blocks repeated loadMoreUser calls while scrolling; it is cleared only when
     * observableOfOnlineUser emits.
     */
    private var isLoading = false
    private var disposableOfOnlineUser: Disposable? = null

    var selectListener: SelectListener? = null

    fun createView() {
        // Clears earlier content so a second createView does not stack layouts; inflate below
        // attaches to the container and returns it, so the lookups search the container.
        contentContainer.removeAllViews()
        val context = contentContainer.context
        val contentView = LayoutInflater.from(context).inflate(R.layout.bjy_group_layout_sbb_student_select, contentContainer)
        val studentSelectCountTv = contentView.findViewById<TextView>(R.id.sbb_student_select_count_tv)
        val studentCountTv = contentView.findViewById<TextView>(R.id.sbb_student_count_tv)
        val studentRecyclerView = contentView.findViewById<RecyclerView>(R.id.sbb_student_recycler_view)
        val studentSelectRecyclerView = contentView.findViewById<RecyclerView>(R.id.sbb_student_select_recycler_view)
        val noStudentIv = contentView.findViewById<ImageView>(R.id.sbb_no_student_iv)
        val noStudentTv = contentView.findViewById<TextView>(R.id.sbb_no_student_tv)

        val studentList = iRouter.liveRoom.onlineUserVM.studentList
        studentSelectCountTv.text = context.getString(R.string.bjy_group_sbb_student_select_count, 0)
        studentCountTv.text = context.getString(R.string.bjy_group_sbb_student_count, studentList.size)
        studentRecyclerView.layoutManager = LinearLayoutWrapManager(context)
        studentSelectRecyclerView.layoutManager = LinearLayoutWrapManager(context)

        // The left adapter gets its own copy of the current student list, and the right one starts
        // empty.
        studentAdapter = SbbStudentAdapter(studentList.toMutableList(), false)
        studentSelectAdapter = SbbStudentAdapter(ArrayList(), true)
        studentRecyclerView.adapter = studentAdapter
        studentSelectRecyclerView.adapter = studentSelectAdapter
        studentAdapter.onSelectListener = (object : SbbStudentAdapter.OnSelectListener {
            override fun select(userModel: IUserModel, selected: Boolean) {
                if (selected) {
                    // A tick in the left list adds the user to the right list, and an untick
                    // removes them.
                    studentSelectAdapter.notifyItemInserted(userModel)
                } else {
                    studentSelectAdapter.notifyItemRemoved(userModel)
                }
                studentSelectCountTv.text = context.getString(R.string.bjy_group_sbb_student_select_count, studentSelectAdapter.itemCount)
                selectListener?.select(studentSelectAdapter.studentList)
            }

            // Removes a whole batch of users from the right list in one call.
            override fun unSelect(users: MutableList<out IUserModel>) {
                studentSelectAdapter.notifyItemRemoved(users)
            }
        })
        studentSelectAdapter.onSelectListener = (object : SbbStudentAdapter.OnSelectListener {
            override fun select(userModel: IUserModel, selected: Boolean) {
                // A change in the right list refreshes that user's row on the left so both lists
                // show the same state.
                studentAdapter.notifyItemChanged(userModel)
                studentSelectCountTv.text = context.getString(R.string.bjy_group_sbb_student_select_count, studentSelectAdapter.itemCount)
                selectListener?.select(studentSelectAdapter.studentList)
            }

            override fun unSelect(users: MutableList<out IUserModel>) {
            }

        })
        // Clears both lists, then reports the right adapter's list to selectListener.
        contentView.findViewById<View>(R.id.sbb_student_clear_iv).setOnClickListener {
            studentSelectAdapter.clear()
            studentAdapter.clear()
            selectListener?.select(studentSelectAdapter.studentList)
        }
        // Load more users once the list is scrolled down to its last item
        studentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls count; with 20 rows, loading starts when the last visible
                // position reaches 19 and no load is pending.
                if (dy > 0) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutWrapManager
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    if (!isLoading && lastVisibleItem == studentAdapter.itemCount - 1) {
                        isLoading = true
                        iRouter.liveRoom.onlineUserVM.loadMoreUser()
                        studentAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
        // Results are moved to the main thread because the subscriber updates views.
        disposableOfOnlineUser = iRouter.liveRoom.onlineUserVM
                .observableOfOnlineUser
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    isLoading = false
                    val onlineStudents = iRouter.liveRoom.onlineUserVM.studentList
                    // Replaces the left list with a fresh copy of the view model's student list
                    // after each emission.
                    studentAdapter.setData(onlineStudents.toMutableList())
                    if (studentAdapter.studentList.isEmpty()) {
                        noStudentIv.visibility = View.VISIBLE
                        noStudentTv.visibility = View.VISIBLE
                    } else {
                        noStudentIv.visibility = View.GONE
                        noStudentTv.visibility = View.GONE
                    }
                }

        // Sets the empty-state views from the first snapshot, before any emission arrives.
        if (studentList.isEmpty()) {
            noStudentIv.visibility = View.VISIBLE
            noStudentTv.visibility = View.VISIBLE
        } else {
            noStudentIv.visibility = View.GONE
            noStudentTv.visibility = View.GONE
        }
    }

    /**
     * Pushes preselected users into both adapters so each list shows them as picked.
     */
    fun setSelectList(selectList: List<IUserModel>) {
        studentSelectAdapter.setSelectList(selectList)
        studentAdapter.setSelectList(selectList)
    }

    fun getSelectUsers(): List<IUserModel> {
        return studentSelectAdapter.studentList
    }

    fun destroy() {
        // Stops the stream so its callback no longer updates views that are about to be removed.
        RxUtils.dispose(disposableOfOnlineUser)
        contentContainer.removeAllViews()
    }

    /**
     * Receives the right adapter's whole list after each change, not only the user that changed.
     */
    interface SelectListener {
        fun select(users: List<IUserModel>)
    }
}
