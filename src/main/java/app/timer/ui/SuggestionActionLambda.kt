/*
 * Kind 0 passes a tapped suggestion item to the captured suggestions action sender and yields
 * Unit. Any other kind copies a LoadingState, taking its tags from the captured DataState.
 */
package app.timer.ui

import app.suggestions.SuggestionItem
import app.state.DataState
import app.state.LoadingState
import suggestions.SuggestionAction

class SuggestionActionLambda(val kind: Int, val target: Any?) : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        return when (kind) {
            0 -> {
                val item = value as SuggestionItem
                val sendSuggestionsAction = target as ((SuggestionAction) -> Unit)
                sendSuggestionsAction(SuggestionAction.SuggestionTapped(item))
                Unit
            }
            else -> {
                val loadingState = value as LoadingState
                // Target must be DataState.TagsLoaded or the cast below throws. Only the tags
                // field of the state changes.
                val action = target as DataState
                loadingState.copy(
                    tags = (action as DataState.TagsLoaded).tags
                )
            }
        }
    }
}
