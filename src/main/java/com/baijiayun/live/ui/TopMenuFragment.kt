/*
 * Fills the title bar once in init. The status text is first set from isClassStarted, and after
 * that the class start and end streams change it on the main thread. The exit button only posts to
 * the router's actionExit.
 */
package com.baijiayun.live.ui

import android.view.View
import com.baijiayun.live.ui.databinding.FragmentPadTopMenuBinding
import com.baijiayun.liveuibase.base.BasePadFragment
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The triple room's title bar: the room's title, whether the class is on, and the exit.
 */
class TopMenuFragment : BasePadFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_pad_top_menu

    override fun init(view: View) {
        // A local binding, which the stream lambdas and the click listener below capture.
        val binding = FragmentPadTopMenuBinding.bind(view)
        val liveRoom = routerViewModel.liveRoom
        binding.fragmentPadTopMenuTitle.text = liveRoom.roomInfo.title
        binding.fragmentPadTopMenuTime.setText(
            if (liveRoom.isClassStarted) R.string.bjy_base_living else R.string.bjy_base_live_not_start
        )
        // The status text follows the latest event, so a class start after an end sets it back to
        // living.
        compositeDisposable.add(liveRoom.observableOfClassStart
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.fragmentPadTopMenuTime.setText(R.string.bjy_base_living) })
        compositeDisposable.add(liveRoom.observableOfClassEnd
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.fragmentPadTopMenuTime.setText(R.string.bjy_base_live_end) })
        // Posting Unit to actionExit leaves the exit itself to whatever observes it.
        binding.fragmentPadTopMenuExit.setOnClickListener { routerViewModel.actionExit.value = Unit }
    }
}
