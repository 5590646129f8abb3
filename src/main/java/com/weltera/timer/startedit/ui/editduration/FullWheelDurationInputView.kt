/*
 * Wraps a DurationInputEditText centred in a frame so it sits in the middle of the wheel; callers
 * reach the field through getInput to set the duration and collect typed changes.
 */
package com.weltera.timer.startedit.ui.editduration

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

/**
 * The middle of the duration wheel: a numeric field where the duration can be typed in.
 */
class FullWheelDurationInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val input = DurationInputEditText(context)

    init {
        addView(input, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun getInput(): DurationInputEditText = input
}
