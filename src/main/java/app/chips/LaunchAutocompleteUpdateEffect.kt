package app.chips

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.autocomplete.AutocompleteAction
import app.project.effects.SuggestionEntities
import kotlinx.coroutines.delay

@Composable
fun LaunchAutocompleteUpdateEffect(
    suggestionEntities: SuggestionEntities?,
    updateDispatcher: (AutocompleteAction) -> Unit
) {
    // The effect restarts whenever suggestionEntities changes, cancelling a pending delay, so only
    // the last value within 500 ms triggers an update.
    LaunchedEffect(suggestionEntities) {
        suggestionEntities?.let {
            delay(500L)
            updateDispatcher(AutocompleteAction.UpdateAutocompleteSuggestions)
        }
    }
}
