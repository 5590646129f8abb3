/*
 * Wraps a database goal flow so collecting it yields goal model lists converted by GoalsCollector.
 */
package repository

import app.model.DatabaseGoal
import app.timeentry2.Goal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GoalsFlow(
    private val upstream: Flow<List<DatabaseGoal>>,
) : Flow<List<Goal>> {
    override suspend fun collect(collector: FlowCollector<List<Goal>>) {
        // Collecting this flow starts a new collection of the upstream each time.
        upstream.collect(GoalsCollector(
            collector,
        ))
    }
}
