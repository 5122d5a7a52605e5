/*
 * Plays out one red packet from redPacket, which has to be set before init runs. init hides the
 * root's children, then shows the seconds left and, for non-admins, the grab button. A
 * once-a-second interval counts down, and when it completes showRank fetches and lists the
 * ranking. Grab and rank requests go through ToolBoxVM, and every subscription is added to
 * compositeDisposable.
 */
package com.baijiayun.liveuibase.toolbox.redpacket

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.baijiayun.livecore.models.LPRedPacketModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentRedPacketBinding
import com.baijiayun.liveuibase.databinding.BjyBaseItemJingxRedPacketTopBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * A red packet of the room: the seconds left to grab it and, for students, "Grab", which tells
 * the points won. Once the time is over the ranking shows who grabbed how much.
 */
class RedPacketFragment : BasePadFragment() {

    var redPacket = LPRedPacketModel()

    override fun getLayoutId(): Int = R.layout.bjy_base_fragment_red_packet

    override fun init(view: View) {
        val binding = BjyBaseFragmentRedPacketBinding.bind(view)
        val toolBox = routerViewModel.liveRoom.toolBoxVM
        // Hiding each direct child first leaves only the views turned on below visible. The
        // ranking views stay hidden until showRank.
        for (i in 0 until binding.root.childCount) binding.root.getChildAt(i).visibility = View.GONE
        binding.tvRedPacketTimeStart.visibility = View.VISIBLE
        binding.tvRedPacketTimeStart.text = getString(R.string.bjy_base_red_packet_time_left, redPacket.duration)
        if (!routerViewModel.liveRoom.isTeacherOrAssistant) {
            binding.redPocketGoTv.visibility = View.VISIBLE
            binding.redPocketGoTv.setText(R.string.bjy_base_red_packet_grab)
        }
        // The button hides on its first tap, so only one grab request is sent. take(1) ends the
        // subscription after the first reply. Status 0 shows the points won, and any other status
        // shows the missed text.
        binding.redPocketGoTv.setOnClickListener {
            binding.redPocketGoTv.visibility = View.GONE
            compositeDisposable.add(toolBox.requestRobRedPacket(redPacket.id).take(1).subscribe { rob ->
                binding.tvRedRobCredit.visibility = View.VISIBLE
                binding.tvRedRobCredit.text = if (rob.status == 0) getString(R.string.bjy_base_red_packet_got, rob.score_amount)
                else getString(R.string.bjy_base_red_packet_missed)
            })
        }
        // Emits 1 to duration, one a second after a one-second delay, and the label shows duration
        // minus the value. For example, with duration 10 the label reads 10, then 9 after one
        // second, down to 0 after ten, and completion then calls showRank. The interval runs off
        // the main thread, hence observeOn. Errors are swallowed, and no ranking is shown then.
        compositeDisposable.add(Observable.intervalRange(1, redPacket.duration.toLong(), 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ binding.tvRedPacketTimeStart.text = getString(R.string.bjy_base_red_packet_time_left, redPacket.duration - it) },
                {}, { showRank(binding) }))
        binding.btnRebPhbClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        binding.btnRebPhbClose.setOnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    /** The time is over: who grabbed how much, the most first. */
    private fun showRank(binding: BjyBaseFragmentRedPacketBinding) {
        binding.tvRedPacketTimeStart.visibility = View.GONE
        binding.redPocketGoTv.visibility = View.GONE
        // Rank numbers are list position plus one, in the order the room returns them.
        compositeDisposable.add(routerViewModel.liveRoom.toolBoxVM.requestRedPacketRank(redPacket.id).take(1).subscribe { rank ->
            val list = rank.rankList.orEmpty()
            // The title binding is nullable, so it is set only where the inflated layout contains
            // it.
            binding.baseRedPacketResultTitleTv?.visibility = View.VISIBLE
            binding.baseRedPacketResultTitleTv?.setText(R.string.bjy_base_red_packet_rank)
            binding.btnRebPhbClose.visibility = View.VISIBLE
            binding.lvFragmentTop.visibility = View.VISIBLE
            binding.lvFragmentTop.adapter = object : BaseAdapter() {
                override fun getCount() = list.size
                override fun getItem(position: Int) = list[position]
                override fun getItemId(position: Int) = position.toLong()
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    // A new row is inflated on every call, and convertView is not reused.
                    val item = BjyBaseItemJingxRedPacketTopBinding.inflate(layoutInflater, parent, false)
                    item.tvJingxiRpIcon.text = (position + 1).toString()
                    item.tvJingxiRpTopName.text = list[position].name
                    item.tvJingxiRpTopCoin.text = list[position].scoreAmount.toString()
                    return item.root
                }
            }
        })
    }
}
