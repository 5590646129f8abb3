/*
 * Exposes an untyped source as a flow of Task lists, converting each emission with
 * RepositoryLoadTasksMapCollector.
 */
package com.weltera.repository

import app.timeentry2.Task
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RepositoryLoadTasksMapFlow(private val source: Flow<Any?>) : Flow<List<Task>> {
    override suspend fun collect(collector: FlowCollector<List<Task>>) {
        source.collect(RepositoryLoadTasksMapCollector(collector))
    }
}
