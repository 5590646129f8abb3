package app.autocomplete

import app.timeentry2.EditableTimeEntry
import app.timeentry2.TimeEntry

/**
 * Reference to [EditableTimeEntry.timeEntryFilter] bound to a receiver.
 */
class TimeEntryFilterRefC(private val receiver: EditableTimeEntry) : (TimeEntry) -> Boolean {
  /**
   * Every call is delegated to the receiver fixed at construction; the filter has no state of its
   * own.
   */
  override operator fun invoke(timeEntry: TimeEntry): Boolean = 
    receiver.timeEntryFilter(timeEntry)
}
