/*
 * Wraps a database client flow so that collectors receive model clients, subscribing to the source
 * afresh on every collect.
 */
package com.weltera.repository

import app.timeentry2.Client
import com.weltera.database.models.DatabaseClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadClientsMapFlow(
    private val source: Flow<List<DatabaseClient>>
) : Flow<List<Client>> {
    override suspend fun collect(collector: FlowCollector<List<Client>>) =
        source.collect(LoadClientsMapCollector(collector))
}
