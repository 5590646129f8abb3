/*
 * Caches three kinds of external-calendar data locally: integrations, calendars and events. Each
 * kind has a clear, an ignore-on-conflict insert and a Flow read that re-emits when its table
 * changes. Typed insert wrappers turn Room rowids into LocalId values. A calendar's selection is
 * toggled locally and flagged as pending, so later reads can find the changes not yet synced.
 */
package com.weltera.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.weltera.database.models.DatabaseExternalCalendar
import com.weltera.database.models.DatabaseExternalCalendarEvent
import com.weltera.database.models.DatabaseExternalCalendarIntegration
import com.weltera.database.models.projections.ExternalCalendarEventWithCalendarData
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import kotlinx.coroutines.flow.Flow

@Dao
interface ExternalCalendarIntegrationDao {

    @Query("DELETE FROM calendar_integration_table")
    suspend fun clearIntegrations()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRawIntegration(integration: DatabaseExternalCalendarIntegration): Long

    @Query("SELECT * FROM calendar_integration_table")
    fun getAllIntegrations(): Flow<List<DatabaseExternalCalendarIntegration>>

    @Query("DELETE FROM calendar_table")
    suspend fun clearCalendars()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRawCalendar(calendar: DatabaseExternalCalendar): Long

    /**
     * A non-null PendingSyncCalendarSelectionForId marks a selection change not yet sent;
     * unsyncedCalendarsCount applies the same test.
     */
    @Query("SELECT * FROM calendar_table WHERE PendingSyncCalendarSelectionForId IS NOT NULL")
    suspend fun getUnsyncedCalendars(): List<DatabaseExternalCalendar>

    @Query("SELECT count(*) FROM calendar_table WHERE PendingSyncCalendarSelectionForId IS NOT NULL")
    suspend fun unsyncedCalendarsCount(): Int

    @Query("SELECT * FROM calendar_table")
    fun getAllCalendars(): Flow<List<DatabaseExternalCalendar>>

    /**
     * Flips IsSelected and stores the calendar's own Id as the pending marker; toggling twice
     * restores the selection, but the row stays pending. An unknown id updates nothing.
     */
    @Query("UPDATE calendar_table SET IsSelected = NOT IsSelected, PendingSyncCalendarSelectionForId = Id WHERE Id = :calendarId")
    suspend fun toggleCalendarSelection(calendarId: ExternalCalendar.ServerId)

    @Query("DELETE FROM calendar_event_table")
    suspend fun clearEvents()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRawEvent(event: DatabaseExternalCalendarEvent): Long

    @Query("SELECT * FROM calendar_event_table")
    fun getAllEvents(): Flow<List<DatabaseExternalCalendarEvent>>

    @Transaction
    @Query(
        """SELECT * FROM calendar_event_table AS evt
        INNER JOIN calendar_table AS cal ON evt.CalendarSID = cal.Id
        WHERE cal.IsSelected = 1 ORDER BY evt.CalStartAt"""
    )
    fun getAllEventsWithCalendarDataFromSelectedCalendars(): Flow<List<ExternalCalendarEventWithCalendarData>>

    /**
     * With IGNORE, a conflicting insert is skipped and Room returns -1, which these wrappers pass
     * on unchanged as LocalId(-1).
     */
    suspend fun insertIntegration(integration: DatabaseExternalCalendarIntegration) =
        ExternalCalendarIntegration.LocalId(insertRawIntegration(integration))

    suspend fun insertCalendar(calendar: DatabaseExternalCalendar) =
        ExternalCalendar.LocalId(insertRawCalendar(calendar))

    suspend fun insertEvent(event: DatabaseExternalCalendarEvent) =
        ExternalCalendarEvent.LocalId(insertRawEvent(event))
}
