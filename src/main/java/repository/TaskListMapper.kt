/*
 * Converts each emitted list of database tasks into task models, one per element, keeping the
 * order and size.
 */
package repository

import app.mapper.toTaskModel
import app.model.DatabaseTask
import kotlinx.coroutines.flow.FlowCollector

internal class TaskListMapper(private val downstream: FlowCollector<List<Task>>) : FlowCollector<List<DatabaseTask>> {
    override suspend fun emit(value: List<DatabaseTask>) {
        downstream.emit(value.map { it.toTaskModel() })
    }
}
