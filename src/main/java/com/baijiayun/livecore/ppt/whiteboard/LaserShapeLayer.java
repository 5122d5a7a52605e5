/*
 * Connects one LiveRoom's laser stream to this view: setLiveRoom subscribes, each emitted Shape is
 * stored, and onDraw draws it only while its document and page match those the listener reports.
 * Touches are accepted only while the view is clickable; they become Point shapes whose
 * coordinates are fractions of the view size and are sent through requestLaser. A touch never sets
 * laser itself; the layer draws only what the stream emits. Without a listener the page is
 * unknown, so nothing is drawn.
 */
package com.baijiayun.livecore.ppt.whiteboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPPPTPagePositionModel;
import com.baijiayun.livecore.ppt.whiteboard.shape.Shape;

import io.reactivex.disposables.Disposable;

/**
 * Layer over the PPT that draws the room's laser pointer on the page shown. While clickable (the
 * laser tool), a touch moves the pointer for everyone; lifting the finger hides it.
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
    private Disposable subscription;
    private Shape laser;

    public LaserShapeLayer(Context context) {
        super(context);
        // Off at first, so touches pass through to the views below until the layer is made
        // clickable.
        setClickable(false);
    }

    public void setOnChangeLaserShapeListener(OnChangeLaserShapeListener listener) {
        this.onChangeLaserShapeListener = listener;
    }

    public void setLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
        // Drops the previous room's stream first, so only one room drives the laser; a null room
        // leaves no subscription.
        if (subscription != null) subscription.dispose();
        // The empty error handler keeps a stream error away from RxJava's global handler; after an
        // error the layer just stops updating.
        subscription = liveRoom == null ? null : liveRoom.getDocListVM().getObservableOfLaser().subscribe(shape -> {
            laser = shape;
            invalidate();
        }, error -> { });
    }

    /**
     * Returns a fresh position on each call; docId stays null and index 0 when no listener is set.
     */
    private LPPPTPagePositionModel page() {
        LPPPTPagePositionModel page = new LPPPTPagePositionModel();
        if (onChangeLaserShapeListener != null) onChangeLaserShapeListener.onChangeLaserShape(page);
        return page;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch reach other views; the size check keeps the division
        // below from dividing by zero.
        if (!isClickable() || liveRoom == null || getWidth() == 0 || getHeight() == 0) return false;
        LPPPTPagePositionModel page = page();
        Shape point = new Shape();
        point.type = LPConstants.ShapeType.Point;
        point.docId = page.docId;
        point.index = page.index;
        point.color = Color.RED;
        int action = event.getActionMasked();
        // UP and CANCEL leave points empty, and Shape.draw skips a shape with fewer than two
        // values, so the pointer disappears.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            // For example, a touch at (300, 200) in a 600×400 layer gives [0.5, 0.5].
            point.points = new float[]{event.getX() / getWidth(), event.getY() / getHeight()};
        }
        liveRoom.getDocListVM().requestLaser(point);
        // Returning true keeps the gesture's MOVE and UP events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        if (laser == null) return;
        LPPPTPagePositionModel page = page();
        // A laser shape with a null docId never matches, so it is not drawn.
        if (laser.docId != null && laser.docId.equals(page.docId) && laser.index == page.index) {
            laser.draw(canvas, getWidth(), getHeight(), getResources().getDisplayMetrics().density);
        }
    }
}
