/*
 * Declares the stored time entries as one observable list plus suspending calls that start, stop,
 * create and edit single entries and return three counts; the nullable results stand for calls
 * that produced no entry.
 */
package com.weltera.repository.interfaces

import api.dto.CreateTimeEntryDTO
import api.dto.StartTimeEntryDTO
import app.timeentry2.TimeEntry
import kotlinx.coroutines.flow.Flow

/**
 * Local time entries: starting stops the running entry first, and counts read only what is
 * stored on the device.
 */
interface TimeEntryRepository {
    /**
     * A Flow rather than a one-shot list, so the caller collects it for as long as it needs the
     * entries.
     */
    fun loadTimeEntries(): Flow<List<TimeEntry>>

    /**
     * Returns null when the entry could not be started.
     */
    suspend fun startTimeEntry(startTimeEntryDTO: StartTimeEntryDTO): TimeEntry?

    /**
     * Returns null when no entry was running.
     */
    suspend fun stopRunningTimeEntry(): TimeEntry?

    suspend fun createTimeEntry(createTimeEntryDTO: CreateTimeEntryDTO): TimeEntry?

    suspend fun editTimeEntry(timeEntry: TimeEntry): TimeEntry

    suspend fun timeEntriesCount(): Int

    suspend fun unsyncedTimeEntriesCount(): Int

    suspend fun unsyncableTimeEntriesCount(): Int
}
