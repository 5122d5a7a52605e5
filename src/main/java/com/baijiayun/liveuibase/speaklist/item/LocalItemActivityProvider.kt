/*
 * Supplies the Activity hosting a root view, by casting that view's context on each call; it
 * throws ClassCastException when the context is not an Activity.
 */
package com.baijiayun.liveuibase.speaklist.item

import android.app.Activity
import android.view.ViewGroup

internal class LocalItemActivityProvider internal constructor(
        private val rootView: ViewGroup
) : () -> Activity {
    override fun invoke() = rootView.context as Activity
}
