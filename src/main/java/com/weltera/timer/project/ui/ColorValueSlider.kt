/*
 * Seek bar for choosing the HSV value of a colour whose hue and saturation are set from outside.
 * Its track is a gradient from value 1.0 on the left to 0.3 on the right, redrawn on each hue or
 * saturation change. Progress maps inversely onto that 0.3..1.0 range, and valueFlow emits the
 * mapped value on each progress change.
 */
package com.weltera.timer.project.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.weltera.timer.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.properties.Delegates

internal class ColorValueSlider(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs, 0) {

    // A new hue or saturation redraws the track's gradient.
    var hue: Float by Delegates.observable(0f) { _, _, _ -> applyGradientDrawable() }

    var saturation: Float by Delegates.observable(0f) { _, _, _ -> applyGradientDrawable() }

    /**
     * Each collector installs its own listener and replaces any other; closing the flow clears it.
     * Because fromUser is ignored, programmatic changes emit too.
     */
    val valueFlow: Flow<Float> = callbackFlow {
        val listener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                trySend(value)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
        }
        setOnSeekBarChangeListener(listener)
        awaitClose { setOnSeekBarChangeListener(null) }
    }

    init {
        // The observable delegates fire only on assignment, so the first gradient is drawn here.
        applyGradientDrawable()
    }

    var value: Float
        get() = progressToValue(progress)
        set(value) {
            // Writes closer than 0.01 are skipped so rounding gaps don't move the thumb; with max
            // 100, value 0.65 gives (1.3-0.65-0.3)*100/0.7 = 50.
            if (abs(value - progressToValue(progress)) > 0.01) {
                progress = (
                    (1.3f - value.coerceIn(0.3f, 1f) - 0.3f) * max / 0.7f
                    ).roundToInt()
            }
        }

    // Progress runs inversely to the HSV value, which spans 0.3..1.0.
    private fun progressToValue(progress: Int): Float {
        return 1.3f - (0.3f + progress * 0.7f / max)
    }

    fun applyGradientDrawable() {
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                Color.HSVToColor(floatArrayOf(hue * 360f, saturation, 1f)),
                Color.HSVToColor(floatArrayOf(hue * 360f, saturation, 0.3f))
            )
        )
        gradientDrawable.cornerRadius = 100f
        val inset = resources.getDimension(R.dimen.project_value_slider_thickness).toInt()
        progressDrawable = InsetDrawable(gradientDrawable, inset)
    }
}
