/*
 * Click handler that merges a stored date-time with the hour and minute held by a Material 3
 * TimePickerState and sends the result as DateTimePicked.
 */
package app.startedit

import app.timeentry.TimeEntryEditAction
import java.time.OffsetDateTime
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState

@OptIn(ExperimentalMaterial3Api::class)
class DateTimeSelectionAction(
    private val originalDateTime: OffsetDateTime,
    private val pickerState: TimePickerState,
    private val send: (TimeEntryEditAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The picker is read at click time, not at construction, and only hour and minute change,
        // so an original 09:15:30 with a picked 14:05 gives 14:05:30, with the same day and
        // offset.
        send(
            TimeEntryEditAction.DateTimePicked(
                originalDateTime
                    .withHour(pickerState.hour)
                    .withMinute(pickerState.minute)
            )
        )
    }
}
