/*
 * Converts each upstream DatabaseTask list to Task models in the same order for the wrapped
 * collector.
 */
package com.weltera.repository

import com.weltera.database.models.DatabaseTask
import app.timeentry2.Task
import com.weltera.repository.extensions.toModel
import kotlinx.coroutines.flow.FlowCollector

class RepositoryLoadTasksMapCollector(private val collector: FlowCollector<List<Task>>) :
    FlowCollector<Any?> {
    /**
     * A non-list value throws ClassCastException.
     */
    override suspend fun emit(value: Any?): Unit =
        collector.emit((value as List<DatabaseTask>).map { it.toModel() })
}
