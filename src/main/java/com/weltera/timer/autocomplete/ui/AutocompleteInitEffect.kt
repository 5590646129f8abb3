package com.weltera.timer.autocomplete.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.autocomplete.AutocompleteAction
import app.project.effects.SuggestionEntities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Milliseconds; changes closer together than this collapse into one update.
 */
private const val autocompleteDataUpdateDebounceDelay = 500L

/**
 * Composable effect for autocomplete data initialization.
 *
 * Collects the suggestion entities while the effect is in composition and
 * dispatches an update for every debounced change after the first emission.
 */
@Composable
fun LaunchAutocompleteUpdateEffect(
    suggestionEntitiesFlow: Flow<SuggestionEntities>,
    updateDispatcher: (AutocompleteAction.UpdateAutocompleteSuggestions) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // The collection runs in the effect's scope, so it stops when the effect leaves
    // composition or its keys change.
    LaunchedEffect(Unit, lifecycleOwner) {
        suggestionEntitiesFlow
            .distinctUntilChanged()
            .debounce(autocompleteDataUpdateDebounceDelay)
            .drop(1)
            .onEach {
                updateDispatcher(AutocompleteAction.UpdateAutocompleteSuggestions)
            }
            .launchIn(this)
    }
}
