/*
 * Shows a floating "like" animation: each call adds the child view at the parent's end edge and
 * moves it along a path while it fades, shrinks and gets a random tilt. The first MAX_PATH_COUNTS
 * calls each build a new path and cache it. Later calls reuse a random cached path. When the
 * AnimatorSet ends, the view is removed. mCounter counts the animations in flight and is passed to
 * createPath. FloatAnimation is a separate Animation that applies the same ideas frame by frame
 * through a Transformation.
 */
package com.baijiayun.liveuibase.liveshow.like

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.RelativeLayout
import java.util.Random
import java.util.concurrent.atomic.AtomicInteger

/**
 * A null config fails at once with a NullPointerException because of `!!`.
 */
class TCPathAnimator(config: Config?) : TCAbstractPathAnimator(config!!) {
    /**
     * Path cache keyed from 1 to MAX_PATH_COUNTS, filled in call order by the else branch below.
     */
    private var mPathVec = HashMap<Int, Path?>()
    /**
     * Counts every start call and is never reset, so after ten calls every later call takes the
     * reuse branch.
     */
    private var mCurrentPathCounts = 0
    /**
     * Incremented when a set starts and decremented when it ends, so it holds the number of hearts
     * currently animating.
     */
    private val mCounter = AtomicInteger(0)
    private val mHandler = Handler(Looper.getMainLooper())
    private val mRandom: Random = Random()

    override fun start(child: View, parent: ViewGroup, marginEnd: Int) {
        val rl = RelativeLayout.LayoutParams(getMConfig().heartWidth, getMConfig().heartHeight)
        rl.addRule(RelativeLayout.ALIGN_PARENT_END)
        rl.marginEnd = marginEnd
        parent.addView(child, rl)


        //控制path的条数
        var animationPath: Path?
        mCurrentPathCounts++
        if (mCurrentPathCounts > MAX_PATH_COUNTS) {
            // Maps any int into 1..10, which matches the cache keys. For example, nextInt() = -23
            // gives -23 % 10 = -3, then abs gives 3, and +1 gives key 4.
            var rand = Math.abs(mRandom.nextInt() % MAX_PATH_COUNTS) + 1
            animationPath = mPathVec[rand]
        } else {
            animationPath = createPath(mCounter, parent, 2)
            mPathVec[mCurrentPathCounts] = animationPath
        }

        //Path动画
        val pathAnimator = ObjectAnimator.ofFloat(child, "translationX", "translationY", animationPath)

        //旋转动画
        child.rotation = randomRotation()
        // The four keyframes are spread evenly over the set's duration.
        val fadeAnimation = ObjectAnimator.ofFloat(child, "alpha", 1.0f, 0.6f, 0.2f, 0.0f)//渐变动画
        val scaleXAnimation = ObjectAnimator.ofFloat(child, "scaleX", 1.0f, 0.8f, 0.6f, 0.4f)
        val scaleYAnimation = ObjectAnimator.ofFloat(child, "scaleY", 1.0f, 0.8f, 0.6f, 0.4f)

        scaleXAnimation.interpolator = DecelerateInterpolator()
        scaleYAnimation.interpolator = DecelerateInterpolator()

        val aset = AnimatorSet()
        aset.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Removal is posted to the main looper, so it runs after this end callback returns
                // rather than inside it.
                mHandler.post(Runnable {
                    parent.removeView(child)
                })
                mCounter.decrementAndGet()
            }

            override fun onAnimationStart(animation: Animator) {
                mCounter.incrementAndGet()
            }
        })
        aset.playTogether(pathAnimator, fadeAnimation, scaleXAnimation, scaleYAnimation)

        // The set's duration applies to all four child animators, so they start and finish
        // together.
        aset.duration = getMConfig().animDuration.toLong()
        aset.interpolator = LinearInterpolator()
        aset.start()
    }

    // 沿路径移动，同时设置旋转角度、缩小并淡出
    class FloatAnimation(path: Path?, rotation: Float, parent: View?, child: View?) : Animation() {
        private val MAX_SCALE = 0.6f
        private val mPm: PathMeasure
        private val mDistance: Float
        private val mView: View? = child
        private val mRotation: Float

        /**
         * The parent must be non-null, and it is switched to a hardware layer as soon as the
         * animation is constructed.
         */
        init {
            mPm = PathMeasure(path, false)
            mDistance = mPm.getLength()
            mRotation = rotation
            parent!!.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        /**
         * The factor runs from 0 to 1. Position is mDistance * factor along the path. Scale
         * follows a cubic curve: factor 0.5 gives 1 - 0.125 * 0.6 = 0.925, and factor 1 gives 0.4.
         * Alpha falls linearly to 0.
         */
        override fun applyTransformation(factor: Float, transformation: Transformation) {
            val matrix = transformation.matrix
            //根据比例获取当前的坐标信息
            mPm.getMatrix(mDistance * factor, matrix, PathMeasure.POSITION_MATRIX_FLAG)
            mView!!.rotation = mRotation
            //缩小动画，按立方曲线缩放
            val scale = 1.0f - factor * factor * factor * MAX_SCALE
            Log.d(TCPathAnimator.TAG, scale.toString() + "***" + mRotation * factor + "***" + factor)
            mView.scaleX = scale
            mView.scaleY = scale
            //透明动画，就是根据当前百分比控制一下View的alpha值
            transformation.alpha = 1.0f - factor
        }
    }

    companion object {
        private const val TAG = "TCPathAnimator"
        private const val MAX_PATH_COUNTS = 10
    }
}
