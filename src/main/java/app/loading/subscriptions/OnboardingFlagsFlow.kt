/*
 * Provides a flow of the onboarding hint events that should be shown right now. Each value from
 * source is checked against a fixed list of candidate events through shouldShowHint, and the
 * events that pass are emitted as a set. Nothing is cached, so every collection runs its own
 * mapping over source.
 */
package app.loading.subscriptions

import app.timeentry2.AnalyticsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import onboarding.OnboardingHintVisibilityParameters
import onboarding.shouldShowHint
import repository.DerivedState

class OnboardingFlagsFlow(
    private val source: DerivedState<OnboardingHintVisibilityParameters>
) : Flow<Set<AnalyticsEvent>> {

    /**
     * Each call to collect starts a separate collection of source, so two collectors observe
     * source independently.
     */
    override suspend fun collect(collector: FlowCollector<Set<AnalyticsEvent>>) = source.map(::extractFlags).collect(collector)

    private fun extractFlags(onboardingHintVisibilityParameters: OnboardingHintVisibilityParameters): Set<AnalyticsEvent> {
        // Sixteen candidates: ten tap, badge and banner events plus six widget pinning events. The
        // list is rebuilt on every emission, and its order is lost after toSet.
        val allHelpEvents: List<AnalyticsEvent> = listOf(
            AnalyticsEvent.TapEvent.TapRunningTimeEntryEvent,
            AnalyticsEvent.TapEvent.TapToStartTimerEvent,
            AnalyticsEvent.TapEvent.TapToAddProjectChipEvent,
            AnalyticsEvent.TapEvent.TapToChangeProjectChipEvent,
            AnalyticsEvent.TapEvent.TapToStopTimerEvent,
            AnalyticsEvent.BadgeEvent.SettingsBadgeEvent,
            AnalyticsEvent.BadgeEvent.ReportsBadgeEvent,
            AnalyticsEvent.BadgeEvent.CalendarBadgeEvent,
            AnalyticsEvent.BadgeEvent.TimerBadgeEvent,
            AnalyticsEvent.InviteBannerEvent,
        ) +
                listOf(
                    AnalyticsEvent.WidgetPinningEvent.WidgetPinningFavoritesEvent,
                    AnalyticsEvent.WidgetPinningEvent.WidgetPinningTimerEvent,
                    AnalyticsEvent.WidgetPinningEvent.WidgetPinningReportsEvent,
                    AnalyticsEvent.WidgetPinningEvent.WidgetPinningTrackedTimeEvent,
                    AnalyticsEvent.WidgetPinningEvent.WidgetPinningSuggestionsEvent,
                    AnalyticsEvent.WidgetPinningEvent.WidgetPinningBillableEvent,
                )
        // When no candidate passes shouldShowHint, an empty set is still emitted.
        return allHelpEvents.filter { shouldShowHint(it, onboardingHintVisibilityParameters) }.toSet()
    }
}
