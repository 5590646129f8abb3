/*
 * Emits the editable goal name for each state that UnfilteredStateFlow lets through, so states
 * with nameChangedByUser set produce no name.
 */
package app.reminder.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that extracts goal name.
 */
class GoalNameFlow(
    private val source: UnfilteredStateFlow,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { state ->
            collector.emit(state.editableGoal.name)
        }
    }
}
