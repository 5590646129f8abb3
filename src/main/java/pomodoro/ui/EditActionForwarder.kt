package pomodoro.ui

import app.autocomplete.AutocompleteAction
import app.project.effects.ProjectAction
import app.project.effects.ProjectListContent
import app.timeentry.editing.EditAction

/** Wraps the received value in an edit action (kind 0) or a project action (other kinds) and sends it. */
class EditActionForwarder(
    val send: (Any) -> Unit,
    val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The cast matches the kind; a value of the other type throws ClassCastException.
        when (kind) {
            0 -> {
                val action = value as AutocompleteAction
                send(EditAction.AutocompleteActionHandling(action))
            }
            else -> {
                val content = value as ProjectListContent
                send(ProjectAction.ProjectSelectViewContent(content))
            }
        }
    }
}
