/*
 * Inflates bjy_base_layout_pk_result without a parent, adding no bindings or listeners, and
 * returns a fresh view on each call.
 */
package com.baijiayun.liveuibase.toolbox.pk

import android.content.Context
import android.view.View
import com.baijiayun.liveuibase.R

internal class PKWindowPkResultLayoutFactory(
    private val context: Context
) : () -> View {
    override fun invoke(): View {
        val view = View.inflate(context, R.layout.bjy_base_layout_pk_result, null)
        return view
    }
}
