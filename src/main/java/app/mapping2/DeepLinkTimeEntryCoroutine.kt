/*
 * Loads the time entry for a deep link through the reducer's timeEntryRepository, and returns null
 * at once when the local id is null.
 */
package app.mapping2

import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryLocalId

suspend fun TimeEntryLocalId?.deepLinkTimeEntryCoroutine(deepLinkReducer: NavigationReducer): TimeEntry? {
    return if (this != null) {
        deepLinkReducer.timeEntryRepository.editEntry(this)
    } else null
}
