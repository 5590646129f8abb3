/*
 * Captures every argument of EditTimeEntryContent so the composable can be called again later as a
 * (Composer, Int) -> Unit. The entry, the panel data, the user preferences, the layout, read-only
 * and seconds flags, and the callbacks for start, end, offset, rounding, clock face and duration
 * steps all pass through unchanged and in the same order.
 */
package app.startedit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.timeentry2.EditableTimeEntry
import app.timeentry2.UserPreferences
import java.time.Duration
import java.time.OffsetDateTime

/**
 * changedFlags and changedFlags2 are the two flag words that EditTimeEntryContent takes at the end
 * of its parameter list, kept separately in the order they are passed.
 */
internal class EditDateTimePanelContent(
    private val editableTimeEntry: EditableTimeEntry,
    private val startEditDateTimePanelData: StartEditDateTimePanelData,
    private val onSetToLastStopTimeClicked: () -> Unit,
    private val onStopTimeAction: (() -> Unit)?,
    private val preferences: UserPreferences,
    private val onStartTimeChanged: (OffsetDateTime) -> Unit,
    private val onEndTimeChanged: (OffsetDateTime) -> Unit,
    private val onStartTimeOffset: (Duration) -> Unit,
    private val onClockFaceClicked: () -> Unit,
    private val onRoundStopTimeClicked: () -> Unit,
    private val onDecrementDurationClicked: () -> Unit,
    private val onIncrementDurationClicked: () -> Unit,
    private val isCompactLayout: Boolean,
    private val isReadOnly: Boolean,
    private val hasSeconds: Boolean,
    private val changedFlags: Int,
    private val changedFlags2: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is not read. Only the first captured flag word gets its lowest
     * bit set before updateChangedFlags; the second goes through updateChangedFlags as it was
     * stored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        EditTimeEntryContent(
            editableTimeEntry,
            startEditDateTimePanelData,
            onSetToLastStopTimeClicked,
            onStopTimeAction,
            preferences,
            onStartTimeChanged,
            onEndTimeChanged,
            onStartTimeOffset,
            onClockFaceClicked,
            onRoundStopTimeClicked,
            onDecrementDurationClicked,
            onIncrementDurationClicked,
            isCompactLayout,
            isReadOnly,
            hasSeconds,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags2),
        )
    }
}
