/*
 * Yields the edited entry's start time, or the current time when that is null, evaluated anew on
 * every call.
 */
package app.startedit

import app.timeentry2.EditableTimeEntry
import java.time.OffsetDateTime

class DefaultStartTimeLambda(private val editableTimeEntry: EditableTimeEntry) : Function0<OffsetDateTime> {
    override fun invoke(): OffsetDateTime {
        val startTime = editableTimeEntry.startTime
        return if (startTime != null) startTime else OffsetDateTime.now()
    }
}
