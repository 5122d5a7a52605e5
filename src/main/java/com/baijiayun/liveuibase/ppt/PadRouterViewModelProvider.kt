/*
 * Fetches the activity-scoped RouterViewModel, creating it on first request, so callers on the
 * same activity share one instance.
 */
package com.baijiayun.liveuibase.ppt

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

private class PadRouterViewModelProvider(
    private val context: Context,
) : () -> RouterViewModel {

    override fun invoke(): RouterViewModel {
        // The context must be a FragmentActivity; any other Context makes this cast throw
        // ClassCastException.
        return ViewModelProvider(
            context as FragmentActivity,
            BaseViewModelFactory { RouterViewModel() },
        ).get(RouterViewModel::class.java)
    }
}
