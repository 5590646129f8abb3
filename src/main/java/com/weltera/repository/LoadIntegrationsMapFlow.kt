/*
 * Exposes a flow of database integration lists as model integration lists. Each collect subscribes
 * to the source again, with LoadIntegrationsMapCollector doing the per-list conversion.
 */
package com.weltera.repository

import app.timeentry2.ExternalCalendarIntegration
import com.weltera.database.models.DatabaseExternalCalendarIntegration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadIntegrationsMapFlow(
    private val source: Flow<List<DatabaseExternalCalendarIntegration>>
) : Flow<List<ExternalCalendarIntegration>> {
    override suspend fun collect(collector: FlowCollector<List<ExternalCalendarIntegration>>) =
        source.collect(LoadIntegrationsMapCollector(collector))
}
