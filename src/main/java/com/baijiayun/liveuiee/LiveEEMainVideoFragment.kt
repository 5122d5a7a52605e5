/*
 * Drives the time label on the main video panel of a live room. After base setup succeeds it shows
 * "not started" or "living", then subscribes on the main thread to the room's real start time,
 * class start, class end and warm-up video events. A real start time feeds a once-per-second
 * elapsed-time counter. The event subscriptions share one CompositeDisposable, while the counter
 * is held apart so it can be restarted or stopped on its own. Both are disposed in onDestroyView.
 */
package com.baijiayun.liveuiee

import android.view.View
import com.baijiayun.bjyutils.kt.getFormatterTime
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.panel.BaseMainVideoFragment
import com.baijiayun.liveuibase.utils.isAdmin
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveEEMainVideoFragment : BaseMainVideoFragment() {

    companion object {
        fun newInstance(): LiveEEMainVideoFragment {
            return LiveEEMainVideoFragment()
        }
    }

    /**
     * Separate from disposables so a new start time or class end can cancel just the counter.
     */
    private var disposableOfCount: Disposable? = null
    private val disposables = CompositeDisposable()
    private val liveNotStartStr by lazy {
        getString(R.string.bjy_base_live_not_start)
    }
    private val liveEndStr by lazy {
        getString(R.string.bjy_base_live_end)
    }

    override fun initSuccess() {
        super.initSuccess()
        menuTimeTv.visibility = View.VISIBLE
        menuTimeTv.text = if (routerViewModel.liveRoom.isClassStarted) getString(R.string.bjy_base_living) else liveNotStartStr
        disposables.add(routerViewModel.liveRoom.observableOfRealStartTime.observeOn(AndroidSchedulers.mainThread()).subscribe {
            startCount(it)
        })
        disposables.add(routerViewModel.liveRoom.observableOfClassEnd.observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (routerViewModel.liveRoom.isAdmin()) {
                routerViewModel.liveRoom.requestCloudRecord(LPConstants.CloudRecordStatus.Stopped)
            }
            // Stops the counter first so a later tick cannot overwrite the end text.
            RxUtils.dispose(disposableOfCount)
            menuTimeTv.text = liveEndStr
            if (routerViewModel.liveRoom.speakQueueVM.enableWarmingUpVideo()) {
                menuTimeTv.visibility = View.GONE
            }
        })
        disposables.add(routerViewModel.liveRoom.speakQueueVM.observableOfEnableWarmingUpVideo.observeOn(AndroidSchedulers.mainThread()).subscribe {
            menuTimeTv.visibility = View.GONE
        })
        disposables.add(routerViewModel.liveRoom.observableOfClassStart.observeOn(AndroidSchedulers.mainThread()).subscribe {
            menuTimeTv.visibility = View.VISIBLE
            menuTimeTv.text = getString(R.string.bjy_base_living)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposableOfCount)
        RxUtils.dispose(disposables)
    }

    private fun startCount(t: Long) {
        // seconds already elapsed since the real start time
        val l = (System.currentTimeMillis() - t) / 1000
        // Cancels any earlier counter so only one ticks when the start time arrives again.
        RxUtils.dispose(disposableOfCount)
        // The first tick fires at once. Ticks dropped by the filter still advance the index, so
        // the shown time keeps following the wall clock.
        disposableOfCount = Observable.interval(0, 1, TimeUnit.SECONDS)
                .filter { routerViewModel.liveRoom.isClassStarted }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Example: a start 90 seconds ago gives l = 90, so tick 5 shows 95 seconds.
                    var passed = l + it
                    // A start time ahead of the device clock makes l negative, so early ticks show
                    // 0.
                    if (passed < 0) {
                        passed = 0
                    }
                    menuTimeTv.text = getString(R.string.bjy_base_living_risk, passed.toInt().getFormatterTime())
                }
    }
}
