/*
 * Captures the start time, the optional duration, the time-change and offset callbacks,
 * editability, preferences, the clock-face and duration-step callbacks, and the read-only flag.
 * When invoked as a (Composer, Int) -> Unit, it replays them into AnimatedDurationSection in the
 * same order.
 */
package app.startedit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import java.time.Duration
import java.time.OffsetDateTime
import app.timeentry2.UserPreferences

internal class StartTimeContentWrapper(
    private val startTime: OffsetDateTime,
    private val duration: Duration?,
    private val onStartTimeChanged: (OffsetDateTime) -> Unit,
    private val onEndTimeChanged: (OffsetDateTime) -> Unit,
    private val onStartTimeOffset: (Duration) -> Unit,
    private val isEditable: Boolean,
    private val preferences: UserPreferences,
    private val onClockFaceClicked: () -> Unit,
    private val onDecrementDurationClicked: () -> Unit,
    private val onIncrementDurationClicked: () -> Unit,
    private val isReadOnly: Boolean,
    private val changedFlags: Int,
    private val changedFlags2: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed argument is not read. The first flag word gets its lowest bit set before
     * updateChangedFlags, and the second goes through updateChangedFlags as stored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        AnimatedDurationSection(
            startTime,
            duration,
            onStartTimeChanged,
            onEndTimeChanged,
            onStartTimeOffset,
            isEditable,
            preferences,
            onClockFaceClicked,
            onDecrementDurationClicked,
            onIncrementDurationClicked,
            isReadOnly,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags2),
        )
    }
}
