/*
 * Maps each goal-edit state to its confirmable action. Each collect re-collects source, and
 * repeated values pass through unfiltered.
 */
package app.reminder.ui

import addedit.goal.AddEditGoalState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmableActionFlow(
  private val source: Flow<AddEditGoalState>,
) : Flow<AddEditGoalState.ConfirmableAction?> {
  override suspend fun collect(collector: FlowCollector<AddEditGoalState.ConfirmableAction?>) {
    source.collect { collector.emit(it.confirmableAction) }
  }
}
