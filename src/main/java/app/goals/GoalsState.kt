/*
 * Holds the goals screen state: goals keyed by local id inside a Loadable, pending deletions,
 * preferences, the shared time-entry state, and the navigation back stack. As a BackStackState it
 * rebuilds itself with a new stack through copy, so each navigation change yields a new state
 * object rather than editing this one.
 */
package app.goals

import app.destination.Destination
import app.timeentry2.FeatureConfig
import app.timeentry2.Goal
import app.timeentry2.PendingState
import app.timeentry2.TimeEntry
import app.timeentry2.UserPreferences
import app.timeentry3.TimeEntryState
import loadable.Loadable
import navigation.deeplink.BackStackState
import navigation.pop
import com.weltera.common.feature.navigation.ExternalLocation

data class GoalsState(
    val goals: Loadable<Map<Goal.LocalId, Goal>>,
    val entitiesPendingDeletion: PendingState,
    val timeEntriesDeleted: Set<TimeEntry.LocalId>,
    val externalLocationToShow: ExternalLocation?,
    val preferences: Loadable<UserPreferences>,
    val featureConfig: FeatureConfig?,
    val timeEntryState: TimeEntryState,
    override val backStack: List<Destination>,
) : BackStackState {
    override fun withBackStack(backStack: List<Destination>): GoalsState =
        copy(backStack = backStack)

    /**
     * Removes the top destination via pop, whose behaviour on an empty stack decides what happens
     * at the root.
     */
    override fun popBackStack(): GoalsState = withBackStack(backStack.pop())

    /**
     * Left empty; extension functions can attach to GoalsState.Companion.
     */
    companion object
}
