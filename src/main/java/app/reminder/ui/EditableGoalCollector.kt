package app.reminder.ui

import addedit.goal.AddEditGoalState
import app.timeentry2.EditableGoal
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that passes the editable goal of each state downstream.
 */
class EditableGoalCollector(
    private val downstream: FlowCollector<EditableGoal>,
) : FlowCollector<AddEditGoalState> {
    /**
     * Forwards every state unchanged in order, including repeats of an identical goal; no
     * deduplication happens here.
     */
    override suspend fun emit(value: AddEditGoalState) {
        downstream.emit(value.editableGoal)
    }
}
