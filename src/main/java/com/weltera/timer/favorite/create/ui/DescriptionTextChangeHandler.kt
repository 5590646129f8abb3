/*
 * Turns description edits into store actions. Each text change is sent, together with its
 * selection, as DescriptionEntered wrapped in AutocompleteActionHandling.
 */
package com.weltera.timer.favorite.create.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextRange
import com.weltera.komposable.architecture.Store
import app.autocomplete.AutocompleteAction
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction
import com.weltera.timer.favorite.create.domain.CreateFavoriteState

@Composable
internal fun rememberOnDescriptionTextChangeHandler(
    store: Store<CreateFavoriteState, CreateFavoriteAction>
): (String, TextRange) -> Unit {
    // Only the selection end is passed on as the cursor position. A selection of 3..7 sends 7, and
    // a collapsed cursor at 5 sends 5.
    return remember(store) {
        { text: String, textRange: TextRange ->
            store.dispatch(
                CreateFavoriteAction.AutocompleteActionHandling(
                    AutocompleteAction.DescriptionEntered(
                        text,
                        textRange.end
                    )
                )
            )
        }
    }
}
