/*
 * Holds every argument of the autocomplete text field in constructor properties so the field can
 * be drawn later with no arguments; invoking the object forwards them to AutocompleteText,
 * unchanged and in the same order.
 */
package app.chips

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.autocomplete.AutocompleteAction
import app.autocomplete.AutocompleteSuggestion
import app.selection.ProjectSuggestion
import app.timeentry2.AutocompletableEntity
import app.ui.autocomplete.AutocompleteTextHolder

/**
 * Each property maps one-to-one onto the AutocompleteText parameter with the same name. The values
 * are fixed at construction, so any changed input needs a new instance.
 */
class AutocompleteFieldLambda(private val modifier: Modifier, private val autocompletableEntity: AutocompletableEntity, private val autocompleteText: AutocompleteTextHolder, private val isFocused: Boolean, private val onAutocompleteTextChanged: (String, v1.C_2) -> Unit, private val onAutocompleteTextFocusChanged: (Boolean) -> Unit, private val suggestions: List<AutocompleteSuggestion>, private val onSuggestionTapped: (ProjectSuggestion) -> Unit, private val onTaskToggleTapped: (ProjectSuggestion.Task) -> Unit, private val onAdminActionTapped: (AutocompleteAction.AdminAction, ProjectSuggestion) -> Unit, private val onSuggestionsAppeared: () -> Unit, private val isSuggestionsDismissible: Boolean, private val dismissSuggestions: (Boolean) -> Unit, private val onSuggestionsDismissed: (() -> Unit)?, private val showSuggestions: Boolean, private val isPlaceholder: Boolean) {

	/**
	 * Must run inside composition, since it calls a composable.
	 */
	@Composable
	operator fun invoke() = AutocompleteText(this.modifier, this.autocompletableEntity, this.autocompleteText, this.isFocused, this.onAutocompleteTextChanged, this.onAutocompleteTextFocusChanged, this.suggestions, this.onSuggestionTapped, this.onTaskToggleTapped, this.onAdminActionTapped, this.onSuggestionsAppeared, this.isSuggestionsDismissible, this.dismissSuggestions, this.onSuggestionsDismissed, this.showSuggestions, this.isPlaceholder)

}
