/*
 * Hosts the PPT outline list during playback and links it to VideoPlayViewModel in both
 * directions. New TripartiteScreen data from the view model goes to the adapter, each playing time
 * moves the checked row, and a row click seeks the player to that row's time. The isOutline
 * argument decides whether rows show page images.
 */
package com.baijiayun.videoplayer.ui.playback.ppt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentPptOutlineBinding
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel

internal class PPTOutlineFragment : Fragment() {

    companion object {
        fun newInstance(isOutline: Boolean): PPTOutlineFragment {
            return PPTOutlineFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_OUTLINE, isOutline)
                }
            }
        }

        const val IS_OUTLINE = "is_outline"
    }

    // Shared with the hosting activity
    private val viewModel: VideoPlayViewModel by lazy {
        // The view model is resolved on first use, from the adapter listener or an observer. The
        // non-null assertion needs the fragment to be attached to an activity at that moment.
        activity!!.let {
            ViewModelProvider(it, BaseViewModelFactory { VideoPlayViewModel() })[VideoPlayViewModel::class.java]
        }
    }
    private var _binding: BjyPbFragmentPptOutlineBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    private var adapter: PPTOutlineAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.bjy_pb_fragment_ppt_outline, container, false).apply {
            _binding = BjyPbFragmentPptOutlineBinding.bind(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isOutline = arguments?.getBoolean(IS_OUTLINE, false) ?: false
        // Page images appear only when isOutline is false, because that gives hasImg true.
        adapter = PPTOutlineAdapter(!isOutline)
        adapter?.setListener {
            viewModel.seek(it)
        }
        binding.recyclerView.layoutManager = LinearLayoutWrapManager(view.context)
        binding.recyclerView.addItemDecoration(ListSpacingDecoration(12.getDp()))
        binding.recyclerView.adapter = adapter

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and no longer feed the adapter after onDestroyView.
        viewModel.tripartiteScreenLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter?.setData(it)
            }
        }
        viewModel.playingTimeLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter?.setChecked(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy while the fragment instance itself
        // stays alive.
        _binding = null
    }

}
