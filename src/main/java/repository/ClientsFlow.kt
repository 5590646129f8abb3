/*
 * Wraps a database client flow so collecting it yields mapped client lists, with ClientsCollector
 * doing the per-emission conversion.
 */
package repository

import app.model.DatabaseClient
import app.timeentry2.Client
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClientsFlow(
    private val upstream: Flow<List<DatabaseClient>>,
) : Flow<List<Client>> {
    override suspend fun collect(collector: FlowCollector<List<Client>>) {
        // Each collect call starts a separate upstream collection that suspends until the upstream
        // completes.
        upstream.collect(ClientsCollector(
            collector,
        ))
    }
}
