/*
 * Maps a flow of settings states to notification permission requests. Collecting this flow
 * collects the upstream through a MappingCollector, which turns each state into a request and
 * emits it downstream. Each upstream state yields one request, repeated values included.
 */
package app.settings.ui2

import app.settings.SettingsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// CLASS: NotificationPermissionFlow
internal class NotificationPermissionFlow(
    private val upstream: Flow<SettingsState>
) : Flow<NotificationPermissionRequest> {
    override suspend fun collect(collector: FlowCollector<NotificationPermissionRequest>) {
        val mapping = MappingCollector(collector)
        upstream.collect(mapping)
    }

    // CLASS: MappingCollector
    class MappingCollector(
        private val downstream: FlowCollector<NotificationPermissionRequest>
    ) : FlowCollector<SettingsState> {
        override suspend fun emit(value: SettingsState) {
            val state: SettingsState = value
            // Both request fields are read from the state's localState: the flag saying whether to
            // ask, and the follow-up action.
            downstream.emit(
                NotificationPermissionRequest(state.localState.shouldRequestNotificationPermission, state.localState.followUpActionWhenReceivingNotificationPermission)
            )
        }
    }
}
