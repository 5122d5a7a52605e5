package com.baijiayun.bjyutils.drawable

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Builds a GradientDrawable step by step. Sizes, widths and radii are in pixels, colours are ARGB
 * ints. Every build call makes a new drawable, so one builder can serve many views.
 */
class DrawableBuilder {
    private var baseDrawable: Drawable? = null
    private var shape: Int? = null
    private var width: Int = -1
    private var height: Int = -1
    private var solidColor: Int? = null
    private var solidColorStateList: ColorStateList? = null
    private var strokeWidth: Int? = null
    private var strokeColor: Int? = null
    private var cornerRadius: Float? = null
    private var topLeftRadius: Float? = null
    private var topRightRadius: Float? = null
    private var bottomRightRadius: Float? = null
    private var bottomLeftRadius: Float? = null
    private var gradient = false
    private var gradientType = GradientDrawable.LINEAR_GRADIENT
    private var angle = 0
    private var gradientColors: IntArray? = null

    /**
     * A GradientDrawable (or ColorDrawable) base is copied and only what this builder sets is
     * changed on the copy. Any other kind of drawable cannot take these settings, so build returns
     * a copy of it unchanged.
     */
    fun baseDrawable(baseDrawable: Drawable): DrawableBuilder {
        this.baseDrawable = baseDrawable
        return this
    }

    /**
     * One of GradientDrawable.RECTANGLE (0), OVAL (1), LINE (2) or RING (3).
     */
    fun shape(shape: Int): DrawableBuilder {
        this.shape = shape
        return this
    }

    fun rectangle(): DrawableBuilder = shape(GradientDrawable.RECTANGLE)

    /**
     * The intrinsic size, which views sized wrap_content take from their background.
     */
    fun size(width: Int, height: Int): DrawableBuilder {
        this.width = width
        this.height = height
        return this
    }

    /**
     * Replaces any colour state list set before.
     */
    fun solidColor(solidColor: Int): DrawableBuilder {
        this.solidColor = solidColor
        solidColorStateList = null
        return this
    }

    /**
     * The fill follows the view's state, for example enabled and disabled colours. Replaces any
     * solid colour set before.
     */
    fun solidColorStateList(solidColorStateList: ColorStateList): DrawableBuilder {
        this.solidColorStateList = solidColorStateList
        solidColor = null
        return this
    }

    fun strokeWidth(strokeWidth: Int): DrawableBuilder {
        this.strokeWidth = strokeWidth
        return this
    }

    fun strokeColor(strokeColor: Int): DrawableBuilder {
        this.strokeColor = strokeColor
        return this
    }

    /**
     * The radius of every corner that has no radius of its own.
     */
    fun cornerRadius(cornerRadius: Int): DrawableBuilder = cornerRadius(cornerRadius.toFloat())

    fun cornerRadius(cornerRadius: Float): DrawableBuilder {
        this.cornerRadius = cornerRadius
        return this
    }

    /**
     * Clockwise from the top left, for example (r, r, 0, 0) rounds only the top corners and
     * (r, 0, 0, r) only the left ones.
     */
    fun cornerRadii(topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int): DrawableBuilder {
        this.topLeftRadius = topLeftRadius.toFloat()
        this.topRightRadius = topRightRadius.toFloat()
        this.bottomRightRadius = bottomRightRadius.toFloat()
        this.bottomLeftRadius = bottomLeftRadius.toFloat()
        return this
    }

    fun topLeftRadius(topLeftRadius: Int): DrawableBuilder {
        this.topLeftRadius = topLeftRadius.toFloat()
        return this
    }

    fun topRightRadius(topRightRadius: Int): DrawableBuilder {
        this.topRightRadius = topRightRadius.toFloat()
        return this
    }

    fun bottomLeftRadius(bottomLeftRadius: Int): DrawableBuilder {
        this.bottomLeftRadius = bottomLeftRadius.toFloat()
        return this
    }

    /**
     * While on, the gradient colours are used for the fill instead of the solid colour, so a
     * builder given a solid colour first can still be switched to a gradient.
     */
    fun gradient(gradient: Boolean): DrawableBuilder {
        this.gradient = gradient
        return this
    }

    fun linearGradient(): DrawableBuilder {
        gradientType = GradientDrawable.LINEAR_GRADIENT
        return this
    }

    /**
     * Degrees as in a shape XML gradient: 0 runs left to right, 90 bottom to top, 180 right to left
     * and 270 top to bottom. Other values are taken to the nearest multiple of 45.
     */
    fun angle(angle: Int): DrawableBuilder {
        this.angle = angle
        return this
    }

    fun gradientColors(startColor: Int, endColor: Int): DrawableBuilder {
        gradientColors = intArrayOf(startColor, endColor)
        return this
    }

    fun build(): Drawable {
        val base = baseDrawable
        val drawable = when (base) {
            null -> GradientDrawable()
            is GradientDrawable -> (base.constantState?.newDrawable() ?: base).mutate() as? GradientDrawable
                ?: return base
            is ColorDrawable -> GradientDrawable().apply { setColor(base.color) }
            else -> return base.constantState?.newDrawable() ?: base
        }
        shape?.let { drawable.shape = it }
        // A negative side is passed through when only the other side is set, and GradientDrawable
        // treats a negative side as having no intrinsic size.
        if (width >= 0 || height >= 0) {
            drawable.setSize(width, height)
        }
        // The fill comes before the stroke and corners, but each one writes a separate property,
        // so the order does not change the result.
        setupFill(drawable)
        // Both halves of the stroke are set together, so a width without a colour draws nothing and
        // a colour without a width draws nothing.
        if (strokeWidth != null || strokeColor != null) {
            drawable.setStroke(strokeWidth ?: 0, strokeColor ?: 0)
        }
        setupCorners(drawable)
        return drawable
    }

    private fun setupFill(drawable: GradientDrawable) {
        val colors = gradientColors
        val colorStateList = solidColorStateList
        val color = solidColor
        // A gradient needs both the flag and the colours. Turning the flag on without colours
        // falls through to the solid fill.
        if (gradient && colors != null) {
            drawable.gradientType = gradientType
            drawable.orientation = orientationOf(angle)
            drawable.colors = colors
        } else if (colorStateList != null) {
            // The state list and the solid colour clear each other, so at most one of these two
            // branches can ever apply.
            drawable.setColor(colorStateList)
        } else if (color != null) {
            drawable.setColor(color)
        }
    }

    /**
     * A corner given its own radius takes it; the others take cornerRadius, or 0 when that is unset
     * too. Without any per-corner radius the drawable gets the single cornerRadius.
     */
    private fun setupCorners(drawable: GradientDrawable) {
        // Per-corner radii replace the single radius on the drawable, so that radius is only used
        // when no corner has its own.
        if (topLeftRadius == null && topRightRadius == null && bottomRightRadius == null && bottomLeftRadius == null) {
            cornerRadius?.let { drawable.cornerRadius = it }
            return
        }
        // With cornerRadius 8 and only topLeftRadius 16, the radii are 16, 8, 8, 8 clockwise from
        // the top left.
        val fallback = cornerRadius ?: 0f
        val topLeft = topLeftRadius ?: fallback
        val topRight = topRightRadius ?: fallback
        val bottomRight = bottomRightRadius ?: fallback
        val bottomLeft = bottomLeftRadius ?: fallback
        // Each corner takes an x and a y radius, in the order top left, top right, bottom right,
        // bottom left.
        drawable.cornerRadii = floatArrayOf(
            topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft
        )
    }

    private fun orientationOf(angle: Int): GradientDrawable.Orientation {
        // Negative angles are brought into 0 to 359 first: -90 becomes 270, which gives
        // TOP_BOTTOM.
        val normalized = ((angle % 360) + 360) % 360
        // Adding 22 rounds to the nearest multiple of 45. For example, 22 gives 0 (LEFT_RIGHT), 23
        // gives 1 (BL_TR), and 340 gives 8, which % 8 turns back into 0.
        return when ((normalized + 22) / 45 % 8) {
            0 -> GradientDrawable.Orientation.LEFT_RIGHT
            1 -> GradientDrawable.Orientation.BL_TR
            2 -> GradientDrawable.Orientation.BOTTOM_TOP
            3 -> GradientDrawable.Orientation.BR_TL
            4 -> GradientDrawable.Orientation.RIGHT_LEFT
            5 -> GradientDrawable.Orientation.TR_BL
            6 -> GradientDrawable.Orientation.TOP_BOTTOM
            else -> GradientDrawable.Orientation.TL_BR
        }
    }
}
