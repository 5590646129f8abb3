/*
 * Forwards source states unchanged but drops every state whose nameChangedByUser flag is true, and
 * GoalNameFlow reads names only through this filter.
 */
package app.reminder.ui

import addedit.goal.AddEditGoalState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that filters state based on nameChangedByUser flag.
 */
class UnfilteredStateFlow(
    private val source: Flow<AddEditGoalState>,
) : Flow<AddEditGoalState> {
    override suspend fun collect(collector: FlowCollector<AddEditGoalState>) {
        source.collect { state ->
            if (!state.nameChangedByUser) {
                collector.emit(state)
            }
        }
    }
}
