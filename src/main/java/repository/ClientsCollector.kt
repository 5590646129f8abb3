/*
 * Converts each emitted list of database clients into client models via toWorkspaceSettings and
 * forwards the mapped list downstream.
 */
package repository

import app.mapper.toWorkspaceSettings
import app.model.DatabaseClient
import app.timeentry2.Client
import kotlinx.coroutines.flow.FlowCollector

class ClientsCollector<T>(
    private val collector: FlowCollector<List<Client>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The upstream must emit lists of DatabaseClient; the cast makes value usable as such a
        // list.
        value as List<DatabaseClient>
        collector.emit(value.map { it.toWorkspaceSettings() })
    }
}
