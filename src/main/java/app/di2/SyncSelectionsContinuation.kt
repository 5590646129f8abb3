/*
 * Sends each calendar from repository.getLatestEntry to the calendars API. Before each call it
 * saves a local copy, keyed by serverId and marked SyncStatus.SyncingStatus.
 * cacheCalendarsFromServer later stores the server's calendars as InSync.
 */
package app.di2

import app.timeentry2.ExternalCalendar
import app.timeentry2.SyncStatus

suspend fun syncCalendarsSelections(dependencies: Dependencies) {
    val selectedCalendars = dependencies.repository.getLatestEntry()
    for (calendar in selectedCalendars) {
        val syncingCalendar = ExternalCalendar(
            calendar.serverId,
            calendar.calendarIntegrationId,
            calendar.externalId,
            calendar.name,
            calendar.selected,
            calendar.foregroundColor,
            calendar.backgroundColor,
            SyncStatus.SyncingStatus
        )
        dependencies.repository.validateEntry(syncingCalendar)
        dependencies.calendarsApi.syncSelection(calendar)
    }
}
