/*
 * Supplies four capture-free lambdas picked by caseIndex: toggling swipe actions, collapsing the
 * autocomplete list, deriving a key for an autocomplete row, and collapsing the local menu.
 */
package app.settings

import app.autocomplete.AutocompleteItem
import app.autocomplete.AutocompleteState
import app.tokenreset.LocalState
import app.timeentry2.UserPreferences
import app.util.AutocompleteKey__Key

class StateReducer(val caseIndex: Int) : (Any?) -> Any? {
	override fun invoke(p1: Any?) : Any? {
		return when(caseIndex) {
            0 -> {
                val prefs = p1 as UserPreferences
                prefs.copy(swipeActionsEnabled = !prefs.swipeActionsEnabled)
            }
            1 -> {
                val state = p1 as AutocompleteState
                // Only isExpanded changes; every other field is copied over as it is.
                state.copy(isExpanded = false)
            }
            2 -> {
                val it = p1 as AutocompleteItem
                // Stable list key for each autocomplete row
                val returnVar = when (it) {
                    is AutocompleteItem.Tag -> it.tag.value
                    is AutocompleteItem.Task -> it.task.value
                    is AutocompleteItem.Client -> it.client.value
                    is AutocompleteItem.PreviouslyTrackedHeader -> "PreviouslyTrackedTimeEntriesHeader"
                    is AutocompleteItem.Project -> AutocompleteKey__Key.of(it.project.id, "@")
                    is AutocompleteItem.Goal -> AutocompleteKey__Key.of(it.goal.id, "#")
                    is AutocompleteItem.Workspace -> AutocompleteKey__Key.of(it.workspace.id, "+")
                    is AutocompleteItem.Organization -> AutocompleteKey__Key.of(it.organization.id, "+")
                    is AutocompleteItem.Folder -> it.folder.name
                    is AutocompleteItem.SubTask -> AutocompleteKey__Key.of(it.task.id, ".")
                    is AutocompleteItem.WorkspaceHeader -> "ws:" + it.workspace.id + "@" + null
                    is AutocompleteItem.Unknown -> AutocompleteKey__Key.of(it.workspace.id, "ws:")
                }
                returnVar
            }
            else -> {
                val state = p1 as LocalState
                state.copy(menu = state.menu.copy(isExpanded = false))
            }
		}
	}
}
