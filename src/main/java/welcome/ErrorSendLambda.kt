/*
 * Wraps a one-argument callback value in an event for sendAction. Kind 0 reports failed
 * authentication, 1 sends a team search query, and any other value selects a project suggestion.
 */
package welcome

import auth.events.AuthEvent
import app.reports2.ReportEvent
import app.reports2.SearchQuery
import app.favorites.StartEditAction
import app.autocomplete.AutocompleteAction
import app.selection.ProjectSuggestion

class ErrorSendLambda(
    val sendAction: (Any) -> Unit,
    val kind: Int
) : (Any) -> Unit {
    override fun invoke(e: Any) {
        when (kind) {
            // Each cast throws ClassCastException if the argument does not fit the kind.
            0 -> sendAction(AuthEvent.AuthenticationFailed(e as Exception))
            1 -> sendAction(ReportEvent.OnQueryInputted(SearchQuery.TeamQuery(e as String)))
            else -> sendAction(StartEditAction.AutocompleteActionHandling(AutocompleteAction.ProjectSelected(e as ProjectSuggestion)))
        }
    }
}
