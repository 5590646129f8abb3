/*
 * Builds the create-favorite suggestions view state from the store's state flow. Three flows are
 * derived from it: suggestion rows mapped through the mapper, the confirmable autocomplete action,
 * and the entity maps packed into SuggestionEntities. These are combined into one view state, and
 * defaultViewState supplies an empty one.
 */
package app.favorite

import app.autocomplete.AutocompleteState
import app.autocomplete.ListItemMapper
import app.favorites.CreateFavoriteState
import app.favorites.StartEditAction
import app.flow.combine
import app.flow.derivedState
import app.project.effects.SuggestionEntities
import app.redux.ScopableStore
import app.suggestions.mapSuggestions
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import loadable.Loadable
import loadable.ViewStateHolder

class CreateFavoritePageSuggestionsViewModel(
    store: ScopableStore<CreateFavoriteState, StartEditAction>,
    mapper: ListItemMapper
) : ViewModel(), ViewStateHolder<CreateFavoritePageSuggestionsViewState> {

    /**
     * Reads only autocompleteConfirmableAction from each store state and passes it through
     * derivedState before it joins the combined view state.
     */
    private val confirmation: Flow<AutocompleteState.AutocompleteAction?> =
        store.state.map { it.autocompleteConfirmableAction }.derivedState()

    /**
     * The three flows are passed in the same order as the view state constructor's parameters:
     * rows, confirmation, entities. SuggestionEntities is also built positionally, so its argument
     * order must follow its parameters.
     */
    private val derivedViewState: Flow<CreateFavoritePageSuggestionsViewState> = combine(
        mapSuggestions(store.state, mapper),
        confirmation,
        store.state.map { state ->
            SuggestionEntities(
                state.tags,
                state.tasks,
                state.clients,
                state.projects,
                state.timeEntries,
                state.workspaces,
                state.teamMembers,
                state.userGroups,
                state.user
            )
        },
        ::CreateFavoritePageSuggestionsViewState
    )

    override val viewStateFlow: kotlinx.coroutines.flow.Flow<CreateFavoritePageSuggestionsViewState>
        get() = derivedViewState

    /**
     * Every entity map is empty and the user is Loadable.Uninitialized, so the default holds no
     * suggestions and no confirmation.
     */
    override val defaultViewState: CreateFavoritePageSuggestionsViewState =
        CreateFavoritePageSuggestionsViewState(
            suggestions = emptyList(),
            confirmation = null,
            suggestionsEntities = SuggestionEntities(
                tagState = emptyMap(),
                taskState = emptyMap(),
                clientState = emptyMap(),
                projectState = emptyMap(),
                timeEntryState = emptyMap(),
                workspaceState = emptyMap(),
                teamMemberState = emptyMap(),
                userGroupState = emptyMap(),
                user = Loadable.Uninitialized
            )
        )
}
