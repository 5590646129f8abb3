package app.flow

import app.action.AppState
import app.timeentry2.AnalyticsEvent
import kotlinx.coroutines.flow.FlowCollector

class TogglAppMapCollector(private val upstream: FlowCollector<AnalyticsEvent?>) : FlowCollector<AppState> {

    // Forwards the first active badge hint that is not the settings badge
    override suspend fun emit(value: AppState) {
        // Always emits once per state, sending null when no matching hint exists.
        upstream.emit(
            value.loadedActiveOnboardingHints
                .filterNot { it is AnalyticsEvent.BadgeEvent.SettingsBadgeEvent }
                .filterIsInstance<AnalyticsEvent.BadgeEvent>()
                .firstOrNull()
        )
    }
}
