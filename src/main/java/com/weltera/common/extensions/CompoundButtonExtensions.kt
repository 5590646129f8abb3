package com.weltera.common.extensions

import android.view.MotionEvent
import android.widget.CompoundButton

/**
 * Runs the action when a touch on the button ends, consuming that event so the button's
 * own click handling is skipped.
 */
fun CompoundButton.addInterceptingOnClickListener(action: () -> Unit) {
    setOnTouchListener { _, event ->
        return@setOnTouchListener if (event.action == MotionEvent.ACTION_UP) {
            action()
            true
        } else {
            false
        }
    }
}
