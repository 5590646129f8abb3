/*
 * Wraps TimeEntryFields as a (Composer, Int) composable value. It captures the entry, the panel
 * data, the preferences, the handlers for time changes, offsets, rounding and duration steps, and
 * three editable flags. invoke ignores its arguments and forwards all of them by name.
 */
package app.startedit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.timeentry2.EditableTimeEntry
import app.timeentry2.UserPreferences
import java.time.Duration
import java.time.OffsetDateTime

/**
 * onSetToCurrentTimeClicked is the only nullable handler and reaches TimeEntryFields as null when
 * absent. The three editable flags are independent, so start, end and duration can each be locked
 * alone.
 */
class StartEditDateTimePanelLambda(
    private val editableTimeEntry: EditableTimeEntry, 
    private val startEditDateTimePanelData: StartEditDateTimePanelData, 
    private val onSetToLastStopTimeClicked: () -> Unit, 
    private val onSetToCurrentTimeClicked: (() -> Unit)?, 
    private val preferences: UserPreferences, 
    private val onStartTimeChanged: (OffsetDateTime) -> Unit, 
    private val onEndTimeChanged: (OffsetDateTime) -> Unit, 
    private val onStartTimeOffset: (Duration) -> Unit, 
    private val onClockFaceClicked: () -> Unit, 
    private val onRoundStopTimeClicked: () -> Unit, 
    private val onDecrementDurationClicked: () -> Unit, 
    private val onIncrementDurationClicked: () -> Unit, 
    private val isStartEditable: Boolean, 
    private val isEndEditable: Boolean, 
    private val isDurationEditable: Boolean
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        TimeEntryFields(
            editableTimeEntry = editableTimeEntry,
            startEditDateTimePanelData = startEditDateTimePanelData,
            onSetToLastStopTimeClicked = onSetToLastStopTimeClicked,
            onSetToCurrentTimeClicked = onSetToCurrentTimeClicked,
            preferences = preferences,
            onStartTimeChanged = onStartTimeChanged,
            onEndTimeChanged = onEndTimeChanged,
            onStartTimeOffset = onStartTimeOffset,
            onClockFaceClicked = onClockFaceClicked,
            onRoundStopTimeClicked = onRoundStopTimeClicked,
            onDecrementDurationClicked = onDecrementDurationClicked,
            onIncrementDurationClicked = onIncrementDurationClicked,
            isStartEditable = isStartEditable,
            isEndEditable = isEndEditable,
            isDurationEditable = isDurationEditable
        )
    }
}
