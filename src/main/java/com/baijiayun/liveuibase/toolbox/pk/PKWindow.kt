/*
 * Shows a two-user PK contest in a floating window, in one of three states: the pairing at start,
 * a live vote with a countdown, or the final result. Callers drive it through changeState, which
 * clears the container, checks that there are exactly two users and builds the layout for the
 * model's status. Vote totals live in leftVoteCount and rightVoteCount. changePKVoteCount writes
 * them from outside, and the vote buttons adjust them locally. A single countdown subscription in
 * disposableOfTimer is disposed on every state change, so no timer outlives its state.
 */
package com.baijiayun.liveuibase.toolbox.pk

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.bumptech.glide.Glide
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.LPPKStatusModel
import com.baijiayun.livecore.models.LPVoteUserModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseWindow
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutPkBinding
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutPkResultBinding
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutPkResultDrawBinding
import com.baijiayun.liveuibase.databinding.BjyBaseWindowPkBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PKWindow(context: Context) : BaseWindow(context) {
    private lateinit var rootBinding: BjyBaseWindowPkBinding

    /**
     * Each layout is inflated once on first use and reused across state changes, and its binding
     * wraps that same view. Reuse only works because resetPKLayoutStatus removes the views from
     * the container first: adding a view that already has a parent throws IllegalStateException.
     */
    private val pkLayout: View by lazy(PKWindowPkLayoutFactory(context, this))
    private val pkLayoutBinding: BjyBaseLayoutPkBinding by lazy { BjyBaseLayoutPkBinding.bind(pkLayout) }

    private val pkResultLayout: View by lazy(PKWindowPkResultLayoutFactory(context))
    private val pkResultLayoutBinding: BjyBaseLayoutPkResultBinding by lazy { BjyBaseLayoutPkResultBinding.bind(pkResultLayout) }

    private val pkResultDrawLayout: View by lazy(PKWindowPkResultDrawLayoutFactory(context))
    private val pkResultDrawLayoutBinding: BjyBaseLayoutPkResultDrawBinding by lazy {
        BjyBaseLayoutPkResultDrawBinding.bind(
            pkResultDrawLayout
        )
    }

    /**
     * Holds the countdown subscription. It is disposed by resetPKLayoutStatus, by startTimer
     * before it subscribes again, and by the timer itself when it reaches zero.
     */
    private var disposableOfTimer: Disposable? = null
    /**
     * These start at 0. They are set only by changePKVoteCount and the vote click handlers, not by
     * onPkVoteStatus.
     */
    private var leftVoteCount = 0
    private var rightVoteCount = 0
    private var closeListener: (() -> Unit)? = null

    /**
     * Holds the last model passed to changeState, even one that failed validation.
     * changePKVoteCount reads its status to decide whether the vote bar is on screen.
     */
    private var pkStatusModel: LPPKStatusModel? = null

    override fun onCreateView(context: Context): View {
        isNeedShowShadow = true
        allowTouch = true
        val view = View.inflate(context, R.layout.bjy_base_window_pk, null)
        rootBinding = BjyBaseWindowPkBinding.bind(view)
        // The icon only notifies the listener; whatever handles it decides how the window is
        // dismissed.
        rootBinding.windowCloseIv.setOnClickListener { closeListener?.invoke() }
        view.background = getCommonFocusableDrawable(
            ThemeDataUtil.getColorFromThemeConfigByAttrId(
                context,
                R.attr.base_theme_window_bg_color
            )
        )

        return view
    }

    override fun onViewCreated(context: Context) {
        super.onViewCreated(context)
        // INVISIBLE keeps the icon's space in the layout. On TV, closing still works through
        // handleBackKey.
        if (isTvMode) {
            rootBinding.windowCloseIv.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns the vote layout to a baseline: no child views, no running countdown, and both
     * buttons visible, enabled, unselected and labelled for voting. Each state handler then
     * changes only what differs from this baseline.
     */
    private fun resetPKLayoutStatus() {
        rootBinding.windowContainer.removeAllViews()
        RxUtils.dispose(disposableOfTimer)
        pkLayoutBinding.leftVoteTv.text = getString(R.string.bjy_base_pk_vote)
        pkLayoutBinding.rightVoteTv.text = getString(R.string.bjy_base_pk_vote)
        pkLayoutBinding.rightVoteTv.isSelected = false
        pkLayoutBinding.leftVoteTv.isSelected = false
        pkLayoutBinding.rightVoteTv.isEnabled = true
        pkLayoutBinding.leftVoteTv.isEnabled = true
        pkLayoutBinding.leftVoteTv.visibility = View.VISIBLE
        pkLayoutBinding.rightVoteTv.visibility = View.VISIBLE
        pkLayoutBinding.pkView.visibility = View.VISIBLE
    }

    /**
     * Back is treated the same as tapping the close icon.
     */
    override fun handleBackKey() {
        super.handleBackKey()
        closeListener?.invoke()
    }

    /**
     * The model is stored and the window cleared before validation. A user list that is null or
     * not exactly two long therefore leaves an empty container and only logs an error.
     */
    fun changeState(pkStatusModel: LPPKStatusModel) {
        this.pkStatusModel = pkStatusModel
        resetPKLayoutStatus()
        if (pkStatusModel.userList == null || pkStatusModel.userList.size != 2) {
            LPLogger.e("userList count error")
            return
        }
        // Any status other than start or vote is shown as the result.
        when (pkStatusModel.status) {
            LPConstants.LPPKStatus.PK_START -> {
                onPkStartStatus(pkStatusModel)
            }
            LPConstants.LPPKStatus.PK_VOTE -> {
                onPkVoteStatus(pkStatusModel)
            }
            else -> {
                onPkEndStatus(pkStatusModel)
            }
        }
    }

    /**
     * Only names and avatars are shown; the buttons and bar are hidden until voting opens.
     */
    private fun onPkStartStatus(pkStatusModel: LPPKStatusModel) {
        rootBinding.windowTitleTv.text = getString(R.string.bjy_base_pk)
        rootBinding.windowContainer.addView(pkLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        with(pkLayoutBinding) {
            leftVoteTv.visibility = View.GONE
            rightVoteTv.visibility = View.GONE
            pkView.visibility = View.GONE
            leftUsernameTv.text = pkStatusModel.userList[0].name
            rightUsernameTv.text = pkStatusModel.userList[1].name
            Glide.with(context).load(pkStatusModel.userList[0].avatar).into(leftAvatarIv)
            Glide.with(context).load(pkStatusModel.userList[1].avatar).into(rightAvatarIv)
        }
    }

    private fun onPkVoteStatus(pkStatusModel: LPPKStatusModel) {
        // Remaining seconds equal duration minus seconds elapsed since beginTime, so beginTime
        // must be in seconds. For example, duration 60, beginTime 970 and a current time of 1000
        // give 30. If beginTime lies ahead of the device clock, say at 1010, the result would be
        // 70, so it is capped at 60.
        var remainTime: Long =
            pkStatusModel.duration - (System.currentTimeMillis() / 1000 - pkStatusModel.beginTime)
        if (remainTime > pkStatusModel.duration) {
            remainTime = pkStatusModel.duration.toLong()
        }
        // The title is set right away because the interval's first tick arrives only after one
        // second.
        startTimer(remainTime)
        rootBinding.windowTitleTv.text =
            getString(R.string.bjy_base_pk_vote_countdown, remainTime)
        rootBinding.windowContainer.addView(pkLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        with(pkLayoutBinding) {
            leftVoteTv.visibility = View.VISIBLE
            rightVoteTv.visibility = View.VISIBLE
            pkView.visibility = View.VISIBLE

            val leftVote = pkStatusModel.userList[0]
            val rightVote = pkStatusModel.userList[1]
            Glide.with(context).load(leftVote.avatar).into(leftAvatarIv)
            Glide.with(context).load(rightVote.avatar).into(rightAvatarIv)
            leftUsernameTv.text = leftVote.name
            rightUsernameTv.text = rightVote.name
            // The bar is drawn from the model's counts, while the fields used by the click
            // handlers keep whatever changePKVoteCount last set.
            pkView.setPKData(leftVote.voteCount, rightVote.voteCount)

            // Users are matched by number, both for the participant check and for the previous
            // vote.
            val myNumber = this@PKWindow.routerListener.liveRoom?.currentUser?.number

            // A PK participant cannot vote, so both vote buttons are disabled for them
            if (TextUtils.equals(myNumber, leftVote.number) || TextUtils.equals(
                    this@PKWindow.routerListener.liveRoom?.currentUser?.number,
                    rightVote.number
                )
            ) {
                leftVoteTv.isSelected = false
                leftVoteTv.isEnabled = false
                rightVoteTv.isEnabled = false
                rightVoteTv.isSelected = false
            } else {
                // If voteUserNumber matches neither user, the reset defaults stay, so both buttons
                // are open for voting.
                if (TextUtils.equals(pkStatusModel.voteUserNumber, leftVote.number)) {
                    leftVoteTv.isSelected = true
                    leftVoteTv.isEnabled = false
                    rightVoteTv.isEnabled = true
                    rightVoteTv.isSelected = false
                    leftVoteTv.text = getString(R.string.bjy_base_pk_voted)
                    rightVoteTv.text = getString(R.string.bjy_base_pk_vote)
                }
                if (TextUtils.equals(pkStatusModel.voteUserNumber, rightVote.number)) {
                    rightVoteTv.isSelected = true
                    rightVoteTv.isEnabled = false
                    leftVoteTv.isEnabled = true
                    leftVoteTv.isSelected = false
                    rightVoteTv.text = getString(R.string.bjy_base_pk_voted)
                    leftVoteTv.text = getString(R.string.bjy_base_pk_vote)
                }
            }

            // Sends the vote, then updates the screen at once. If the other side was selected,
            // this user's earlier vote is removed from its count. For example, with 3 to 5 and a
            // previous vote on the right, the bar becomes 4 to 4. The tapped button is disabled,
            // so repeat taps cannot count twice. The handlers are replaced on each vote state and
            // capture that state's two users.
            leftVoteTv.setOnClickListener {
                this@PKWindow.routerListener.liveRoom?.toolBoxVM?.requestPKVote(leftVote.number)
                leftVoteTv.text = getString(R.string.bjy_base_pk_voted)
                rightVoteTv.text = getString(R.string.bjy_base_pk_vote)
                leftVoteTv.isSelected = true
                leftVoteTv.isEnabled = false
                if (rightVoteTv.isSelected)
                    rightVoteCount--
                rightVoteTv.isEnabled = true
                rightVoteTv.isSelected = false
                pkView.setPKData(++leftVoteCount, rightVoteCount)
            }

            // Mirrors the left handler: any earlier left vote is removed before the right count
            // goes up.
            rightVoteTv.setOnClickListener {
                this@PKWindow.routerListener.liveRoom?.toolBoxVM?.requestPKVote(rightVote.number)
                rightVoteTv.text = getString(R.string.bjy_base_pk_voted)
                leftVoteTv.text = getString(R.string.bjy_base_pk_vote)
                rightVoteTv.isSelected = true
                rightVoteTv.isEnabled = false
                if (leftVoteTv.isSelected)
                    leftVoteCount--
                leftVoteTv.isEnabled = true
                leftVoteTv.isSelected = false
                pkView.setPKData(leftVoteCount, ++rightVoteCount)
            }
        }
    }

    /**
     * The side with more votes wins and equal counts show the draw layout. For example, 4 and 4 is
     * a draw, while 3 and 5 makes the right user the winner.
     */
    private fun onPkEndStatus(pkStatusModel: LPPKStatusModel) {
        rootBinding.windowTitleTv.text = getString(R.string.bjy_base_pk_vote_result)


        val leftVote = pkStatusModel.userList[0]
        val rightVote = pkStatusModel.userList[1]
        val winner = if (leftVote.voteCount == rightVote.voteCount) {
            null
        } else {
            if (leftVote.voteCount < rightVote.voteCount) rightVote else leftVote
        }
        if (winner == null) {
            // Both result layouts use a fixed height from the dimension resource instead of
            // filling the container.
            rootBinding.windowContainer.addView(
                pkResultDrawLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelSize(R.dimen.bjy_base_pk_end_inner_height)
            )
            Glide.with(context).load(leftVote.avatar).into(pkResultDrawLayoutBinding.leftAvatarIv)
            Glide.with(context).load(rightVote.avatar).into(pkResultDrawLayoutBinding.rightAvatarIv)
            pkResultDrawLayoutBinding.leftUsernameTv.text = leftVote.name
            pkResultDrawLayoutBinding.rightUsernameTv.text = rightVote.name
        } else {
            rootBinding.windowContainer.addView(
                pkResultLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelSize(R.dimen.bjy_base_pk_end_inner_height)
            )
            Glide.with(context).load(winner.avatar).into(pkResultLayoutBinding.avatarIv)
            pkResultLayoutBinding.usernameTv.text = winner.name
            pkResultLayoutBinding.voteCountTv.text =
                getString(R.string.bjy_base_pk_vote_count, winner.voteCount)
            // The background shows which side won, using the same comparison that picked the
            // winner.
            pkResultLayoutBinding.root.setBackgroundResource(
                if (leftVote.voteCount < rightVote.voteCount) R.drawable.bjy_base_bg_pk_result_right else R.drawable.bjy_base_bg_pk_result_left
            )
        }
    }

    /**
     * Replaces both totals with server values. It redraws the bar only while voting is on screen;
     * in other states the values are just kept for the click handlers. A list that is not exactly
     * two long is ignored and the old totals stay.
     */
    fun changePKVoteCount(voteUserList: List<LPVoteUserModel>) {
        if (voteUserList.size != 2) {
            LPLogger.e("userList count error")
            return
        }

        leftVoteCount = voteUserList[0].voteCount
        rightVoteCount = voteUserList[1].voteCount
        if (pkStatusModel?.status == LPConstants.LPPKStatus.PK_VOTE) {
            pkLayoutBinding.pkView.setPKData(leftVoteCount, rightVoteCount)
        }
    }

    /**
     * Passing null removes the listener, so the close icon and back key stop doing anything beyond
     * the default back handling.
     */
    fun setOnCloseListener(closeListener: (() -> Unit)?) {
        this.closeListener = closeListener
    }

    /**
     * Uses a one-second interval whose ticks arrive on the main thread so it can update views. The
     * title shows remainTime minus the tick index, starting from 0. With remainTime 30, it shows
     * 30 at one second and 29 at two seconds.
     */
    private fun startTimer(remainTime: Long) {
        RxUtils.dispose(disposableOfTimer)
        val observable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        disposableOfTimer = observable.subscribe { l ->
            rootBinding.windowTitleTv.text =
                getString(R.string.bjy_base_pk_vote_countdown, remainTime - l)
            // Disposal happens at the tick that shows 0, so the title ends at zero.
            if (l == remainTime) {
                RxUtils.dispose(disposableOfTimer)
            }
        }
    }
}
