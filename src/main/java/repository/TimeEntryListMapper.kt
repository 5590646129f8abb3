/*
 * Converts each emitted list of database time entries into project summaries, one per entry, in
 * the same order.
 */
package repository

import app.mapper.toProjectSummary
import app.model.DatabaseTimeEntry
import kotlinx.coroutines.flow.FlowCollector

internal class TimeEntryListMapper(private val downstream: FlowCollector<List<ProjectSummary>>) : FlowCollector<List<DatabaseTimeEntry>> {
    override suspend fun emit(value: List<DatabaseTimeEntry>) {
        downstream.emit(value.map { it.toProjectSummary() })
    }
}
