/*
 * Flow adapter that emits only the localState.shouldOpenAppSettings flag for each settings state.
 * Each collect call subscribes to the upstream flow again through a fresh SettingsFlowCollector.
 */
package app.settings.ui3

import app.settings.SettingsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsFlowMapper(
    private val flow: Flow<SettingsState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(SettingsFlowCollector(collector = collector))
    }

    private class SettingsFlowCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<SettingsState> {
        override suspend fun emit(value: SettingsState) {
            collector.emit(value.localState.shouldOpenAppSettings)
        }
    }
}
