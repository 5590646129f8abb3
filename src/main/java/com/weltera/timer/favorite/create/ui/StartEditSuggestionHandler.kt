/*
 * Produces a callback that passes a tapped start/edit suggestion to the store unchanged, as
 * AutocompleteSuggestionTapped inside AutocompleteActionHandling.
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
internal fun rememberOnStartEditSuggestionTappedHandler(
    store: Store<CreateFavoriteState, CreateFavoriteAction>
): (AutocompleteSuggestion.StartEditSuggestions) -> Unit {
    // Unlike the project handler, this one passes the whole suggestion object. Like the other
    // handlers here, it is keyed on store.
    return remember(store) {
        { startEditSuggestion: AutocompleteSuggestion.StartEditSuggestions ->
            store.dispatch(
                CreateFavoriteAction.AutocompleteActionHandling(
                    AutocompleteAction.AutocompleteSuggestionTapped(
                        startEditSuggestion
                    )
                )
            )
        }
    }
}
