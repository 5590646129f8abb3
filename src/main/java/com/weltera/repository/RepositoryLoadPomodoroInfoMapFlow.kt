/*
 * Adapts an untyped source flow into a flow of PomodoroInfo by collecting the source through
 * RepositoryLoadPomodoroInfoMapCollector.
 */
package com.weltera.repository

import app.timeentry2.PomodoroInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RepositoryLoadPomodoroInfoMapFlow(private val source: Flow<Any?>) : Flow<PomodoroInfo?> {
    override suspend fun collect(collector: FlowCollector<PomodoroInfo?>) {
        source.collect(RepositoryLoadPomodoroInfoMapCollector(collector))
    }
}
