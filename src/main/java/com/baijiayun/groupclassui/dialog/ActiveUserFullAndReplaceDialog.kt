/*
 * Shows a dialog for putting an applicant (userAdd) on stage when the stage is full or nearly
 * full, listing on-stage assistants and students so one can be picked for replacement.
 * onViewCreated subscribes the presenter, fills the list from filterTeacherFromActiveUserList and
 * sets the tip text. The confirm click removes the picked user, then admits the applicant. The
 * notify* overrides refresh the list or send stage changes into remindActiveUserChange. That
 * method compares the live lists with curActiveCount and lastOnlineUserCount and may swap in a
 * countdown panel that closes the dialog after five seconds.
 */
package com.baijiayun.groupclassui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.groupclassui.R
import com.baijiayun.groupclassui.base.BaseGroupDialogFragment
import com.baijiayun.groupclassui.global.EventCode
import com.baijiayun.groupclassui.global.IRouter
import com.baijiayun.groupclassui.user.ReplaceListRecyclerViewAdapter
import com.baijiayun.groupclassui.user.ReplacePresenter
import com.baijiayun.groupclassui.user.ReplaceUserWithStatus
import com.baijiayun.livebase.context.LPConstants.LPUserType
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livebase.widgets.view.StateTextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * The presenter is handed this dialog as its FullAndReplaceListener, and the stage and speak queue
 * are reached through its router.
 */
class ActiveUserFullAndReplaceDialog(router: IRouter, private val userAdd: ReplaceUserWithStatus) : BaseGroupDialogFragment(), FullAndReplaceListener {

    private val presenter = ReplacePresenter(this, router)

    /**
     * Read once when the dialog is built and never updated, so a later change to the room's limit
     * is not seen here.
     */
    private var fullCount = presenter.router.liveRoom.maxActiveUsers//最大激活数量
    /**
     * Stays null until onViewCreated; remindActiveUserChange dereferences it with !!, so that
     * method needs onViewCreated to have run first.
     */
    private var curActiveCount: Int? = null                          //当前互动人数

    /**
     * Built on first access, which is in onViewCreated, from a snapshot of the filtered stage
     * list; it is null if no context is attached then.
     */
    private val replaceListRecyclerViewAdapter by lazy { context?.let { ReplaceListRecyclerViewAdapter(filterTeacherFromActiveUserList(), it, presenter) } }

    /**
     * Also serves as a flag: once set, the remindSelf* methods return early, so only the first
     * countdown panel is shown.
     */
    private var disposeTimer: Disposable? = null

    /**
     * A drop in this count against the live online list is how remindActiveUserChange notices that
     * someone left the room.
     */
    private var lastOnlineUserCount: Int? = null//OnlineUser List 的 size

    override fun getLayoutId(): Int {
        return R.layout.bjy_group_dialog_activeuser_full_and_replace
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = this
        presenter.subscribe()
        requireView().findViewById<RecyclerView>(R.id.replace_recycler).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.replace_recycler).adapter = replaceListRecyclerViewAdapter

        // Baseline counts that remindActiveUserChange compares against.
        val activeUserListCur = filterTeacherFromActiveUserList()//老师不算在viewList内
        lastOnlineUserCount = presenter.router.liveRoom.onlineUserVM.onlineUserList.size
        curActiveCount = activeUserListCur.size

        // For example, fullCount 6 with 5 on stage shows the vacancy tip; when the counts match,
        // the tip text is left as the layout sets it.
        if (fullCount != curActiveCount) {
            remindVacancy()//互动区少人
        }

        requireView().findViewById<StateTextView>(R.id.replace_negative_tv).setOnClickListener {
            RxUtils.dispose(disposeTimer)
            dismissAllowingStateLoss()
        }

        requireView().findViewById<StateTextView>(R.id.replace_positive_tv)
                .setOnClickListener {
                    // Re-read on click, because the stage can change while the dialog is open.
                    val activeUserList = dialog.filterTeacherFromActiveUserList()
                    val position = replaceListRecyclerViewAdapter?.selectedUserPosition
                    // With no row selected on a full stage the click does nothing and the dialog stays open.
                    if ((position == null || position == RecyclerView.NO_POSITION) && activeUserList.size >= fullCount) {
                        return@setOnClickListener
                    }
                    // The position indexes the same assistant-then-student ordering the adapter
                    // was built from; the bounds check skips removal if the list has since shrunk.
                    position?.let { selectedUser ->
                        if (activeUserList.isNotEmpty() && selectedUser >= 0 && selectedUser <= activeUserList.size - 1) {
                            dialog.presenter.router.liveRoom.onlineUserVM.requestRemoveActiveUser(activeUserList[selectedUser])
                            // The removed user's speaking is closed as well as their stage slot,
                            // before the applicant is admitted.
                            dialog.presenter.router.liveRoom.speakQueueVM.closeOtherSpeak(activeUserList[selectedUser].userId)
                        }
                    }
                    // A hand-raising responder is admitted with controlRemoteUser, another
                    // hand-raiser by approving the speak request. The flags are then cleared and
                    // userAdd is published under UserWhenFullActiveAdd. An applicant without a
                    // raised hand goes straight to requestAddActiveUser.
                    if (userAdd.isHandsUp) {
                        if (userAdd.isResponder) {
                            dialog.presenter.router.liveRoom.speakQueueVM.controlRemoteUser(userAdd.iUserModel.userId, true, true)
                        } else {
                            dialog.presenter.router.liveRoom.speakQueueVM.agreeSpeakApply(userAdd.iUserModel.userId)
                        }
                        userAdd.isResponder = false
                        userAdd.isHandsUp = false
                        dialog.presenter.router.getPublishSubjectByKey(EventCode.UserWhenFullActiveAdd).onNext(userAdd)
                    } else {
                        dialog.presenter.router.liveRoom.onlineUserVM.requestAddActiveUser(userAdd.iUserModel)
                    }
                    dismissAllowingStateLoss()
                }

        requireView().findViewById<TextView>(R.id.replace_exit_tv).setOnClickListener {
            RxUtils.dispose(disposeTimer)
            dismissAllowingStateLoss()
        }
    }

    /*显示提示信息，提醒互动区少人*/
    private fun remindVacancy() {
        requireView().findViewById<TextView>(R.id.replace_tips_tv).text = context?.resources?.getString(R.string.bjy_group_activeuser_dialog_vacancy_tips)
        replaceListRecyclerViewAdapter?.notifyCurrentActiveUserChange(filterTeacherFromActiveUserList())
    }

    /*显示提示信息，提醒互动区已满*/
    private fun remindFull() {
        requireView().findViewById<TextView>(R.id.replace_tips_tv).text = context?.resources?.getString(R.string.bjy_group_activeuser_dialog_tips)
        replaceListRecyclerViewAdapter?.notifyCurrentActiveUserChange(filterTeacherFromActiveUserList())
    }

    /*显示提示信息，提醒申请者已在互动区*/
    private fun remindSelfActive() {
        // A countdown already runs, so the panel is not rebuilt and the timer is not restarted.
        if (disposeTimer != null) {
            return
        }
        // Hides the tips and both choice buttons and shows the countdown panel with a single exit
        // button.
        requireView().findViewById<RelativeLayout>(R.id.replace_tips_container).visibility = View.GONE
        requireView().findViewById<StateTextView>(R.id.replace_positive_tv).visibility = View.GONE
        requireView().findViewById<StateTextView>(R.id.replace_negative_tv).visibility = View.GONE

        requireView().findViewById<RelativeLayout>(R.id.replace_countdown_container).visibility = View.VISIBLE
        requireView().findViewById<StateTextView>(R.id.replace_exit_sure_tv).visibility = View.VISIBLE
        // Disposes the timer first; dismissal follows when the timer reports disposed or was never
        // set.
        requireView().findViewById<StateTextView>(R.id.replace_exit_sure_tv).setOnClickListener {
            RxUtils.dispose(disposeTimer)
            disposeTimer?.run {
                if (isDisposed) {
                    dismissAllowingStateLoss()
                }
            } ?: dismissAllowingStateLoss()
        }
        context?.let {
            requireView().findViewById<TextView>(R.id.replace_countdown_mes_tv).text = it.resources.getString(R.string.bjy_group_activeuser_dialog_countdown_already_stage_mes, userAdd.iUserModel.name)
        }
        countTimer()
    }

    /*显示提醒信息，提醒申请者已离开*/
    private fun remindSelfLeave() {
        if (disposeTimer != null) {
            return
        }
        requireView().findViewById<RelativeLayout>(R.id.replace_tips_container).visibility = View.GONE
        requireView().findViewById<StateTextView>(R.id.replace_positive_tv).visibility = View.GONE
        requireView().findViewById<StateTextView>(R.id.replace_negative_tv).visibility = View.GONE

        requireView().findViewById<RelativeLayout>(R.id.replace_countdown_container).visibility = View.VISIBLE
        requireView().findViewById<StateTextView>(R.id.replace_exit_sure_tv).visibility = View.VISIBLE
        requireView().findViewById<StateTextView>(R.id.replace_exit_sure_tv).setOnClickListener {
            RxUtils.dispose(disposeTimer)
            disposeTimer?.run {
                if (isDisposed) {
                    dismissAllowingStateLoss()
                }
            } ?: dismissAllowingStateLoss()
        }
        context?.let {
            requireView().findViewById<TextView>(R.id.replace_countdown_mes_tv)
                    .text = it.resources.getString(R.string.bjy_group_activeuser_dialog_countdown_already_leave_mes, userAdd.iUserModel.name)
        }
        countTimer()
    }

    /*显示提醒信息，提醒申请者已取消举手*/
    private fun remindSelfCancelHandsUp() {
        if (disposeTimer != null) {
            return
        }
        requireView().findViewById<RelativeLayout>(R.id.replace_tips_container).visibility = View.GONE
        requireView().findViewById<StateTextView>(R.id.replace_positive_tv).visibility = View.GONE
        requireView().findViewById<StateTextView>(R.id.replace_negative_tv).visibility = View.GONE

        requireView().findViewById<RelativeLayout>(R.id.replace_countdown_container).visibility = View.VISIBLE
        requireView().findViewById<StateTextView>(R.id.replace_exit_sure_tv).visibility = View.VISIBLE
        requireView().findViewById<StateTextView>(R.id.replace_exit_sure_tv).setOnClickListener {
            RxUtils.dispose(disposeTimer)
            disposeTimer?.run {
                if (isDisposed) {
                    dismissAllowingStateLoss()
                }
            } ?: dismissAllowingStateLoss()
        }

        context?.let {
            val errorMes = it.resources.getString(R.string.bjy_group_activeuser_dialog_countdown_cancel_handsup_mes, userAdd.iUserModel.name)
            requireView().findViewById<TextView>(R.id.replace_countdown_mes_tv).text = errorMes
        }
        countTimer()
    }

    /*倒计时自动关闭对话框*/
    private fun countTimer() {
        // Trace: interval fires at 0 to 5 seconds and take(6) keeps six ticks. Ticks one to five
        // show 5, 4, 3, 2, 1, and the sixth, with count at 0, dismisses the dialog.
        RxUtils.dispose(disposeTimer)
        var count = 5
        disposeTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(6)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Ticks after the fragment loses its context do nothing.
                    context?.let { context ->
                        if (count >= 1) {
                            requireView().findViewById<TextView>(R.id.replace_countdown_exit_tv).text = context.resources.getString(R.string.bjy_group_activeuser_dialog_countdown_exit_text, count)
                            count--
                        } else {
                            dismissAllowingStateLoss()
                        }
                    }
                }
    }

    /**
     * Branches in order. First, the online list shrank: a missing applicant gets the left notice;
     * otherwise a smaller stage gets the vacancy tip and a new curActiveCount. Second, a
     * hand-raising applicant with an unchanged stage count is shown as already on stage or as
     * having cancelled the hand-up. Third, the tip is recomputed and curActiveCount is stored.
     * Example: lastOnlineUserCount 20 to 19, applicant still online, curActiveCount 6 and stage 5
     * gives the vacancy tip and curActiveCount 5.
     */
    private fun remindActiveUserChange() {
        val tempStageData = presenter.router.liveRoom.onlineUserVM.onlineUserList
        val stageData = filterTeacherFromActiveUserList()
        when {
            // The applicant-left path does not update curActiveCount.
            lastOnlineUserCount!! > tempStageData.size -> {
                lastOnlineUserCount = tempStageData.size
                if (!tempStageData.contains(userAdd.iUserModel)) {
                    remindSelfLeave()
                } else if (curActiveCount!! > stageData.size) {
                    remindVacancy()
                    curActiveCount = stageData.size
                }
            }
            userAdd.isHandsUp && curActiveCount == stageData.size -> {
                if (isApplicantAlreadyActive(stageData)) {
                    remindSelfActive()
                } else {
                    remindSelfCancelHandsUp()
                }
            }
            else -> {
                when {
                    isApplicantAlreadyActive(stageData) -> remindSelfActive()
                    fullCount > stageData.size -> remindVacancy()
                    else -> remindFull()
                }
                curActiveCount = stageData.size
            }
        }
    }

    /*判断申请者是否已在台上*/
    private fun isApplicantAlreadyActive(activeList: List<IUserModel>): Boolean {
        activeList.forEach {
            if (it.userId == userAdd.iUserModel.userId) {
                return true
            }
        }
        return false
    }

    /*去除list中的老师，助教在前、学生在后*/
    private fun filterTeacherFromActiveUserList(): List<IUserModel> {
        val activeUserList = presenter.router.liveRoom.onlineUserVM.activeUserList
        val active = ArrayList<IUserModel>()
        val temp = ArrayList<IUserModel>()
        activeUserList?.forEach {
            if (it.type == LPUserType.Assistant) {
                active.add(it)
            }
            if (it.type == LPUserType.Student) {
                temp.add(it)
            }
        }
        active.addAll(temp)
        return active
    }

    /**
     * Stops the countdown so it cannot dismiss a destroyed fragment, and releases the presenter's
     * subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxUtils.dispose(disposeTimer)
        presenter.destroy()
    }

    /**
     * A fixed size from dimension resources, centred; left unchanged if no context is attached.
     */
    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        context?.let {
            windowParams.width = it.resources.getDimension(R.dimen.bjy_group_full_and_replace_width).toInt()
            windowParams.height = it.resources.getDimension(R.dimen.bjy_group_full_and_replace_height).toInt()
            windowParams.gravity = Gravity.CENTER
        }
    }

    /**
     * Returns false to BaseGroupDialogFragment.
     */
    override fun hideUIMenu(): Boolean {
        return false
    }


    /**
     * Changes that arrive while the dialog is not visible are ignored, and the counts are not
     * refreshed for them.
     */
    override fun notifyActiveUserDataChange() {
        if (isVisible) {
            remindActiveUserChange()
        }
    }

    /**
     * Only the list is refreshed; the tip text and counts are left as they are.
     */
    override fun notifyUserDataChange() {
        if (isVisible) {
            replaceListRecyclerViewAdapter?.notifyCurrentActiveUserChange(filterTeacherFromActiveUserList())
        }
    }
}
