/*
 * Adapts a collector of permission requests so it can receive settings states, mapping each state
 * to a request that carries its local exact-alarm flag.
 */
package app.settings.ui2

import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsState

internal class ScheduleExactAlarmsPermissionRequestCollector<T>(
    private val downstream: FlowCollector<ScheduleExactAlarmsPermissionRequest>
) : FlowCollector<T> {
    /**
     * Each value is cast to SettingsState, so T must be SettingsState at runtime.
     */
    override suspend fun emit(value: T) {
        downstream.emit(
            ScheduleExactAlarmsPermissionRequest(
                shouldRequest = (value as SettingsState).localState.shouldRequestScheduleExactAlarmsPermission
            )
        )
    }
}
