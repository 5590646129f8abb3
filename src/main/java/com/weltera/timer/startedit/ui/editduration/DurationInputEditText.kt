/*
 * Converts typed text into a Duration when editing ends and writes the current value back as
 * h:mm:ss text. setDuration is the only path that changes both the stored value and the text. The
 * flow gets a value only when a parsed entry differs from the stored one.
 */
package com.weltera.timer.startedit.ui.editduration

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A duration typed as h:mm (or as minutes alone). The typed duration is emitted when the field
 * loses focus or the keyboard's done key is pressed; text that is no duration is reset.
 */
class DurationInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /**
     * One buffer slot lets tryEmit succeed without suspending; with no collector the value is
     * dropped.
     */
    private val durationFlow = MutableSharedFlow<Duration>(extraBufferCapacity = 1)
    private var duration: Duration = Duration.ZERO

    init {
        inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME
        imeOptions = EditorInfo.IME_ACTION_DONE
        gravity = Gravity.CENTER
        textSize = 28f
        background = null
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) clearFocus()
            false
        }
    }

    fun getDurationFlow(): Flow<Duration> = durationFlow

    fun setDuration(duration: Duration) {
        this.duration = duration
        // Example: 5400 seconds shows as 1:30:00, and 26 hours as 26:00:00, since hours are not
        // wrapped.
        setText(String.format("%d:%02d:%02d", duration.toHours(), duration.toMinutes() % 60, duration.seconds % 60))
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!focused) {
            val typed = parseDuration(text?.toString().orEmpty())
            if (typed != null && typed != duration) durationFlow.tryEmit(typed)
            // Runs for valid and invalid text alike, so bad input reverts to the stored value and
            // good input is normalised, e.g. 90 becomes 1:30:00.
            setDuration(typed ?: duration)
        }
    }

    private fun parseDuration(text: String): Duration? {
        // A part that is not a whole number makes the whole function return null at once; empty
        // text splits into one empty part and so fails too.
        val parts = text.split(":").map { it.trim().toLongOrNull() ?: return null }
        return when (parts.size) {
            1 -> Duration.ofMinutes(parts[0])
            2 -> Duration.ofHours(parts[0]).plusMinutes(parts[1])
            3 -> Duration.ofHours(parts[0]).plusMinutes(parts[1]).plusSeconds(parts[2])
            else -> null
        }
    }
}
