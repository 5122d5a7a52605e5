/*
 * Builds StateListDrawable objects in two separate ways. build() turns the pressed, disabled,
 * selected and checked drawables plus a normal fallback into one state list. multiBuild() instead
 * copies caller-supplied state sets and drawables one to one. The two paths read separate fields,
 * so values given to multiState never reach build() and the single-state setters never reach
 * multiBuild(). Each setter returns the builder so calls can be chained.
 */
package com.baijiayun.bjyutils.drawable

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet

class StateListDrawableBuilder {
    private var pressed: Drawable? = null
    private var disabled: Drawable? = null
    private var selected: Drawable? = null
    private var checked: Drawable? = null
    /**
     * Fallback used for the wildcard entry; it stays transparent unless normal() replaces it.
     */
    private var normal: Drawable = ColorDrawable(Color.TRANSPARENT)

    private var states: Array<IntArray>? = null
    private var stateDrawables: Array<Drawable>? = null

    fun pressed(pressed: Drawable?): StateListDrawableBuilder {
        this.pressed = pressed
        return this
    }

    fun disabled(disabled: Drawable?): StateListDrawableBuilder {
        this.disabled = disabled
        return this
    }

    fun selected(selected: Drawable?): StateListDrawableBuilder {
        this.selected = selected
        return this
    }

    fun checked(checked: Drawable?): StateListDrawableBuilder {
        this.checked = checked
        return this
    }

    fun normal(normal: Drawable): StateListDrawableBuilder {
        this.normal = normal
        return this
    }

    /**
     * When the array lengths differ, the call is ignored and any earlier accepted pair stays in
     * place.
     */
    fun multiState(states: Array<IntArray>, drawables: Array<Drawable>): StateListDrawableBuilder {
        if (states.size == drawables.size) {
            this.states = states
            stateDrawables = drawables
        }
        return this
    }

    fun build(): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        setupStateListDrawable(stateListDrawable)
        return stateListDrawable
    }

    /**
     * Without an earlier accepted multiState call, states is null and the result has no entries.
     */
    fun multiBuild(): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        states?.forEachIndexed { i, stateSet ->
            stateListDrawable.addState(stateSet, stateDrawables?.get(i))
        }
        return stateListDrawable
    }

    /**
     * StateListDrawable uses the first entry whose set matches, so the order here is the priority.
     * A view that is both pressed and selected shows the pressed drawable. The wildcard entry goes
     * last so it applies only when nothing above matches.
     */
    private fun setupStateListDrawable(stateListDrawable: StateListDrawable) {
        if (pressed != null) {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressed)
        }
        if (disabled != null) {
            // A negative attribute matches when that state is absent, so this entry applies to
            // views that are not enabled.
            stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disabled)
        }
        if (selected != null) {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), selected)
        }
        if (checked != null) {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), checked)
        }
        stateListDrawable.addState(StateSet.WILD_CARD, normal)
    }
}
