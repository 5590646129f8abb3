/*
 * Exposes an untyped source as a flow of Project lists, converting each emission through
 * RepositoryLoadProjectsMapCollector.
 */
package com.weltera.repository

import app.timeentry2.Project
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RepositoryLoadProjectsMapFlow(private val source: Flow<Any?>) : Flow<List<Project>> {
    override suspend fun collect(collector: FlowCollector<List<Project>>) {
        source.collect(RepositoryLoadProjectsMapCollector(collector))
    }
}
