/*
 * A closed set of suggestion kinds: one holds a calendar event together with its workspace, the
 * other holds a time entry.
 */
package app.suggestions

import app.timeentry2.NativeCalendarEvent
import app.timeentry2.TimeEntry
import app.timeentry2.WorkspaceId

sealed class SuggestionItem {
    data class Calendar(
        val calendarEvent: NativeCalendarEvent,
        val workspaceId: WorkspaceId,
    ) : SuggestionItem()

    data class MostUsed(
        val timeEntry: TimeEntry,
    ) : SuggestionItem()
}
