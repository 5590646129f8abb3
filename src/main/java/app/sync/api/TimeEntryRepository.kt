/*
 * Extends EventHandler and adds argument-free start, stop, delete and latest-entry calls, a
 * Boolean isRunning check, three flow getters, and calls on ExternalCalendar types.
 */
package app.sync.api

import app.flow.PrimaryFlowOperator
import app.loading.subscriptions.KindedFlow
import repository.CalendarsFlow
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration

interface TimeEntryRepository : EventHandler {
    suspend fun isRunning(): Boolean

    fun getTimeEntryFlow(): PrimaryFlowOperator

    suspend fun getLatestEntry()

    suspend fun startEntry()

    suspend fun stopEntry()

    /**
     * Only this call accepts null; saveEntry, syncEntry, mergeEntry and validateEntry all require
     * non-null values.
     */
    suspend fun updateEntry(timeEntryId: ExternalCalendar.ServerId?)

    suspend fun deleteEntry()

    fun getDraftEntry(): CalendarsFlow

    suspend fun saveEntry(draft: ExternalCalendarIntegration)

    suspend fun syncEntry(entry: ExternalCalendar)

    suspend fun mergeEntry(entry: ExternalCalendarEvent)

    fun getEntryState(): KindedFlow

    suspend fun validateEntry(entryData: ExternalCalendar)
}
