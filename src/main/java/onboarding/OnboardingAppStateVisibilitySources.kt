/*
 * Holds one snapshot of app state (navigation, hints, preferences, stored entities and lifecycle)
 * as a single value that compares by all its constructor fields.
 */
package onboarding

import app.destination.Destination
import com.weltera.domain.reducers.LifecycleState
import app.timeentry2.AnalyticsEvent
import app.timeentry2.AppEvent
import app.timeentry2.FeatureUsageTrackData
import app.timeentry2.Favorite
import app.timeentry2.Organization
import app.timeentry2.TimeEntry
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import com.weltera.models.extensions.isPro

data class OnboardingAppStateVisibilitySources(
  val rootTab: Destination,
  val activeHints: Set<AnalyticsEvent>,
  val backStack: List<Destination>,
  val isOnPomodoroPage: Boolean,
  val userPreferences: UserPreferences,
  val timeEntries: Map<TimeEntry.LocalId, TimeEntry>,
  val favorites: Map<Favorite.LocalId, Favorite>,
  val organizations: Map<Organization.OrganizationLocalId, Organization>,
  val workspaces: Map<Workspace.LocalId, Workspace>,
  val lifecycleState: LifecycleState,
  val featureUsageHistory: Map<AppEvent, FeatureUsageTrackData>
) {
  /**
   * Computed once when built: true if any workspace passes isPro(), false when workspaces is
   * empty; equals ignores it, and copy recomputes it.
   */
  val anyWorkspaceFlagged = workspaces.values.any { it.isPro() }
}
