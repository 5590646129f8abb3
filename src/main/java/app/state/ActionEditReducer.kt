/*
 * Kind 0 copies loaded tags into a LoadingState; any other kind treats the argument as a picked
 * project suggestion and passes it to the payload dispatch function, wrapped as an autocomplete
 * action.
 */
package app.state

import app.selection.Suggestion
import app.timeentry.TimeEntryEditAction
import app.autocomplete.AutocompleteAction

class ActionEditReducer(val kind: Int, val payload: Any) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (this.kind) {
            0 -> {
                val state = p1 as LoadingState
                val action = payload as DataState
                state.copy(
                    tags = (action as DataState.TagsLoaded).tags
                )
            }
            else -> {
                val suggestion = p1 as Suggestion.ProjectSuggestion
                val dispatch = payload as Function1<Any, Any>
                dispatch(
                    TimeEntryEditAction.AutocompleteHandling(
                        AutocompleteAction.ProjectSelected(suggestion)
                    )
                )
                // Returns Unit, so this branch runs as a callback for its side effect rather than
                // as a state update.
                Unit
            }
        }
    }
}
