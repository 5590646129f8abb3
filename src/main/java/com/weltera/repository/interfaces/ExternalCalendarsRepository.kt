/*
 * Stores external calendar integrations, their calendars and the calendars' events. Reads are
 * flows, and inserts, clears and selection toggles are suspend calls. Because it extends
 * TransactionProvider, a caller can run a batch of clears and inserts inside one withTransaction
 * block.
 */
package com.weltera.repository.interfaces

import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import kotlinx.coroutines.flow.Flow

interface ExternalCalendarsRepository : TransactionProvider {
    fun loadIntegrations(): Flow<List<ExternalCalendarIntegration>>
    fun loadCalendars(): Flow<List<ExternalCalendar>>
    fun loadEventsFromSelectedCalendars(): Flow<List<ExternalCalendarEvent>>
    suspend fun getUnsyncedCalendars(): List<ExternalCalendar>
    suspend fun hasUnsyncedCalendars(): Boolean
    suspend fun toggleCalendarSelection(calendarId: ExternalCalendar.ServerId)
    suspend fun insertCalendar(calendar: ExternalCalendar)
    suspend fun insertEvent(event: ExternalCalendarEvent)
    suspend fun insertIntegration(integration: ExternalCalendarIntegration)
    suspend fun clearCalendars()
    suspend fun clearEvents()
    suspend fun clearIntegrations()
}
