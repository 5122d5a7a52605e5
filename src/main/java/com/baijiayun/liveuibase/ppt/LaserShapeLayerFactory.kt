/*
 * Creates a laser layer inside the PadPPTView's laserViewGroup, tied to the view's live room; on
 * each laser shape change it stamps the current full-screen state and asks the view for page
 * position info.
 */
package com.baijiayun.liveuibase.ppt

import android.content.Context
import android.view.ViewGroup

import com.baijiayun.livecore.ppt.whiteboard.LaserShapeLayer

private class LaserShapeLayerFactory(
    private val context: Context,
    private val view: PadPPTView,
) : () -> LaserShapeLayer {

    override fun invoke(): LaserShapeLayer {
        val laserShapeLayer: LaserShapeLayer = LaserShapeLayer(context)
        laserShapeLayer.bringToFront()
        // -1 is MATCH_PARENT for width and height, so the layer covers the whole group.
        view.laserViewGroup.addView(laserShapeLayer, ViewGroup.LayoutParams(-1, -1))
        laserShapeLayer.setOnChangeLaserShapeListener { ppt ->
            ppt.isFull = view.routerViewModel.isFullScreen
            view.getPPTPagePositionInfo(ppt)
        }
        laserShapeLayer.setLiveRoom(view.routerViewModel.liveRoom)
        return laserShapeLayer
    }
}
