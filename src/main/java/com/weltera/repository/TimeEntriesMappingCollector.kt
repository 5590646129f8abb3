/*
 * Adapts a collector of domain time entries so it can receive database rows, mapping each emitted
 * list before forwarding it.
 */
package com.weltera.repository

import com.weltera.database.models.DatabaseTimeEntry
import app.timeentry2.TimeEntry
import com.weltera.repository.extensions.toModel

import kotlinx.coroutines.flow.FlowCollector

internal class TimeEntriesMappingCollector(
    private val collector: FlowCollector<List<TimeEntry>>
) : FlowCollector<List<DatabaseTimeEntry>> {
    override suspend fun emit(value: List<DatabaseTimeEntry>) {
        // Maps element by element with toModel, keeping list order and size; an empty list is
        // forwarded as an empty list.
        collector.emit(value.map { it.toModel() })
    }
}
