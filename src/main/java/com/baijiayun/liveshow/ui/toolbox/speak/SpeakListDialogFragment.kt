/*
 * Shows the teacher two lists in a bottom sheet: the raised hands, taken from HandsUpViewModel,
 * and the students now speaking, taken from the speak queue. Each list is held in a field that its
 * adapter reads by position. An update replaces the field and calls notifyDataSetChanged, so every
 * change rebinds the whole list. Each time the raised-hands list changes, the speak-apply count on
 * the router view model is refreshed from it. The switch at the bottom writes the room's
 * raise-hand ban, inverted.
 */
package com.baijiayun.liveshow.ui.toolbox.speak

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.imodels.IUserModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowItemApplyingBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowItemSpeakingBinding
import com.baijiayun.liveshow.ui.databinding.BjyShowSpeakListFragmentBinding
import com.baijiayun.liveuibase.handsuplist.HandsUpViewModel
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The teacher's call management: the raised hands (agree or refuse), the students on stage (take
 * them off), and whether students may raise their hands. The raised hands are the feature bar's
 * badge.
 */
class SpeakListDialogFragment(private val routerViewModel: RouterViewModel) : BaseDialogFragment() {

    /**
     * Created together with the fragment; its handsupList is the single source that the applying
     * list observes.
     */
    private val handsUpViewModel = HandsUpViewModel(routerViewModel)
    /**
     * Holds the speak-queue subscription. It is cleared in onDestroyView, which leaves it usable
     * when a new view subscribes again.
     */
    private val disposables = CompositeDisposable()
    /**
     * These are snapshots the adapters read by position; they are only ever replaced whole, never
     * changed in place.
     */
    private var applying: List<IUserModel> = emptyList()
    private var speaking: List<IMediaModel> = emptyList()

    override fun getLayoutId(): Int = R.layout.bjy_show_speak_list_fragment

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
        // Making the base content transparent means that only this layout's own background shows.
        contentBackgroundColor(ContextCompat.getColor(contextReference, R.color.base_transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = BjyShowSpeakListFragmentBinding.bind(contentView)
        val liveRoom = routerViewModel.liveRoom
        binding.rvApplyingList.layoutManager = LinearLayoutManager(contextReference)
        binding.rvApplyingList.adapter = applyingAdapter
        binding.rvSpeakingList.layoutManager = LinearLayoutManager(contextReference)
        binding.rvSpeakingList.adapter = speakingAdapter
        // Each new hands-up list replaces applying, puts the count in the title, rebinds the list
        // and publishes the same count as speakApplyCount; an empty list publishes zero.
        handsUpViewModel.handsupList.observe(viewLifecycleOwner) {
            applying = it
            binding.tvApplyListTitle.text = getString(R.string.bjy_show_speak_apply_list, it.size)
            applyingAdapter.notifyDataSetChanged()
            routerViewModel.speakApplyCount.value = it.size
        }
        // Seeds the view model from the queue's current apply list, and reads it again each time
        // updateTeacherSpeakButton fires, so the list follows changes made elsewhere.
        handsUpViewModel.handsupList.value = liveRoom.speakQueueVM.applyList
        routerViewModel.updateTeacherSpeakButton.observe(viewLifecycleOwner) {
            handsUpViewModel.handsupList.value = liveRoom.speakQueueVM.applyList
        }
        // Teachers and assistants are dropped from the list. A queue of a teacher and two students
        // shows two rows; a queue holding only the teacher shows the empty text.
        val showSpeaking = { list: List<IMediaModel> ->
            speaking = list.filter { it.user.type != LPConstants.LPUserType.Teacher && it.user.type != LPConstants.LPUserType.Assistant }
            binding.tvSpeakingEmpty.visibility = if (speaking.isEmpty()) View.VISIBLE else View.GONE
            speakingAdapter.notifyDataSetChanged()
        }
        // Draws the list once from the current queue, then again on each active-users change, on
        // the main thread.
        showSpeaking(liveRoom.speakQueueVM.speakQueueList)
        disposables.add(liveRoom.speakQueueVM.observableOfActiveUsers
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showSpeaking(it) })
        // The switch shows permission, while the room stores a ban, so both directions are
        // inverted. isChecked is set before the listener, so opening the dialog sends no request.
        binding.showSpeakApplySw.isChecked = !liveRoom.forbidRaiseHandStatus
        binding.showSpeakApplySw.setOnCheckedChangeListener { _, checked -> liveRoom.requestForbidRaiseHand(!checked) }
    }

    private val applyingAdapter = object : RecyclerView.Adapter<Holder<BjyShowItemApplyingBinding>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(BjyShowItemApplyingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = applying.size

        override fun onBindViewHolder(holder: Holder<BjyShowItemApplyingBinding>, position: Int) {
            val user = applying[position]
            showUser(user, holder.binding.ivItemApplyAvatar)
            holder.binding.tvItemApplyUserName.text = user.name
            // Agree and refuse act on the user bound to this row, not on a position, so a tap
            // reaches that user even after the list has moved.
            holder.binding.ivItemApplyAgree.setOnClickListener { handsUpViewModel.agree(user) }
            holder.binding.ivItemApplyRefuse.setOnClickListener { handsUpViewModel.refuse(user) }
        }
    }

    private val speakingAdapter = object : RecyclerView.Adapter<Holder<BjyShowItemSpeakingBinding>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(BjyShowItemSpeakingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = speaking.size

        override fun onBindViewHolder(holder: Holder<BjyShowItemSpeakingBinding>, position: Int) {
            val media = speaking[position]
            showUser(media.user, holder.binding.ivItemSpeakAvatar)
            holder.binding.tvItemSpeakUserName.text = media.user.name
            // The camera icon wins whenever video is on, so a speaker with both camera and
            // microphone on shows only the camera.
            holder.binding.ivItemSpeakState.setImageResource(
                if (media.isVideoOn) R.drawable.bjy_base_permission_camera else R.drawable.bjy_base_permission_mic)
            holder.binding.ivItemSpeakDisconnect.setOnClickListener {
                // Takes the student off by user id. The row disappears only when the queue reports
                // the change through observableOfActiveUsers.
                routerViewModel.liveRoom.speakQueueVM.closeOtherSpeak(media.user.userId)
            }
        }
    }

    private fun showUser(user: IUserModel, avatar: ImageView) {
        if (!user.avatar.isNullOrEmpty()) Glide.with(avatar).load(user.avatar).into(avatar)
        else {
            // Clearing the view first stops an earlier load into a recycled row from later
            // replacing the default avatar.
            Glide.with(avatar).clear(avatar)
            avatar.setImageResource(R.drawable.bjy_show_ic_avatar)
        }
    }

    /**
     * A single holder type serves both adapters, with its type parameter set by the row binding.
     */
    class Holder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.gravity = Gravity.BOTTOM
        /**
         * Stretches the window to full width, pins it to the bottom and uses the send-message
         * dialog's animation.
         */
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the Rx subscription needs clearing here; the LiveData observers end with
        // viewLifecycleOwner.
        disposables.clear()
    }
}
