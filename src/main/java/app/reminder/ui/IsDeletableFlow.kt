package app.reminder.ui

import addedit.goal.AddEditGoalState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that tells whether the edited goal can be deleted.
 */
class IsDeletableFlow(
    private val source: Flow<AddEditGoalState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { state ->
            val isDeletable = state.isEditing && state.editableGoal.isDeletable
            collector.emit(isDeletable)
        }
    }
}
