/*
 * Marks suggestions dismissed once, and only when there are suggestions and shouldDismiss is set.
 */
package app.startedit

import androidx.compose.runtime.MutableState

class SuggestionsAutoDismiss(
    val suggestions: List<*>,
    val suggestionsDismissed: MutableState<Boolean>,
    val shouldDismiss: Boolean,
) : () -> Unit {
    override operator fun invoke() {
        // Once the flag is true, later calls write nothing.
        if (suggestions.isNotEmpty() && !suggestionsDismissed.value && shouldDismiss) suggestionsDismissed.value = true
    }

}
