/*
 * Runs an action on a view once, either at its next layout change or after the given delay in
 * milliseconds.
 */
package com.weltera.timer.common.ui

import android.view.View

inline fun View.doOnNextLayoutOrAfterDelay(crossinline action: (view: View) -> Unit, delay: Long) {
    // Whichever fires first (the next layout or the delay) cancels the other one
    var runnable: Runnable? = null

    val layoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The runnable is assigned before the listener is registered below, so it is already
            // set when any layout callback arrives.
            view.removeCallbacks(runnable!!)
            view.removeOnLayoutChangeListener(this)
            action(view)
        }
    }
    runnable = Runnable {
        removeOnLayoutChangeListener(layoutChangeListener)
        action(this)
    }

    postDelayed(runnable, delay)
    addOnLayoutChangeListener(layoutChangeListener)
}
