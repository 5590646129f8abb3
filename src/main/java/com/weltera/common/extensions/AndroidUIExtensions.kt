/*
 * Keyboard and unit-conversion helpers. The keyboard calls look up the input method service and do
 * nothing if it is unavailable. The conversions scale by the current display metrics.
 */
package com.weltera.common.extensions

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

fun Activity.tryShowingKeyboardFor(view: View, flags: Int = InputMethodManager.SHOW_IMPLICIT) {
    val inputManager = ContextCompat.getSystemService(this, InputMethodManager::class.java)
    inputManager?.showSoftInput(view, flags)
}

fun Activity.tryHidingKeyboard(view: View) {
    val inputManager = ContextCompat.getSystemService(this, InputMethodManager::class.java)
    inputManager?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.dpToPx(valueInDp: Int): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        valueInDp.toFloat(),
        resources.displayMetrics
    )

/**
 * Divides by density and truncates toward zero, so 45 px at density 2.0 gives 22 dp.
 */
fun Context.pxToDp(valueInPx: Float) = (valueInPx / this.resources.displayMetrics.density).toInt()

fun Context.spToPx(valueInSp: Int) =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            valueInSp.toFloat(),
            resources.displayMetrics
        )
