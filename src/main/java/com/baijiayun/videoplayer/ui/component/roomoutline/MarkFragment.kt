/*
 * Hosts a RecyclerView of key-frame marks passed in through the fragment arguments. newInstance
 * serializes the list to JSON under "mark_data", and onViewCreated parses it back and builds a
 * MarkAdapter. Row taps are forwarded to itemClickListener with the row's formatted time offset in
 * place of its position. The tapped row is highlighted only after a delay.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.baijiayun.playback.bean.models.LPKeyFrameModel
import com.baijiayun.playback.util.PBJsonUtils
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentPptPointBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import com.baijiayun.videoplayer.util.VideoPlayerUtils
import com.google.gson.reflect.TypeToken

internal class MarkFragment : Fragment() {

    private lateinit var binding: BjyPbFragmentPptPointBinding
    /**
     * Stays null until onViewCreated finds non-empty mark data, so updateSelectedItem does nothing
     * before that.
     */
    var adapter: MarkAdapter? = null
    var itemClickListener: ((View, Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bjy_pb_fragment_ppt_point, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BjyPbFragmentPptPointBinding.bind(view)
        // Arguments must already be set, as newInstance does, or this line throws.
        val arguments = this.arguments!!
        val keyframeModeList = arguments.getString("mark_data")
        if (!TextUtils.isEmpty(keyframeModeList)) {
            val list: List<LPKeyFrameModel> =
                PBJsonUtils.parseString(keyframeModeList, object : TypeToken<List<LPKeyFrameModel>>() {}.type)
            binding.recyclerView.layoutManager = LinearLayoutWrapManager(context)
            adapter = MarkAdapter(view.context, list)
            // itemClickListener is read at tap time, so it can be set before or after the view is
            // created.
            adapter?.setOnItemClickListener { it, position ->
                itemClickListener?.invoke(it, VideoPlayerUtils.formatDuration(list[position].timeOffset))
                //点击后延迟变色
                view.postDelayed({
                    adapter?.updateSelectedItem(position)
                }, 400)
            }
            binding.recyclerView.adapter = adapter
        }
    }

    fun setOnItemClickListener(itemClickListener: ((View, Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Negative positions are ignored; any other value goes straight to the adapter, which expects
     * a valid index.
     */
    fun updateSelectedItem(position: Int) {
        if (position < 0) {
            return
        }
        adapter?.updateSelectedItem(position)
    }

    companion object {
        fun newInstance(keyframeModeList: List<LPKeyFrameModel>) = MarkFragment().apply {
            arguments = Bundle().apply {
                putString("mark_data", PBJsonUtils.toString(keyframeModeList))
            }
        }
    }
}
