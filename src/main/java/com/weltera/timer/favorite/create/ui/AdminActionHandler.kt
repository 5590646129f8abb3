/*
 * Builds a callback that takes an admin action and the suggestion it targets, wraps both in
 * AutocompleteSuggestionAdminActionTapped, nests that in AutocompleteActionHandling and dispatches
 * the result to the create-favorite store.
 */
package com.weltera.timer.favorite.create.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.weltera.komposable.architecture.Store
import com.weltera.models.common.AutocompleteSuggestion
import app.autocomplete.AutocompleteAction
import app.autocomplete.AutocompleteAction.Companion.AutocompleteSuggestionAdminAction
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction
import com.weltera.timer.favorite.create.domain.CreateFavoriteState

@Composable
internal fun rememberAutocompleteSuggestionAdminActionHandler(
    store: Store<CreateFavoriteState, CreateFavoriteAction>
): (
    AutocompleteSuggestionAdminAction,
    AutocompleteSuggestion.StartEditSuggestions
) -> Unit {
    // Keyed on store, so recompositions get back the same lambda instance until a different store
    // is passed in, which keeps the callback's identity stable for the composables that receive
    // it.
    return remember(store) {
        { action: AutocompleteSuggestionAdminAction,
          startEditSuggestion: AutocompleteSuggestion.StartEditSuggestions ->
            store.dispatch(
                CreateFavoriteAction.AutocompleteActionHandling(
                    AutocompleteAction.AutocompleteSuggestionAdminActionTapped(
                        action,
                        startEditSuggestion
                    )
                )
            )
        }
    }
}
