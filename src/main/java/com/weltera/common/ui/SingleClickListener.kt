package com.weltera.common.ui

import android.os.SystemClock
import android.view.View

/**
 * Replaces any click listener already set on this view; the callback goes through
 * SingleClickListener.
 */
fun View.setOnSingleClickListener(callback: (View) -> Unit) {
    setOnClickListener(SingleClickListener(callback))
}

/**
 * Passes a click on only when the previous one passed was at least a second ago, so a quick double
 * tap runs the callback once.
 */
class SingleClickListener(private val callback: (View) -> Unit) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < 1000L) return
        lastClickTime = now
        callback(view)
    }
}
