/*
 * A DataState flow whose collector for the Loadable upstream depends on kind: 0 wraps values as
 * CalendarsLoaded through MappingCollector, and any other value goes through EditableGoalFlow.
 */
package app.loading.subscriptions

import app.reminder.ui.EditableGoalFlow
import app.state.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import loadable.Loadable

class TransformingFlow(private val upstream: Flow<Loadable<Any?>>, private val kind: Int) : Flow<DataState> {
    override suspend fun collect(collector: FlowCollector<DataState>) {
        when (kind) {
            0 -> upstream.collect(MappingCollector(collector))
            else -> upstream.collect(EditableGoalFlow(collector))
        }
    }
}
