/*
 * Shows in-video quiz questions one at a time in ascending showTime order, takes the viewer's
 * choice and reports it through SubmitClickListener. The caller passes the questions to
 * initQuizMap and then polls isShowTime with the playback time. That call also makes the head of
 * the queue the current question, which init and updateViewBeforeShow then render. Confirm works
 * in two phases: the first press commits the answer built by OptionsAdapter.getSelectedOrders and
 * switches to the result view, and the second press calls finish. Skip and a finish without
 * back-off remove the head of the queue, so the next question becomes due.
 */
package com.baijiayun.videoplayer.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.bumptech.glide.Glide
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.network.request.VideoQuizAnswerModel
import com.baijiayun.videoplayer.bean.VideoQuizListModel.VideoQuizModel
import com.baijiayun.videoplayer.bean.VideoQuizListModel.VideoQuizOptionModel
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbDialogVideoQuizBinding
import com.baijiayun.videoplayer.ui.databinding.BjyPbDialogVideoQuizOptionsBinding

class VideoQuizDialogFragment(private val submitClickListener: SubmitClickListener) :
    BaseDialogFragment() {

    private var binding: BjyPbDialogVideoQuizBinding? = null
    private var selectAnswerModel: VideoQuizAnswerModel? = null
    private var optionsAdapter: OptionsAdapter? = null
    /**
     * Always the head of sortedModelList as last set by isShowTime; the click handlers dereference
     * it with !!, so isShowTime must have found a non-empty queue before the dialog is shown.
     */
    private var currentShowModel: VideoQuizModel? = null

    /**
     * Pending questions, ascending by showTime; index 0 is the next question, and entries leave
     * only from index 0.
     */
    private var sortedModelList: ArrayList<VideoQuizModel>? = null
    fun initQuizMap(list: List<VideoQuizModel>) {
        // sortedBy returns a new list that is then copied into an ArrayList, so later removals
        // never touch the caller's list.
        sortedModelList = ArrayList(list.sortedBy { it.showTime })
    }

    /**
     * Checks only the head: with a head showTime of 30, currentTime 25 returns -1 and 30 or later
     * returns 30. currentShowModel is assigned even when -1 is returned, and later questions
     * become due only after the head is removed.
     */
    fun isShowTime(currentTime: Int): Int {
        if (sortedModelList?.isNotEmpty() == true) {
            currentShowModel = sortedModelList?.get(0)
            if (currentTime >= currentShowModel!!.showTime) {
                return currentShowModel!!.showTime
            }
        }
        return -1
    }

    override fun getLayoutId(): Int {
        return R.layout.bjy_pb_dialog_video_quiz
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
        binding = BjyPbDialogVideoQuizBinding.bind(contentView)
        binding?.apply {
            // Skip reports solution "-1" with the questionId of the first option, so optionList
            // must be non-empty; the head is removed before the listener is notified.
            videoQuizSkipTv.setOnClickListener {
                val videoQuizAnswer = VideoQuizAnswerModel().apply {
                    videoId = currentShowModel!!.videoId
                    questionId = currentShowModel!!.optionList[0].questionId
                    solution = "-1"
                }
                sortedModelList?.let {
                    it.removeAt(0)
                }
                submitClickListener.skip(videoQuizAnswer)
            }
            // The phase is chosen by the button text: the commit string means submit, and any
            // other text (the complete string set after commit) means close.
            videoQuizConfirmTv.setOnClickListener {
                // Read again on each press; the adapter's selection is unchanged after commit, so
                // the close phase sees the same isRight that was submitted.
                selectAnswerModel = optionsAdapter?.getSelectedOrders()
                if (getString(R.string.bjy_player_video_quiz_commit) == videoQuizConfirmTv.text) {
                    // An empty solution means nothing is selected: single choice found no true
                    // flag, or multi choice counted zero selections.
                    if (TextUtils.isEmpty(selectAnswerModel?.solution)) {
                        showToast(getString(R.string.bjy_player_video_quiz_not_select_tip))
                        return@setOnClickListener
                    }
                    selectAnswerModel!!.videoId = currentShowModel!!.videoId
                    submitClickListener.commit(selectAnswerModel!!)
                    updateViewAfterCommit()
                } else {
                    // A wrong answer (isRight 0) on a question with a back-off time keeps the
                    // question at the head, so it is due again once playback is moved back;
                    // otherwise it is removed and finish receives -1.
                    var backOffTime: Int = -1
                    if (0 == selectAnswerModel?.isRight && currentShowModel != null && -1 != currentShowModel?.backoffTimeIfWrong) {
                        backOffTime = currentShowModel?.backoffTimeIfWrong ?: -1
                    } else {
                        sortedModelList?.let { it.removeAt(0) }
                    }
                    submitClickListener.finish(backOffTime)
                }
            }

            videoQuizResultAnalysisTv.movementMethod = ScrollingMovementMethod.getInstance()
            updateViewBeforeShow()
        }
    }

    /**
     * Resets the dialog to the question view for currentShowModel; it does nothing while binding
     * or currentShowModel is null.
     */
    fun updateViewBeforeShow() {
        binding?.apply {
            currentShowModel?.apply {
                if (TextUtils.isEmpty(illustrationUrl)) {
                    // Without an illustration the option list may grow to 236dp; with one it is
                    // capped at 80dp to leave room for the image.
                    videoQuizIllustrationIv.visibility = View.GONE
                    (videoQuizOptionsRecycler.layoutParams as ConstraintLayout.LayoutParams).apply {
                        matchConstraintMaxHeight = getDp(236)
                        videoQuizOptionsRecycler.layoutParams = this
                    }
                } else {
                    Glide.with(requireContext()).load(illustrationUrl)
                        .into(videoQuizIllustrationIv)
                    videoQuizIllustrationIv.visibility = View.VISIBLE
                    (videoQuizOptionsRecycler.layoutParams as ConstraintLayout.LayoutParams).apply {
                        matchConstraintMaxHeight = getDp(80)
                        videoQuizOptionsRecycler.layoutParams = this
                    }
                }
                // optionType 2 is multiple choice; every other value is shown as single choice.
                videoQuizTypeTv.text =
                    if (optionType == 2) getString(R.string.bjy_player_video_quiz_option_type_multi) else getString(
                        R.string.bjy_player_video_quiz_option_type_single
                    )
                videoQuizTitleTv.text = title
                // One adapter is reused across questions, and updateOptions clears the previous
                // question's selections.
                if (optionsAdapter == null) {
                    optionsAdapter =
                        OptionsAdapter(requireContext(), optionList, optionType)
                } else {
                    optionsAdapter!!.updateOptions(optionList, optionType)
                }
                videoQuizOptionsRecycler.layoutManager =
                    LinearLayoutManager(requireContext())
                videoQuizOptionsRecycler.adapter = optionsAdapter
                videoQuizSkipTv.visibility = if (hasSkip) View.VISIBLE else View.GONE
                // Restoring the commit text puts the confirm handler back into its submit phase.
                videoQuizConfirmTv.text = getString(R.string.bjy_player_video_quiz_commit)
                videoQuizResultContainer.visibility = View.GONE
                videoQuizContentContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Switches to the result view; a null answer model shows the wrong icon and the wrong
     * analysis.
     */
    private fun updateViewAfterCommit() {
        binding?.apply {
            videoQuizConfirmTv.text = getString(R.string.bjy_player_video_quiz_complete)
            videoQuizSkipTv.visibility = View.GONE
            currentShowModel?.apply {
                videoQuizResultIv.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        selectAnswerModel?.let { if (1 == it.isRight) R.drawable.bjy_pb_ic_video_quiz_answer_right else R.drawable.bjy_pb_ic_video_quiz_answer_wrong }
                            ?: R.drawable.bjy_pb_ic_video_quiz_answer_wrong,
                        requireContext().theme
                    )
                )
                videoQuizResultAnalysisTv.visibility =
                    if (isShowAnalysis) View.VISIBLE else View.GONE
                if (isShowAnalysis) {
                    videoQuizResultAnalysisTv.text = getString(
                        R.string.bjy_player_video_quiz_analysis_content,
                        selectAnswerModel?.let { if (1 == it.isRight) correctAnalysis else wrongAnalysis }
                            ?: wrongAnalysis
                    )
                }
                // The back-off tip appears only when the question has a back-off time and the
                // answer is not right; the !! relies on commit having set selectAnswerModel.
                if (-1 == backoffTimeIfWrong || 1 == selectAnswerModel!!.isRight) {
                    videoQuizBackoffTip.visibility = View.GONE
                } else {
                    videoQuizBackoffTip.text = getString(R.string.bjy_player_video_quiz_backoff_tip, backoffTimeIfWrong)
                    videoQuizBackoffTip.visibility = View.VISIBLE
                }
                videoQuizResultContainer.visibility =
                    View.VISIBLE
                videoQuizContentContainer.visibility =
                    View.GONE
            }
        }
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams?) {
        super.setWindowParams(windowParams)
        windowParams!!.gravity = Gravity.CENTER
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The division runs before the multiplication: a 1080px screen gives 1080 / 5 * 4 =
            // 864; a null context gives width 0.
            windowParams.width = (context?.let { DisplayUtils.getScreenWidthPixels(it) } ?: 0) / 5 * 4
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        } else {
            windowParams.width = getDp(480)
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared here so the update methods skip the views once the fragment is destroyed.
        binding = null
    }

    interface SubmitClickListener {
        /**
         * Receives the back-off time of a wrongly answered question, or -1 to continue normally.
         */
        fun finish(backoffTimeIfWrong: Int = -1)
        fun commit(videoQuizAnswerModel: VideoQuizAnswerModel)
        fun skip(videoQuizAnswerModel: VideoQuizAnswerModel)
    }

    /**
     * Tracks selection by each option's displayOrder, not by adapter position, so the flags
     * survive rebinding.
     */
    class OptionsAdapter(
        private val context: Context,
        private var optionList: List<VideoQuizOptionModel>,
        private var optionType: Int,
    ) :
        RecyclerView.Adapter<OptionsAdapter.OptionsViewHolder>() {

        private val displayOrder2SelectStatus = HashMap<Int, Boolean>()
        /**
         * Filled only as rows are bound, so getSelectedOrders sees only options that have been
         * bound at least once.
         */
        private val displayOrder2Model = HashMap<Int, VideoQuizOptionModel>()

        class OptionsViewHolder(val binding: BjyPbDialogVideoQuizOptionsBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionsViewHolder {
            val binding = BjyPbDialogVideoQuizOptionsBinding
                .bind(
                    LayoutInflater.from(context)
                        .inflate(
                            R.layout.bjy_pb_dialog_video_quiz_options,
                            parent,
                            false
                        )
                )
            return OptionsViewHolder(binding)
        }

        override fun onBindViewHolder(holder: OptionsViewHolder, position: Int) {
            val videoQuizOptionModel = optionList[position]
            val displayOrder = optionList[position].displayOrder
            displayOrder2Model[displayOrder] = optionList[position]
            // An option seen for the first time starts unselected; this also restores keys dropped
            // by clear() in single-choice mode.
            if (displayOrder2SelectStatus[displayOrder] == null) {
                displayOrder2SelectStatus[displayOrder] = false
            }
            if (displayOrder2SelectStatus[displayOrder]!!) {
                holder.binding.itemSelectedIv.visibility = View.VISIBLE
                holder.itemView.setBackgroundColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.live_gray,
                        context.theme
                    )
                )
            } else {
                holder.binding.itemSelectedIv.visibility = View.INVISIBLE
                holder.itemView.setBackgroundColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.live_transparent,
                        context.theme
                    )
                )
            }
            holder.itemView.setOnClickListener {
                // Multi choice toggles this option. Single choice ignores a tap on the already
                // selected option, and otherwise clears every flag and selects only this one.
                if (optionType == 2) {
                    displayOrder2SelectStatus[displayOrder] =
                        !displayOrder2SelectStatus[displayOrder]!!
                } else {
                    if (displayOrder2SelectStatus[displayOrder]!!) {
                        return@setOnClickListener
                    }
                    displayOrder2SelectStatus.clear()
                    displayOrder2SelectStatus[displayOrder] = true
                }
                // Rebinds every row, so the old single-choice selection loses its highlight.
                notifyDataSetChanged()
            }
            holder.binding.alphabeticOptions.text =
                (65 + displayOrder).toChar().toString()
            holder.binding.optionsContent.text = videoQuizOptionModel.value

        }

        override fun getItemCount(): Int {
            return optionList.size
        }

        /**
         * Drops all selections and bound models before showing the new question's options.
         */
        fun updateOptions(optionList: List<VideoQuizOptionModel>, optionType: Int) {
            displayOrder2SelectStatus.clear()
            displayOrder2Model.clear()
            this.optionList = optionList
            this.optionType = optionType
            notifyDataSetChanged()
        }


        /**
         * questionId comes from the first option, so the list must be non-empty; with nothing
         * selected the solution stays unset and isRight keeps its default.
         */
        fun getSelectedOrders(): VideoQuizAnswerModel {
            val videoQuizAnswerModel = VideoQuizAnswerModel().apply {
                questionId = optionList[0].questionId
            }
            if (optionType == 2) {
                var count = 0
                var productOfRight = 1
                var allCount = 0
                // The solution joins the selected displayOrders with commas in HashMap iteration
                // order. allCount counts the correct options among the bound ones.
                displayOrder2Model.entries.forEach { entry ->
                    if (entry.value.isRight == 1) {
                        allCount++
                    }
                    if (displayOrder2SelectStatus[entry.key] == true) {
                        if (count == 0) {
                            videoQuizAnswerModel.solution = entry.key.toString()
                        } else {
                            videoQuizAnswerModel.solution += "," + entry.key.toString()
                        }
                        count++
                        productOfRight *= entry.value.isRight
                    }
                }
                // The answer counts as right only when the number selected equals the number of
                // correct options and every selected option is correct. With A and C right and B
                // wrong: A,C gives count 2 = allCount and product 1, so right; A,B gives product
                // 0, so wrong; A alone gives count 1 ≠ 2, so 0.
                if (count != 0) {
                    videoQuizAnswerModel.isRight = if (count == allCount) productOfRight else 0
                }
            } else {
                // Single choice copies isRight from the one option that is flagged true.
                displayOrder2SelectStatus.entries.forEach {
                    if (it.value) {
                        displayOrder2Model[it.key]?.apply {
                            videoQuizAnswerModel.isRight = isRight
                            videoQuizAnswerModel.solution = it.key.toString()
                        }
                    }
                }
            }
            return videoQuizAnswerModel
        }
    }

    /**
     * Both overrides return false, which turns off cancelling as BaseDialogFragment defines it.
     */
    override fun isCanceled(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

}
