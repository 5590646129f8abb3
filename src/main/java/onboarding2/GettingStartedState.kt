/*
 * Holds everything the getting-started loader and reducer read: the loadable user, workspaces and
 * entries, deletion state, preferences, feature config and usage counts, the two gating flags, the
 * local expand flag and the back stack.
 */
package onboarding2

import app.destination.Destination
import app.timeentry2.AppEvent
import app.timeentry2.FeatureConfig
import app.timeentry2.FeatureUsageTrackData
import app.timeentry2.PendingState
import app.timeentry2.TimeEntry
import app.timeentry2.User
import app.timeentry2.UserPreferences
import app.timeentry2.Workspace
import loadable.Loadable
import navigation.pop
import navigation.deeplink.BackStackState

data class GettingStartedState(
    val user: Loadable<User>,
    val workspaces: Loadable<Map<Workspace.LocalId, Workspace>>,
    val timeEntries: Loadable<Map<TimeEntry.LocalId, TimeEntry>>,
    val entitiesPendingDeletion: PendingState,
    val entriesDeleted: Set<TimeEntry.LocalId>,
    val userPreferences: Loadable<UserPreferences>,
    val featureConfig: FeatureConfig?,
    val featureUsageData: Map<AppEvent, FeatureUsageTrackData>,
    val accountWasBlank: Boolean,
    val isGettingStartedEnabled: Boolean,
    val localState: LocalState,
    override val backStack: List<Destination>,
) : BackStackState {
    /**
     * Back stack changes go through copy, so every other field keeps its value.
     */
    override fun withBackStack(backstack: List<Destination>) = copy(
        backStack = backstack,
    )

    override fun popBackStack() = withBackStack(
        backstack = backStack.pop(),
    )

    /**
     * Defaults to collapsed.
     */
    data class LocalState(
        val isExpanded: Boolean = false,
    )
}
