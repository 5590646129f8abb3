/*
 * Gives composables a function that wraps any AutocompleteAction in AutocompleteActionHandling,
 * which fits it to the create-favorite store's action type, and dispatches it.
 */
package com.weltera.timer.favorite.create.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.weltera.komposable.architecture.Store
import app.autocomplete.AutocompleteAction
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction
import com.weltera.timer.favorite.create.domain.CreateFavoriteState

@Composable
internal fun rememberAutocompleteActionDispatcher(
    store: Store<CreateFavoriteState, CreateFavoriteAction>
): (AutocompleteAction) -> Unit {
    // Remembered per store, so a new lambda is created only when the store changes.
    return remember(store) {
        { action: AutocompleteAction ->
            store.dispatch(CreateFavoriteAction.AutocompleteActionHandling(action))
        }
    }
}
