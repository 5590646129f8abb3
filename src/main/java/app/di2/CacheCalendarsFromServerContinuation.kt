/*
 * Fetches external calendar integrations, their calendars and a window of events from the
 * calendars API, then writes them into the local repository. All network calls finish before the
 * first repository write, so a failing request ends the call with nothing written. The writes run
 * inside the block passed to repository.handleEvent. Calendars are stored as SyncStatus.InSync,
 * and events are passed to mergeEntry.
 */
package app.di2

import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import app.timeentry2.SyncStatus
import app.util.toOffsetDateTime

suspend fun cacheCalendarsFromServer(dependencies: Dependencies) {
    // Events are requested for a window from 30 days before now to 30 days after. nowDateTime is
    // read twice, so the two ends can differ by the time between the calls.
    val intervalStart = dependencies.timeService.nowDateTime().minusDays(30)
    val intervalEnd = dependencies.timeService.nowDateTime().plusDays(30)
    val integrations = dependencies.calendarsApi.getIntegrations()
    // One getCalendars request is made per integration, in order, and the per-integration lists
    // are flattened into a single list.
    val calendars =
        integrations.map { dependencies.calendarsApi.getCalendars(it.calendarIntegrationId) }.flatten()
    val events = dependencies.calendarsApi.getEvents(intervalStart, intervalEnd)

    dependencies.repository.handleEvent {
        dependencies.repository.startEntry()
        dependencies.repository.deleteEntry()
        dependencies.repository.stopEntry()
        integrations.forEach { integration ->
            dependencies.repository.saveEntry(
                ExternalCalendarIntegration(
                    integration.calendarIntegrationId,
                    integration.email,
                    integration.provider,
                )
            )
        }
        calendars.forEach { calendar ->
            dependencies.repository.syncEntry(
                ExternalCalendar(
                    calendar.calendarId,
                    calendar.calendarIntegrationId,
                    calendar.externalId,
                    calendar.name,
                    calendar.selected,
                    calendar.foregroundColor,
                    calendar.backgroundColor,
                    SyncStatus.InSync,
                )
            )
        }
        events.map {
            val startTime = it.startTime.toOffsetDateTime()
            val endTime = it.endTime.toOffsetDateTime()
            // An event whose start or end does not convert to an OffsetDateTime becomes null here
            // and is dropped by filterNotNull below.
            if (startTime == null || endTime == null) {
                return@map null
            }

            ExternalCalendarEvent(
                it.calendarEventId,
                it.calendarId,
                it.externalId,
                it.htmlLink,
                it.icalUid,
                it.title,
                startTime,
                endTime,
                it.color?.foreground,
                it.color?.background,
                "",
            )
        }.filterNotNull().forEach {
            dependencies.repository.mergeEntry(it)
        }
    }
}
