/*
 * Maps each emitted list of database clients to model clients and forwards it downstream.
 */
package com.weltera.repository

import app.timeentry2.Client
import com.weltera.database.models.DatabaseClient
import com.weltera.repository.extensions.toModel
import kotlinx.coroutines.flow.FlowCollector

class LoadClientsMapCollector(private val collector: FlowCollector<List<Client>>) : FlowCollector<List<DatabaseClient>> {
    override suspend fun emit(value: List<DatabaseClient>) {
        // Order and size are kept, and an empty list still emits.
        collector.emit(value.map { it.toModel() })
    }
}
