/*
 * Turns each emitted list of database calendar integrations into model integrations and passes the
 * result straight to the wrapped collector.
 */
package com.weltera.repository

import app.timeentry2.ExternalCalendarIntegration
import com.weltera.database.models.DatabaseExternalCalendarIntegration
import com.weltera.repository.extensions.toModel
import kotlinx.coroutines.flow.FlowCollector

class LoadIntegrationsMapCollector(private val collector: FlowCollector<List<ExternalCalendarIntegration>>) :
    FlowCollector<List<DatabaseExternalCalendarIntegration>> {
    override suspend fun emit(value: List<DatabaseExternalCalendarIntegration>) {
        // One emission goes out per input; order and size match the input, so an empty list still
        // emits.
        collector.emit(value.map { it.toModel() })
    }
}
