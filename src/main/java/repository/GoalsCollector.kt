/*
 * Maps each emitted list of database goals to dashboard goal models and forwards the whole list
 * downstream.
 */
package repository

import app.mapper.toDashboardModel
import app.model.DatabaseGoal
import app.timeentry2.Goal
import kotlinx.coroutines.flow.FlowCollector

class GoalsCollector<T>(
    private val collector: FlowCollector<List<Goal>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream emissions must be lists of DatabaseGoal for this cast and the mapping to work.
        value as List<DatabaseGoal>
        collector.emit(value.map { it.toDashboardModel() })
    }
}
