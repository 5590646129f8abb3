/*
 * Kind 0 copies loaded omission suggestions into a LoadingState; any other kind dispatches a task
 * selection through the payload function and returns Unit.
 */
package app.state

import app.autocomplete.AutocompleteAction
import app.selection.Suggestion
import app.timeentry.TimeEntryEditAction

class ActionStartEditReducer(val kind: Int, val payload: Any) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (this.kind) {
            0 -> {
                val state = p1 as LoadingState
                val action = payload as DataState
                state.copy(
                    omissionSuggestions = (action as DataState.OmissionSuggestionsLoaded).omissionSuggestions
                )
            }
            else -> {
                val task = p1 as Suggestion.ProjectSuggestion.Project
                val dispatch = payload as Function1<Any, Any>
                // Only the id of the suggestion's project is sent, whereas the project callback in
                // ActionEditReducer sends the whole suggestion.
                dispatch(
                    TimeEntryEditAction.AutocompleteHandling(
                        AutocompleteAction.TaskSelected(task.project.id)
                    )
                )
                Unit
            }
        }
    }
}
