package com.baijiayun.liveshow.ui.chat

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import androidx.recyclerview.widget.RecyclerView

/**
 * Fades the chat list out over its top [fadeHeight] pixels, so that older messages melt into the
 * video behind the list instead of being cut off.
 */
class ChatItemDecoration(private val fadeHeight: Float, recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        // Alpha runs from 0 at the top to full at fadeHeight. With DST_IN the items keep only that
        // alpha, so half-way down the fade they show at about half.
        shader = LinearGradient(0f, 0f, 0f, fadeHeight, 0x00000000, 0xFF000000.toInt(), Shader.TileMode.CLAMP)
    }
    private var layer = 0

    init {
        // the fade is drawn in a layer of its own, which a hardware layer keeps cheap
        recyclerView.setLayerType(RecyclerView.LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // onDraw runs before the items and onDrawOver after them, so this layer holds just the
        // items the fade masks.
        layer = canvas.saveLayer(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), null)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.drawRect(0f, 0f, parent.width.toFloat(), fadeHeight, paint)
        // Restoring to the saved count composites the faded layer back onto the list.
        canvas.restoreToCount(layer)
    }
}
