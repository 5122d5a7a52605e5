/*
 * Gives BaseSpeakFragment its layout and the container for speaker tiles, through a view binding
 * made in init and dropped in onDestroyView.
 */
package com.baijiayun.live.ui

import android.view.View
import android.view.ViewGroup
import com.baijiayun.live.ui.databinding.FragmentPadSpeakersBinding
import com.baijiayun.liveuibase.panel.BaseSpeakFragment

/**
 * The triple room's speakers: the speak list's tiles in a row.
 */
class SpeakersFragment : BaseSpeakFragment() {

    /**
     * Null before init and after onDestroyView.
     */
    private var binding: FragmentPadSpeakersBinding? = null

    override fun getLayoutId(): Int = R.layout.fragment_pad_speakers

    override fun init(view: View) {
        super.init(view)
        binding = FragmentPadSpeakersBinding.bind(view)
    }

    /**
     * Valid only between init and onDestroyView; outside that span the !! throws.
     */
    override fun getSpeakContainer(): ViewGroup = binding!!.fragmentSpeakersContainer

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
