/*
 * Shows a list of room outline points. newInstance stores the list as JSON in the arguments, and
 * onViewCreated parses it back, builds a PPTListAdapter and wires up item clicks. A click sends
 * the item's time in whole seconds to the listener set through setOnItemClickListener, then
 * highlights the item 400 ms later. A selection requested through updateSelectedItem before the
 * adapter exists is kept in currentPosition and applied once the adapter is built.
 */
package com.baijiayun.videoplayer.ui.component.roomoutline

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.baijiayun.playback.bean.roomOutline.RoomOutlineBean
import com.baijiayun.playback.util.PBJsonUtils
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentPptPointBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import com.google.gson.reflect.TypeToken
import kotlin.math.ceil

internal class PPTPointsFragment : Fragment() {

    companion object {
        private const val ROOM_OUTLINE = "room_outline_data"

        fun newInstance(roomOutlineBeanList: List<RoomOutlineBean>): PPTPointsFragment {
            val args = Bundle()
            // The list is stored as a JSON string under ROOM_OUTLINE, and onViewCreated reads it
            // back with a TypeToken of the same list type.
            args.putString(ROOM_OUTLINE, PBJsonUtils.toString(roomOutlineBeanList))
            val fragment = PPTPointsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: BjyPbFragmentPptPointBinding
    private var itemClickListener: ((View, Int) -> Unit)? = null
    /**
     * -1 means no selection is waiting; a value of 0 or more is applied right after the adapter is
     * created.
     */
    private var currentPosition = -1

    private var adapter: PPTListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bjy_pb_fragment_ppt_point, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BjyPbFragmentPptPointBinding.bind(view)
        // The non-null assertion means the fragment must get its arguments through newInstance. A
        // missing or empty string leaves the list without an adapter.
        val roomOutlineData = arguments!!.getString(ROOM_OUTLINE)
        if (!TextUtils.isEmpty(roomOutlineData)) {
            val roomOutlineBeanList = PBJsonUtils.parseString<List<RoomOutlineBean>>(roomOutlineData, object : TypeToken<List<RoomOutlineBean>>() {}.type)
            val context = view.context
            adapter = PPTListAdapter(context, roomOutlineBeanList)
            adapter?.setOnItemClickListener { targetView: View, position: Int ->
                // 滑动成功展示只能进行有进展的数字操作 比如 1000.1 即操作后变为 1001 不能是 999.9
                val newProcess = ceil(roomOutlineBeanList[position].offsetTimeStampMs / 1000.00).toInt()
                // The listener gets seconds, not milliseconds: an offsetTimeStampMs of 61500 gives
                // 61.5, which rounds up to 62.
                itemClickListener?.invoke(targetView, newProcess)
                // The highlight is delayed by 400 ms, so the listener's callback runs before the
                // list changes its selection.
                view.postDelayed({
                    adapter?.updateSelectedItem(position)
                }, 400L)
            }
            binding.recyclerView.layoutManager = LinearLayoutWrapManager(this@PPTPointsFragment.context)
            binding.recyclerView.adapter = adapter
            if (currentPosition != -1) {
                adapter?.updateSelectedItem(currentPosition)
            }
        }
    }

    fun setOnItemClickListener(itemClickListener: ((View, Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    fun updateSelectedItem(position: Int) {
        // Negative positions are ignored. If there is no adapter yet, the position is saved for
        // onViewCreated to apply.
        if (position < 0) return
        val currentAdapter = adapter
        if (currentAdapter == null) {
            currentPosition = position
            return
        }
        currentAdapter.updateSelectedItem(position)
    }
}
