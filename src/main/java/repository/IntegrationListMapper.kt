/*
 * Collects each list of database calendar integrations, builds a new list of
 * ExternalCalendarIntegration in the same order and size, and emits it downstream within the same
 * call. An empty input list emits an empty list.
 */
package repository

import Og.p_2
import app.model.DatabaseExternalCalendarIntegration
import app.timeentry2.ExternalCalendarIntegration
import kotlinx.coroutines.flow.FlowCollector

internal class IntegrationListMapper(private val downstream: FlowCollector<List<ExternalCalendarIntegration>>, ) : FlowCollector<List<DatabaseExternalCalendarIntegration>> {

    override suspend fun emit(value: List<DatabaseExternalCalendarIntegration>, ) {
        val integrations = value
        val destination = ArrayList<ExternalCalendarIntegration>(p_2.w(integrations, 10))
        for (integration in integrations) {
            // Only serverId, email and provider are carried over, so any other database field is
            // dropped here.
            destination.add(ExternalCalendarIntegration(serverId = integration.serverId, email = integration.email, provider = integration.provider))

        }

        val emitResult = destination.let {
            val emitted = downstream.emit(it )
            emitted
        }

    }

}
