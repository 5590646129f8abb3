/*
 * Wraps a flow of database time entry lists so collectors receive domain TimeEntry lists instead,
 * converting lazily on collection.
 */
package com.weltera.repository

import com.weltera.database.models.DatabaseTimeEntry
import app.timeentry2.TimeEntry

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TimeEntriesMappingFlow(
    private val source: Flow<List<DatabaseTimeEntry>>
) : Flow<List<TimeEntry>> {
    override suspend fun collect(collector: FlowCollector<List<TimeEntry>>) {
        // Each collect starts a new collection of the source, so the mapping runs once per
        // emission for every collector.
        source.collect(TimeEntriesMappingCollector(collector))
    }
}
