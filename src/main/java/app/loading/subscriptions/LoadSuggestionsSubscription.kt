package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.scope.DispatcherProvider
import app.lifecycle.isInactive
import app.redux.StateProjection
import app.state.DataState
import app.suggestions.DefaultSuggestionSource
import app.suggestions.SuggestionSource
import app.suggestions.SuggestionsResult
import app.timeentry2.pendingTimeEntryIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import loadable.Loadable
import loadable.loadedMapOrEmpty
import repository.switchStatesIf

/**
 * Projects app state into SuggestionsLoaded actions while the lifecycle is active.
 */
class LoadSuggestionsSubscription(
    suggestionsFetcher: DefaultSuggestionSource,
    private val environment: DispatcherProvider
): StateProjection {
    /**
     * Stored under the SuggestionSource interface, so only fetchSuggestions is used here.
     */
    private val suggestionsFetcher: SuggestionSource = suggestionsFetcher

    /**
     * Passes a state when suggestions are turned off, so the empty list is emitted, or when both
     * time entries and preferences are loaded. It never fetches from partial data.
     */
    override fun project(state: Flow<AppState>): Flow<AppAction> =
        state.switchStatesIf { !isInactive(it.lifecycleState) }
            .filter {
                (it.userPreferences.value?.showSuggestionsEnabled == false) ||
                    (it.timeEntries is Loadable.Loaded && it.userPreferences is Loadable.Loaded)
            }
            .map { suggestionsResult(it) }
            .distinctUntilChanged()
            .map { result ->
                result?.user to
                    if (result == null) {
                        // Suggestions are off or no workspace could be found, so an empty list
                        // clears any earlier suggestions.
                        emptyList()
                    } else {
                        // Fetching runs on the io dispatcher; distinctUntilChanged above skips a
                        // refetch when the inputs have not changed.
                        withContext(environment.io) { suggestionsFetcher.fetchSuggestions(result) }
                    }
            }
            .distinctUntilChangedBy { it.second }
            .map { (_, suggestions) ->
                AppAction.DataStateAction(DataState.SuggestionsLoaded(Loadable.Loaded(suggestions)))
            }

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
