/*
 * Draws an autocomplete text field with an optional suggestion list in one box and picks the
 * field's placeholder from the entity type. Input, focus and dismissal events go to the caller's
 * callbacks. A focus change also drives suggestion dismissal, and the dismiss callback reaches the
 * field only when suggestions show but none of them carries list content.
 */
package app.chips

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.autocomplete.AutocompleteAction
import app.autocomplete.AutocompleteSuggestion
import app.selection.ProjectSuggestion
import app.timeentry2.AutocompletableEntity
import app.ui.autocomplete.AutocompleteTextHolder
import app.ui.autocomplete.AutocompleteTextInputEditText
import app.ui.components.resolveText
import app.ui.components.toAnnotatedString

@Composable
fun AutocompleteText(
	modifier: Modifier,
	autocompletableEntity: AutocompletableEntity,
	autocompleteText: AutocompleteTextHolder,
	isFocused: Boolean,
	onAutocompleteTextChanged: (String, v1.C_2) -> Unit,
	onAutocompleteTextFocusChanged: (Boolean) -> Unit,
	suggestions: List<AutocompleteSuggestion>,
	onSuggestionTapped: (ProjectSuggestion) -> Unit,
	onTaskToggleTapped: (ProjectSuggestion.Task) -> Unit,
	onAdminActionTapped: (AutocompleteAction.AdminAction, ProjectSuggestion) -> Unit,
	onSuggestionsAppeared: () -> Unit,
	isSuggestionsDismissible: Boolean,
	dismissSuggestions: (Boolean) -> Unit,
	onSuggestionsDismissed: (() -> Unit)?,
	showSuggestions: Boolean,
	isPlaceholder: Boolean
) {
	// Recomputed only when the entity or the placeholder flag changes; the value is a resource id
	// or null.
	val resource = remember(autocompletableEntity, isPlaceholder) {
		derivedStateOf {
			EntityIconResourceLambda(isPlaceholder, autocompletableEntity).invoke()
		}
	}

	// A null id gives an empty placeholder, so the field is still drawn.
	val placeholder = resource.value?.let { toAnnotatedString(resolveText(it)) } ?: AnnotatedString("")

	// True if at least one suggestion is an Add, Tag, Task, Group or Header; an empty list gives
	// false.
	val hasContent = suggestions.any { suggestion ->
		suggestion is AutocompleteSuggestion.Add ||
		suggestion is AutocompleteSuggestion.Tag ||
		suggestion is AutocompleteSuggestion.Task ||
		suggestion is AutocompleteSuggestion.Group ||
		suggestion is AutocompleteSuggestion.Header
	}

	// Children are drawn in order, so the text field sits above the suggestion list. The caller's
	// modifier goes to the field, not to the box.
	Box(
		modifier = Modifier
	) {
		if (showSuggestions) {
			SuggestionsList(
				isFocused = isFocused,
				suggestions = suggestions,
				onSuggestionTapped = onSuggestionTapped,
				onTaskToggleTapped = onTaskToggleTapped,
				onAdminActionTapped = onAdminActionTapped,
				onSuggestionsAppeared = onSuggestionsAppeared,
				dismissSuggestions = dismissSuggestions,
				isSuggestionsDismissible = isSuggestionsDismissible
			)
		}

		// A focus change goes first to the focus callback and then to dismissSuggestions, both
		// with the same flag.
		AutocompleteTextInputEditText(
			autocompleteText = autocompleteText,
			isFocused = isFocused,
			hasSuggestions = showSuggestions,
			placeholder = placeholder,
			onAutocompleteTextChanged = onAutocompleteTextChanged,
			onAutocompleteTextFocusChanged = { hasFocus ->
				onAutocompleteTextFocusChanged(hasFocus)
				dismissSuggestions(hasFocus)
			},
			onSuggestionsDismissed = if (showSuggestions && !hasContent) onSuggestionsDismissed else null,
			modifier = modifier
		)
	}
}
