/*
 * Turns the stream of app states into SuggestionsLoaded actions. States are dropped while the app
 * is paused, stopped or destroyed, and until preferences show suggestions turned off or both time
 * entries and preferences are loaded. Each remaining state becomes a SuggestionsResult or null,
 * and only a changed result leads to a fetch on the io dispatcher. A suggestion list is emitted,
 * wrapped as Loaded, only when it differs from the previous one.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import com.weltera.domain.loading.LoadingAction
import com.weltera.domain.reducers.LifecycleState
import com.weltera.komposable.architecture.Subscription
import com.weltera.komposable.scope.DispatcherProvider
import app.suggestions.SuggestionsResult
import app.timeentry2.pendingTimeEntryIds
import com.weltera.timer.suggestions.domain.SuggestionProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import loadable.Loadable
import loadable.loadedMapOrEmpty

class LoadSuggestionsSubscription(
    private val suggestionsFetcher: SuggestionProvider,
    private val environment: DispatcherProvider
): Subscription<AppState, AppAction> {

    /**
     * suggestionsResult gives null when suggestions are off, the user is not Loaded, or no
     * workspace id is found. Otherwise it takes the user's default workspace or, if that is null,
     * the first workspace in the loaded map: with no default and workspaces 5 and 7 it picks 5.
     * Equal results are not fetched again.
     */
    override fun subscribe(state: Flow<AppState>): Flow<AppAction> =
        // States that arrive while the app is in the background are skipped.
        state.filter { it.lifecycleState !in inactiveLifecycleStates }
            .filter {
                (it.userPreferences.value?.showSuggestionsEnabled == false) ||
                    (it.timeEntries is Loadable.Loaded && it.userPreferences is Loadable.Loaded)
            }
            .map { suggestionsResult(it) }
            .distinctUntilChanged()
            .map { result ->
                result?.user to
                    if (result == null) {
                        // A null result yields an empty list without calling the provider, so
                        // turning suggestions off clears any suggestions already shown.
                        emptyList()
                    } else {
                        // The fetch suspends this map step, so the next result is handled only
                        // after it returns.
                        withContext(environment.io) { suggestionsFetcher.getSuggestions(result) }
                    }
            }
            .distinctUntilChangedBy { it.second }
            .map { (_, suggestions) ->
                AppAction.Loading(LoadingAction.SuggestionsLoaded(Loadable.Loaded(suggestions)))
            }

    private val inactiveLifecycleStates =
        setOf(LifecycleState.Paused, LifecycleState.Stopped, LifecycleState.Destroyed)

    // We disable all this state wrangling in here when the user has opted out of Suggestions.
    // In doing so, we prevent ANY other loading or computing tasks associated with Suggestions.
    private fun suggestionsResult(state: AppState) =
        state.userPreferences.value?.showSuggestionsEnabled
            ?.takeIf { it }
            ?.let { state.user as? Loadable.Loaded }
            ?.let { (user) ->
                user.defaultWorkspaceId
                    ?: state.workspaces
                        .loadedMapOrEmpty()
                        .values
                        .elementAtOrNull(0)
                        ?.id
            }
            ?.let { workspaceId ->
                SuggestionsResult(
                    workspaceId,
                    (state.user as Loadable.Loaded).value,
                    state.timeEntries.loadedMapOrEmpty(),
                    state.entitiesPendingDeletion.pendingTimeEntryIds() + state.timeEntriesDeleted,
                    state.projects.loadedMapOrEmpty(),
                    state.clients.loadedMapOrEmpty(),
                    state.tasks.loadedMapOrEmpty(),
                    state.calendarEvents
                )
            }
}
