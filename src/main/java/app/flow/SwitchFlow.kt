/*
 * Cold flow that turns each AppState into an optional AnalyticsEvent, with index choosing which
 * collector adapts the source: 0 uses TogglAppMapCollector, and any other value uses
 * TabPreferenceFlow.
 */
package app.flow

import app.action.AppState
import app.timeentry2.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import repository.TabPreferenceFlow

class SwitchFlow(
        private val source: Flow<AppState>,
        private val index: Int
) : Flow<AnalyticsEvent?> {

    // The index selects which collector wraps the downstream collector
    override suspend fun collect(collector: FlowCollector<AnalyticsEvent?>) = when (index) {
        0 -> source.collect(TogglAppMapCollector(collector))
        else -> source.collect(TabPreferenceFlow(collector))
    }

}
