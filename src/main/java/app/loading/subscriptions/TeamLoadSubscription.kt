/*
 * Keeps the team of each known workspace loaded while a user is present. App state is reduced to
 * the set of workspaces and the user, and a new load starts only when that set or the presence of
 * a user changes. flatMapLatest cancels the load in progress whenever that happens. Each
 * accumulated map is sent as a TeamLoaded action, with null workspace ids dropped.
 */
package app.loading.subscriptions

import app.action.AppAction
import com.weltera.komposable.architecture.Subscription
import app.action.AppState
import app.state.DataState
import app.timeentry2.Team
import app.timeentry2.User
import app.timeentry2.Workspace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import app.sync.api.EstimateRepository

class TeamLoadSubscription(
    private val teamRepository: EstimateRepository
) : Subscription<AppState, AppAction> {

    override fun subscribe(state: Flow<AppState>): Flow<AppAction> = state.map { appState ->
        val workspaces = appState.workspaces.value ?: emptyMap()
        val user: User? = appState.user.value
        // Using a set makes the comparison ignore map keys and order; a user that changes but
        // stays non-null does not restart loading.
        Pair(workspaces.values.toSet(), user)
    }.distinctUntilChangedBy { (workspaces, user) -> workspaces to (user != null) }
        .flatMapLatest { (workspaces, user) ->
            when {
                // Both conditions are needed: with two workspaces and no user, one empty map is
                // emitted, so TeamLoaded carries no teams.
                workspaces.isNotEmpty() && user != null -> workspaceTeamsFlow(workspaces)
                else -> flow { emit(emptyMap<Workspace.LocalId?, Team>()) }
            }
        }.map { teams -> AppAction.DataStateAction(DataState.TeamLoaded(teams.filterKeys { it != null }.mapKeys { it.key!! })) }

    // Loads the team of every workspace concurrently and collects the results into one map
    private fun workspaceTeamsFlow(workspaces: Set<Workspace>): Flow<Map<Workspace.LocalId?, Team>> =
        workspaces.asFlow()
            .map { it.id }
            .flatMapMerge { workspaceId -> teamRepository.getEstimate(workspaceId).map { team -> workspaceId to team } }
            .scan(emptyMap<Workspace.LocalId?, Team>()) { teams, selection -> workspaceTeams(teams, selection) }
}
