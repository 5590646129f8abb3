/*
 * Bundles every input that shouldShowHint reads, so each hint rule, including its nested checks of
 * other hints, sees one snapshot taken at now.
 */
package onboarding

import app.destination.Destination
import app.timeentry2.AnalyticsEvent
import java.time.OffsetDateTime

/**
 * A hint listed in seenHints is rejected before any other rule runs.
 */
data class OnboardingHintVisibilityParameters(
    val seenHints: Set<AnalyticsEvent>,
    val onboardingHistory: OnboardingHistory,
    val navigationHistory: Set<Class<out Destination>>,
    val now: OffsetDateTime,
    val stateSources: OnboardingAppStateVisibilitySources,
    val widgetCounts: InstalledWidgetCounts,
)
