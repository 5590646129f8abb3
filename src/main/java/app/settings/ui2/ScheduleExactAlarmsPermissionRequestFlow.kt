/*
 * Derives a stream of permission requests from a stream of settings states. Collecting it collects
 * the source once and maps every emitted state through
 * ScheduleExactAlarmsPermissionRequestCollector.
 */
package app.settings.ui2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsState

class ScheduleExactAlarmsPermissionRequestFlow(private val otherFlow: Flow<SettingsState>) :
    Flow<ScheduleExactAlarmsPermissionRequest> {
    override suspend fun collect(collector: FlowCollector<ScheduleExactAlarmsPermissionRequest>) {
        otherFlow.collect(ScheduleExactAlarmsPermissionRequestCollector(collector))
    }
}
