/*
 * Wraps a callback value in an event for sendAction. Kind 0 treats it as a Google token string for
 * login; any other kind expects a ProjectSuggestion.Project and sends its project id as picked.
 */
package welcome

import auth.events.AuthEvent
import app.selection.ProjectSuggestion
import app.favorites.StartEditAction
import app.autocomplete.AutocompleteAction

class TokenSendLambda(
    val sendAction: (Any) -> Unit,
    val kind: Int
) : (Any) -> Unit {
    override fun invoke(v: Any) {
        when (kind) {
            0 -> sendAction(AuthEvent.LogUserInWithGoogle(v as String))
            else -> sendAction(StartEditAction.AutocompleteActionHandling(AutocompleteAction.ProjectPicked((v as ProjectSuggestion.Project).project.id)))
        }
    }
}
