/*
 * Turns lists of calendar events joined with their calendar data into client event models and
 * forwards each mapped list to the wrapped collector.
 */
package repository

import calendar.events.ExternalCalendarEventWithCalendarData
import app.timeentry2.ExternalCalendarEvent
import kotlinx.coroutines.flow.FlowCollector

class EventsFromCalendarsFlow<T>(
    private val collector: FlowCollector<List<ExternalCalendarEvent>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The upstream must emit lists of ExternalCalendarEventWithCalendarData for this cast to
        // hold.
        value as List<ExternalCalendarEventWithCalendarData>
        collector.emit(value.map { it.clientModel() })
    }
}

/**
 * Only ids, title, times, background colour and calendar title are carried over; description and
 * projectId are always null and imageUrl always blank, whatever the source event holds.
 */
private fun ExternalCalendarEventWithCalendarData.clientModel() = ExternalCalendarEvent(
    calendarServerId = calendarServerId,
    serverId = serverId,
    externalId = externalId,
    description = null,
    imageUrl = "",
    title = title,
    startTime = startTime,
    endTime = endTime,
    projectId = null,
    backgroundColor = backgroundColor,
    calendarTitle = calendarTitle,
)
