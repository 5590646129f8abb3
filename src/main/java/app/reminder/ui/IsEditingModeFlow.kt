/*
 * Emits the isEditing flag of every source state, one value per state, including repeats of an
 * unchanged flag.
 */
package app.reminder.ui

import addedit.goal.AddEditGoalState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that extracts edit mode flag.
 */
class IsEditingModeFlow(
    private val source: Flow<AddEditGoalState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { state ->
            collector.emit(state.isEditing)
        }
    }
}
