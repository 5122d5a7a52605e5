/*
 * Tracks the rectangle, called the viewport, that video occupies inside a drawing surface while
 * the user pinches to zoom and drags to pan. The viewport's origin is its bottom-left corner, so
 * screen y values are flipped against surfaceHeight or negated. init must run first: it creates
 * the matrix and fits or fills the frame into the surface. onScaleBegin, onScale and onScaleEnd
 * then scale the viewport around a focus point, move shifts it, and adjust snaps it back so no gap
 * opens on an axis the video fills. Results come back as integer ViewportInfo snapshots.
 */
package com.baijiayun;

import android.graphics.Matrix;

public class ZoomHelper {

    /**
     * Which axis has spare space after fitting. init chooses it from the aspect-ratio comparison
     * alone, so fill mode sets the same type even though the frame then overflows the other axis.
     */
    private static int NO_BLACK_EDGE = 0;
    private static int TOP_BOTTOM_BLACK_EDGE = 1;
    private static int LEFT_RIGHT_BLACK_EDGE = 2;

    /**
     * Full surface size; init's branches narrow only the local parameters, never these fields.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    private RendererCommon.ScalingType scalingType;
    private float viewportX, viewportY; // 视窗左下点坐标，这个是具体边界的左下角点的坐标，而不是矩阵偏移产生的
    private float viewportWidth, viewportHeight; // 视窗宽高，因为可能超过屏幕可显示范围

    private boolean isZooming; // 是否在缩放中
    /**
     * Whether the pinch started inside the viewport; it decides which onScale path runs.
     */
    private boolean inViewport;
    private float zoomStartX, zoomStartY; // 缩放开始中心点,只是按屏幕实际坐标计算的原始位置
    /**
     * Gesture focus relative to the viewport origin at the last onScale call; -1 until a gesture
     * begins.
     */
    private float lastCenterX, lastCenterY;

    private Matrix matrix; // 变换矩阵
    private float[] matrixValues; // 矩阵变换后的值
    private int blackEdgeType;

    /**
     * Compares the two aspect ratios by cross-multiplying integers, and treats
     * SCALE_ASPECT_BALANCED like fit. Example: a 1000x500 surface and a 640x480 frame give 480000
     * against 320000. Fit makes the viewport 666 wide (integer division) at x 167, full height;
     * fill makes it 750 tall at y -125, full width. Equal products leave the viewport equal to the
     * surface.
     */
    public void init(int surfaceWidth, int surfaceHeight, int rotatedFrameWidth, int rotatedFrameHeight, RendererCommon.ScalingType scalingType) {
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;

        // 未缩放
        isZooming = false;
        zoomStartX = 0;
        zoomStartY = 0;

        // 配置缩放类型
        this.scalingType = scalingType;
        // Each call also replaces the matrix and clears all gesture state.
        matrix = new Matrix();
        matrix.reset();
        matrixValues = new float[9];
        int vx = 0, vy = 0;
        lastCenterX = -1;
        lastCenterY = -1;
        inViewport = false;

        // 交叉相乘比较显示区域与视频的长宽比
        final int displayRatioProduct = surfaceWidth * rotatedFrameHeight;
        final int videoRatioProduct = surfaceHeight * rotatedFrameWidth;

        // 如果显示的长宽比大于实际视频长宽比
        if (displayRatioProduct > videoRatioProduct) {
            if (scalingType == RendererCommon.ScalingType.SCALE_ASPECT_FIT || scalingType == RendererCommon.ScalingType.SCALE_ASPECT_BALANCED) {
                // 高度铺满，左右有黑边
                int vw = videoRatioProduct / rotatedFrameHeight;
                vx = (surfaceWidth - vw) / 2;
                surfaceWidth = vw;
            } else {
                // 宽度铺满，高度超出可显示范围
                int vh = displayRatioProduct / rotatedFrameWidth;
                vy = (surfaceHeight - vh) / 2;
                surfaceHeight = vh;
            }
            blackEdgeType = LEFT_RIGHT_BLACK_EDGE;
        } else if (displayRatioProduct < videoRatioProduct) {
            // 如果显示的长宽比小于实际视频长宽比
            if (scalingType == RendererCommon.ScalingType.SCALE_ASPECT_FIT || scalingType == RendererCommon.ScalingType.SCALE_ASPECT_BALANCED) {
                // 宽度铺满，上下有黑边
                int vh = displayRatioProduct / rotatedFrameWidth;
                vy = (surfaceHeight - vh) / 2;
                surfaceHeight = vh;
            } else {
                // 高度铺满，宽度超出可显示范围
                int vw = videoRatioProduct / rotatedFrameHeight;
                vx = (surfaceWidth - vw) / 2;
                surfaceWidth = vw;
            }
            blackEdgeType = TOP_BOTTOM_BLACK_EDGE;
        } else {
            // ratio相同，宽高都占满
            blackEdgeType = NO_BLACK_EDGE;
        }


        viewportX = vx;
        viewportY = vy;
        viewportWidth = surfaceWidth;
        viewportHeight = surfaceHeight;
    }

    public ViewportInfo getViewport() {
        // Fractions in the float viewport are truncated.
        return new ViewportInfo((int) viewportX, (int) viewportY, (int) viewportWidth, (int) viewportHeight);
    }

    public void onScaleBegin(float startX, float startY) {
        // 初始化，记录一些参数
        isZooming = true;
        zoomStartX = startX;
        zoomStartY = startY;

        // 记录相对视窗左下点中心位置
        lastCenterX = zoomStartX - viewportX;
        lastCenterY = zoomStartY - viewportY;
        // Reset so the matrix holds only this gesture's transform, which onScaleEnd later applies
        // to the viewport origin.
        matrix.reset();
        // Screen y grows downward while the origin is at the bottom left, so y is flipped before
        // the strict bounds test; a touch exactly on an edge counts as outside.
        float releaseY = surfaceHeight - startY;
        if ((startX > viewportX && startX < (viewportX + viewportWidth)) &&
                (releaseY > viewportY && releaseY < (viewportY + viewportHeight))) {
            inViewport = true;
        } else {
            inViewport = false;
        }
    }

    public void onScaleEnd() {
        isZooming = false;
        zoomStartX = 0;
        zoomStartY = 0;
        matrix.getValues(matrixValues);
        // Maps the origin through the gesture's accumulated scale and translation; width and
        // height were already scaled during onScale. Example: origin (100, 50) with scale 2 and
        // translation (-80, -20) becomes (120, 80).
        float newX = viewportX * matrixValues[Matrix.MSCALE_X] + matrixValues[Matrix.MTRANS_X];
        float newY = viewportY * matrixValues[Matrix.MSCALE_Y] + matrixValues[Matrix.MTRANS_Y];
        viewportX = newX;
        viewportY = newY;
    }

    public boolean getIsZooming() {
        return isZooming;
    }

    public ViewportInfo onScale(float scale, float scalingCenterX, float scalingCenterY) {
        // Starting from the stored origin means an inactive gesture reports the viewport
        // unchanged.
        float newViewportX = viewportX;
        float newViewportY = viewportY;

        if (isZooming) {
            scalingCenterX = scalingCenterX - viewportX;
            scalingCenterY = scalingCenterY - viewportY;

            // Here the scale pivots on the gesture start point (y flipped), and the focus drift
            // since the last call is added as translation. The stored origin keeps its
            // gesture-start value; the mapped origin is only returned until onScaleEnd commits it.
            if (inViewport) {
                matrix.postScale(scale, scale, zoomStartX, surfaceHeight - zoomStartY);
                matrix.postTranslate(scalingCenterX - lastCenterX, -(scalingCenterY - lastCenterY));
                lastCenterX = scalingCenterX;
                lastCenterY = scalingCenterY;
                matrix.getValues(matrixValues);
                newViewportX = viewportX * matrixValues[Matrix.MSCALE_X] + matrixValues[Matrix.MTRANS_X];
                newViewportY = viewportY * matrixValues[Matrix.MSCALE_Y] + matrixValues[Matrix.MTRANS_Y];
                // scale is a per-call factor, so two calls of 1.1 grow the size by 1.21.
                viewportWidth *= scale;
                viewportHeight *= scale;
            } else {
                // Outside the viewport the size grows about its centre and the origin is written
                // directly. The returned position is the one read before this shift, so the shift
                // only shows in later results.
                viewportWidth *= scale;
                viewportHeight *= scale;

                // 按缩放后的视窗尺寸修正左下点坐标
                viewportX = viewportX + viewportWidth / 2 - viewportWidth / 2 * scale;
                viewportY = viewportY + viewportHeight / 2 - viewportHeight / 2 * scale;
            }
        }
        return new ViewportInfo((int) newViewportX, (int) newViewportY, (int) viewportWidth, (int) viewportHeight);
    }

    public ViewportInfo move(float x, float y) {
        // The reset discards any uncommitted gesture transform. y is negated for the bottom-left
        // origin; for example, move(10, 20) from (0, 0) gives (10, -20).
        matrix.reset();
        matrix.postTranslate(x, -y);
        matrix.getValues(matrixValues);
        float newX = viewportX * matrixValues[Matrix.MSCALE_X] + matrixValues[Matrix.MTRANS_X];
        float newY = viewportY * matrixValues[Matrix.MSCALE_Y] + matrixValues[Matrix.MTRANS_Y];
        viewportX = newX;
        viewportY = newY;
        return new ViewportInfo((int) viewportX, (int) viewportY, (int) viewportWidth, (int) viewportHeight);
    }

    /**
     * 移动视窗时矫正
     * 如果窗口可以完整装下一个方向的视频宽度，尽可能的居中
     * 如果不能的话，视窗左右上下滑动时要保持不能出现黑边
     */
    public void adjust() {
        // Returns early if init has never run, since the matrix is created there.
        if (matrix == null) {
            return;
        }
        // 当前viewport
        float currentX = viewportX;
        float currentY = viewportY;
        float currentWidth = viewportWidth;
        float currentHeight = viewportHeight;

        // 这里计算纠正量
        float x = 0, y = 0;
        // On an axis the video fills, an edge pulled inward snaps back to the surface border: a
        // 1200-wide viewport at x 50 moves by -50 to x 0. On the axis with black edges, a viewport
        // no larger than the surface is centred: a 400-tall viewport at y 30 in a 500-tall surface
        // moves by 20 to y 50.
        if (blackEdgeType == NO_BLACK_EDGE || blackEdgeType == TOP_BOTTOM_BLACK_EDGE) {
            // 水平方向调整
            if (currentX > 0) {
                x = -currentX;
            } else if (currentX + currentWidth < surfaceWidth) {
                x = surfaceWidth - currentWidth - currentX;
            }

            if (blackEdgeType == TOP_BOTTOM_BLACK_EDGE) {
                // 垂直方向调整
                if (currentHeight <= surfaceHeight) {
                    y = (surfaceHeight - currentHeight) / 2 - currentY;
                } else {
                    if (currentY > 0) {
                        y = -currentY;
                    } else if (currentY + currentHeight < surfaceHeight) {
                        y = surfaceHeight - currentHeight - currentY;
                    }
                }
            }
        }

        // With no black edges both blocks run, the first clamping x and this one clamping y.
        if (blackEdgeType == NO_BLACK_EDGE || blackEdgeType == LEFT_RIGHT_BLACK_EDGE) {
            // 垂直方向调整
            if (currentY > 0) {
                y = -currentY;
            } else if (currentY + currentHeight < surfaceHeight) {
                y = surfaceHeight - currentHeight - currentY;
            }

            if (blackEdgeType == LEFT_RIGHT_BLACK_EDGE) {
                // 水平方向调整
                if (currentWidth <= surfaceWidth) {
                    x = (surfaceWidth - currentWidth) / 2 - currentX;
                } else {
                    if (currentX > 0) {
                        x = -currentX;
                    } else if (currentX + currentWidth < surfaceWidth) {
                        x = surfaceWidth - currentWidth - currentX;
                    }
                }
            }
        }

        // 应用调整
        matrix.reset();
        // Only a translation is applied, so the size is untouched and the origin moves by exactly
        // (x, y).
        matrix.postTranslate(x, y);
        matrix.getValues(matrixValues);
        float newX = viewportX * matrixValues[Matrix.MSCALE_X] + matrixValues[Matrix.MTRANS_X];
        float newY = viewportY * matrixValues[Matrix.MSCALE_Y] + matrixValues[Matrix.MTRANS_Y];
        viewportX = newX;
        viewportY = newY;
    }

    public RendererCommon.ScalingType getScalingType() {
        return scalingType;
    }


    /**
     * Holds a viewport as integers; its fields have getters only, so callers cannot change the
     * helper's state through it.
     */
    public class ViewportInfo {
        private int viewportX;
        private int viewportY;
        private int viewportWidth;
        private int viewportHeight;

        public ViewportInfo(int x, int y, int w, int h) {
            viewportX = x;
            viewportY = y;
            viewportWidth = w;
            viewportHeight = h;
        }

        public int getViewportX() {
            return viewportX;
        }

        public int getViewportY() {
            return viewportY;
        }

        public int getViewportWidth() {
            return viewportWidth;
        }

        public int getViewportHeight() {
            return viewportHeight;
        }
    }
}
