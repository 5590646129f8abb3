/*
 * Composable content that renders TimeWheel with the start time, offset, edit flags, preferences
 * and four callbacks it was built with, passing each one straight through; the composer and
 * changed arguments are not used.
 */
package app.startedit.wheel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.timeentry2.UserPreferences
import java.time.Duration
import java.time.OffsetDateTime

internal class TimePickerStartLambda(
    private val startTime: OffsetDateTime,
    private val timeOffset: Duration,
    private val isEditingStart: Boolean,
    private val isEditingEnd: Boolean,
    private val preferences: UserPreferences,
    private val onStartTimeChanged: (OffsetDateTime) -> Unit,
    private val onEndTimeChanged: (Duration) -> Unit,
    private val onStartTimeOffset: (OffsetDateTime) -> Unit,
    private val onClockFaceClicked: () -> Unit
) : Function2<Composer?, Int, kotlin.Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // The callbacks differ in type: onEndTimeChanged receives a Duration, while
        // onStartTimeChanged and onStartTimeOffset receive OffsetDateTime values, so a mix-up
        // between them shows up only in behaviour when two of the same type are swapped.
        TimeWheel(
            startTime = startTime,
            timeOffset = timeOffset,
            isEditingStart = isEditingStart,
            isEditingEnd = isEditingEnd,
            preferences = preferences,
            onStartTimeChanged = onStartTimeChanged,
            onEndTimeChanged = onEndTimeChanged,
            onStartTimeOffset = onStartTimeOffset,
            onClockFaceClicked = onClockFaceClicked
        )
    }
}
