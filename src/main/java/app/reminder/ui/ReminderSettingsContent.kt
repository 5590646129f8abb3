/*
 * Replays a ReminderSettings call with the stored comparison, duration, recurrence, visibility
 * flags and change callbacks when invoked as a composable lambda.
 */
package app.reminder.ui

import androidx.compose.runtime.Composer
import app.timeentry2.ComparisonType
import app.timeentry2.RecurrenceType
import java.time.Duration

class ReminderSettingsContent(
    val selectedComparison: ComparisonType,
    val duration: Duration,
    val selectedRecurrence: RecurrenceType,
    val showDuration: Boolean,
    val showRecurrence: Boolean,
    val onComparisonChanged: (ComparisonType) -> Unit,
    val onDurationChanged: (Duration?) -> Unit,
    val onRecurrenceChanged: (RecurrenceType) -> Unit,
    val changedBits: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // ReminderSettings receives showRecurrence before showDuration, the reverse of the
        // constructor's order, so reordering either list must keep each flag in its matching slot.
        ReminderSettings(
            selectedComparison,
            duration,
            selectedRecurrence,
            showRecurrence,
            showDuration,
            onComparisonChanged,
            onDurationChanged,
            onRecurrenceChanged
        )
    }
}
