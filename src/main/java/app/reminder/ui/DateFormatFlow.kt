/*
 * Maps each goal-editing state from the source flow to its date format preference, emitting null
 * whenever the preferences holder currently has no value.
 */
package app.reminder.ui

import addedit.goal.AddEditGoalState
import app.timeentry2.DateFormatOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that extracts date format preference.
 */
class DateFormatFlow(
    private val source: Flow<AddEditGoalState>,
) : Flow<DateFormatOption?> {
    override suspend fun collect(collector: FlowCollector<DateFormatOption?>) {
        source.collect { state ->
            collector.emit(state.preferences.value?.dateFormat)
        }
    }
}
