/*
 * Declares storage operations for external calendar integrations, their calendars and their
 * events. Each insert pairs an abstract method that returns a raw Long row id with a default
 * method that wraps that id in the matching LocalId type. Each of the three record kinds can also
 * be observed as a Flow of lists.
 */
package app.database.dao

import app.model.DatabaseExternalCalendar
import app.model.DatabaseExternalCalendarEvent
import app.model.DatabaseExternalCalendarIntegration
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import kotlinx.coroutines.flow.Flow

interface ExternalCalendarIntegrationDao {
    suspend fun insertIntegrationRow(integration: DatabaseExternalCalendarIntegration): Long
    /**
     * Callers get a typed ExternalCalendarIntegration.LocalId instead of the bare Long from
     * insertIntegrationRow.
     */
    suspend fun insertIntegration(integration: DatabaseExternalCalendarIntegration) =
        ExternalCalendarIntegration.LocalId(insertIntegrationRow(integration))

    suspend fun startSync()

    suspend fun stopSync()

    suspend fun updateCalendar(calendar: DatabaseExternalCalendar)

    suspend fun insertCalendarRow(calendar: DatabaseExternalCalendar): Long
    suspend fun insertCalendar(calendar: DatabaseExternalCalendar) =
        ExternalCalendar.LocalId(insertCalendarRow(calendar))

    suspend fun clearCalendars()

    suspend fun clearIntegrations()
    
    suspend fun insertEventRow(event: DatabaseExternalCalendarEvent): Long
    suspend fun insertEvent(event: DatabaseExternalCalendarEvent) =
        ExternalCalendarEvent.LocalId(insertEventRow(event))

    suspend fun deleteEvents()

    fun observeCalendars(): Flow<List<ExternalCalendar>>

    fun observeEvents(): Flow<List<ExternalCalendarEvent>>

    fun observeIntegrations(): Flow<List<ExternalCalendarIntegration>>

    /**
     * This delete takes a ServerId, not a LocalId like the insert results.
     */
    suspend fun deleteCalendar(id: ExternalCalendar.ServerId)

}
