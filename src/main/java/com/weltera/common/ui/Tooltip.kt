/*
 * Shows a short text popup centred horizontally over or under a view, and dismisses it after a
 * duration or when a lifecycle owner is destroyed. showTooltip only bundles the owner, text and
 * duration; above or below then passes them with a position to showTooltipFor, which inflates,
 * measures, places and schedules the dismissal of the popup.
 */
package com.weltera.common.ui

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.os.HandlerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.weltera.common.android.R

import java.time.Duration

fun LifecycleOwner.showTooltip(@StringRes textResId: Int, duration: Duration = Duration.ofSeconds(2)) =
    BasicTooltipParams(this, textResId, duration)

fun BasicTooltipParams.above(targetView: View) {
    showTooltipFor(targetView, textResId, lifecycleOwner, duration, Position.Above)
}

fun BasicTooltipParams.below(targetView: View) {
    showTooltipFor(targetView, textResId, lifecycleOwner, duration, Position.Below)
}

fun showTooltipFor(
    targetView: View,
    @StringRes textResId: Int,
    lifecycleOwner: LifecycleOwner,
    duration: Duration = Duration.ofSeconds(2),
    position: Position = Position.Above
) {
    val resources = targetView.context.resources
    val contentView = LayoutInflater.from(targetView.context).inflate(R.layout.layout_tooltip, null)
    val popupWindow = PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false)
    popupWindow.elevation = targetView.context.resources.getDimension(R.dimen.plane_08)
    popupWindow.animationStyle = R.style.PopupAnimation

    contentView.findViewById<TextView>(R.id.tooltip_text)!!.setText(textResId)
    // Measuring with unspecified specs gives the content its natural size before it is shown,
    // which the offsets below need.
    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

    // showAsDropDown places the popup under the target's bottom edge, so Above lifts it by the
    // target height, the popup height and grid_1: a 48px target, a 30px popup and an 8px gap give
    // -86.
    val yOffset = if (position == Position.Above) {
        -(targetView.height + contentView.measuredHeight + resources.getDimensionPixelSize(R.dimen.grid_1))
    } else {
        resources.getDimensionPixelSize(R.dimen.grid_1)
    }

    // This x offset centres the popup on the target: a 200px popup over a 100px target shifts left
    // by 50px.
    popupWindow.showAsDropDown(
        targetView,
        -((contentView.measuredWidth - targetView.width) / 2),
        yOffset
    )

    val handler = Handler(Looper.getMainLooper())
    // The target view is the callback token, so the onDestroy removal cancels only this tooltip's
    // dismissal.
    HandlerCompat.postDelayed(handler, { popupWindow.dismiss() }, targetView, duration.toMillis())
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // The popup goes with its owner and the observer is unregistered.
            handler.removeCallbacksAndMessages(targetView)
            popupWindow.dismiss()
            owner.lifecycle.removeObserver(this)
        }
    })
}
