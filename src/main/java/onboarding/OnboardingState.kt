package onboarding

import app.destination.Destination
import app.timeentry2.AnalyticsEvent
import app.timeentry2.AppEvent
import app.timeentry2.FeatureUsageTrackData
import app.timeentry2.User
import app.timeentry2.Workspace
import app.timeentry2.WorkspaceId
import loadable.Loadable

/**
 * The part of the app state onboarding reads. Active hints are kept in two sets, one loaded and
 * one set by hand, so each source can change without overwriting the other.
 */
data class OnboardingState(
    val loadedActiveOnboardingHints: Set<AnalyticsEvent>,
    val manuallySetActiveOnboardingHints: Set<AnalyticsEvent>,
    val workspaces: Map<WorkspaceId, Workspace>,
    val user: Loadable<User>,
    val featureUsageTrackedData: Map<AppEvent, FeatureUsageTrackData>,
    val accountWasBlank: Boolean,
    val backStack: List<Destination>,
)
