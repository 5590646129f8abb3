/*
 * Marks suggestions as dismissed only when some are present, suggestions are enabled and they are
 * not yet dismissed. Otherwise it does nothing, so repeated calls are harmless.
 */
package app.reminder.ui

import androidx.compose.runtime.MutableState
import com.weltera.timer.autocomplete.domain.AutocompleteSuggestionViewModel

internal class DismissSuggestions(
  private val suggestions: List<AutocompleteSuggestionViewModel>,
  private val suggestionsDismissed: MutableState<Boolean>,
  private val isSuggestionsEnabled: Boolean,
) : () -> Unit {
  override fun invoke(): Unit {
    if (
      suggestions.isNotEmpty() &&
      !suggestionsDismissed.value &&
      isSuggestionsEnabled
    ) {
      suggestionsDismissed.value = true
    }
  }
}
