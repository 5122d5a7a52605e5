package com.baijiayun.livecore.ppt.whiteboard;

import android.content.Context;
import android.view.View;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPPPTPagePositionModel;

/**
 * Layer over the PPT that draws the laser pointer.
 */
public class LaserShapeLayer extends View {

    public interface OnChangeLaserShapeListener {
        /**
         * The laser moved; the listener fills in where the PPT page is.
         */
        void onChangeLaserShape(LPPPTPagePositionModel ppt);
    }

    private OnChangeLaserShapeListener onChangeLaserShapeListener;
    private LiveRoom liveRoom;

    public LaserShapeLayer(Context context) {
        super(context);
    }

    public void setOnChangeLaserShapeListener(OnChangeLaserShapeListener listener) {
        this.onChangeLaserShapeListener = listener;
    }

    public void setLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }
}
