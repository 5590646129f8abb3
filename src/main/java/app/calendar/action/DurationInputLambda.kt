/*
 * Handles each change to an hours text field. It reduces the input to a whole number of hours,
 * clamped to the weekly goal. It then reports that number as a Duration and writes the accepted
 * text back into the Compose state.
 */
package app.calendar.action

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.timeentry2.Goal
import java.time.Duration

class DurationInputLambda(
        val duration: MutableState<TextFieldValue>,
        val onDurationInput: (Duration) -> Unit
) : (TextFieldValue) -> Unit {
    public override fun invoke(input: TextFieldValue) {
        var mutableValue = duration.value

        val digits = input.text.filter { it.isDigit() }
        if (digits.isEmpty()) {
            // With no digits the field is cleared; the empty text then passes the check below and
            // is reported as zero hours.
            mutableValue = input.copy(text = "")
        }
        else if (digits.toIntOrNull() != null) {
            // The trimmed text, not just its digits, must parse. For "1a" the digits are "1", but
            // the text fails to parse, so the field becomes empty. A value above the week's hours
            // is clamped down to it.
            mutableValue = input.copy(
                    text = input.text.trim().toIntOrNull()
                            ?.coerceIn(0, Goal.weekDuration.toHours().toInt())
                            ?.toString()
                            .orEmpty()
            )
        }

        // When the digits overflow Int, mutableValue is still the previous field value, so that
        // value is reported again and kept.
        if (mutableValue.text.isEmpty() ||
                mutableValue.text.toIntOrNull() != null
        ) {
            val hours = mutableValue.text.toLongOrNull() ?: 0
            onDurationInput(Duration.ofHours(hours).coerceAtMost(Goal.weekDuration))

            duration.value = mutableValue
        }
    }
}
