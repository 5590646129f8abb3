/*
 * Maps a tap on a project suggestion to ToggleTaskSuggestionsTapped and dispatches it to the store
 * inside AutocompleteActionHandling.
 */
package com.weltera.timer.favorite.create.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.weltera.komposable.architecture.Store
import com.weltera.models.common.AutocompleteSuggestion
import app.autocomplete.AutocompleteAction
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction
import com.weltera.timer.favorite.create.domain.CreateFavoriteState

@Composable
internal fun rememberOnProjectSuggestionTappedHandler(
    store: Store<CreateFavoriteState, CreateFavoriteAction>
): (AutocompleteSuggestion.StartEditSuggestions.Project) -> Unit {
    // Only the project's id is forwarded and the rest of the suggestion is dropped, so the store
    // identifies the project by id alone.
    return remember(store) {
        { projectSuggestion: AutocompleteSuggestion.StartEditSuggestions.Project ->
            store.dispatch(
                CreateFavoriteAction.AutocompleteActionHandling(
                    AutocompleteAction.ToggleTaskSuggestionsTapped(projectSuggestion.project.id)
                )
            )
        }
    }
}
