package com.weltera.common.ui

import android.view.View

/**
 * Replaces any click listener already set on this view; the callback goes through
 * SingleClickListener.
 */
fun View.setOnSingleClickListener(callback: (View) -> Unit) {
    setOnClickListener(SingleClickListener(callback))
}
