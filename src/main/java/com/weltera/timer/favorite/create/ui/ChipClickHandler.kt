/*
 * Builds a chip click callback from two other remembered helpers: one sends autocomplete actions
 * to the store, and the other sets the description focus flow to true. onChipClicked receives the
 * chip along with both helpers.
 */
package com.weltera.timer.favorite.create.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.weltera.komposable.architecture.Store
import com.weltera.timer.autocomplete.ui.ChipViewModel
import com.weltera.timer.autocomplete.ui.onChipClicked
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction
import com.weltera.timer.favorite.create.domain.CreateFavoriteState
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
internal fun rememberOnChipClickedHandler(
    store: Store<CreateFavoriteState, CreateFavoriteAction>,
    descriptionFocusFlow: MutableStateFlow<Boolean>
): (ChipViewModel) -> Unit {
    val autocompleteActionDispatcher = rememberAutocompleteActionDispatcher(store)
    val descriptionFocusRequester = rememberDescriptionFocusRequester(descriptionFocusFlow)

    // Keyed on the two helper lambdas rather than on the store and the flow. Each helper is itself
    // remembered by its own input, so this lambda changes only when the store or the flow changes.
    return remember(autocompleteActionDispatcher, descriptionFocusRequester) {
        { chip: ChipViewModel ->
            onChipClicked(
                chip,
                autocompleteActionDispatcher,
                descriptionFocusRequester
            )
        }
    }
}
