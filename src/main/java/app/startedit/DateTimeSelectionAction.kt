package app.startedit

import app.timeentry.TimeEntryEditAction
import java.time.OffsetDateTime
import D0.K7_2

class DateTimeSelectionAction(
    private val originalDateTime: OffsetDateTime,
    private val pickerState: K7_2,
    private val send: (TimeEntryEditAction) -> Unit,
) : () -> Unit {
    /**
     * Keeps date, seconds and offset of originalDateTime and replaces only hour and minute from
     * the picker state.
     */
    override fun invoke() {
        send(
            TimeEntryEditAction.DateTimePicked(
                originalDateTime
                    .withHour(pickerState.c())
                    .withMinute(K7_2.h(pickerState.h.g()))
            )
        )
    }
}
