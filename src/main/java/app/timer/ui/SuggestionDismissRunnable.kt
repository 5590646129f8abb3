/*
 * Kind 0 sends HideSuggestionsTapped to the captured action sender. Any other kind calls the
 * optional dismiss callback, and does nothing when that callback is null.
 */
package app.timer.ui

import suggestions.SuggestionAction

class SuggestionDismissRunnable(val callback: Function<*>?, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when(kind) {
            0 -> {
                val sendSuggestionsAction = callback as (SuggestionAction) -> Unit
                sendSuggestionsAction(SuggestionAction.HideSuggestionsTapped)
            }
            else -> {
                val onDismiss = callback as (() -> Unit)?
                onDismiss?.invoke()
            }
        }
    }
}
