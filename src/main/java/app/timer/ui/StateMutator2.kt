/*
 * Applies one state change chosen by kind: 0 only checks for a local id, 1 asks settings to revoke
 * permissions, 2 flips similar-entry grouping, and any other kind starts a project token in
 * autocomplete.
 */
package app.timer.ui

import app.autocomplete.AutocompleteState
import app.autocomplete.AutocompleteType
import app.settings.PermissionAction
import app.settings.SettingsState
import app.timeentry2.TimeEntry
import app.timeentry2.UserPreferences

class StateMutator2(
    val kind: Int
) : (Any) -> Any {
    override fun invoke(state: Any): Any = when (kind) {
        0 -> {
            state as TimeEntry.LocalId
            Unit
        }

        1 -> (state as SettingsState).copy(
            localState = state.localState.copy(
                permissionAction = PermissionAction.RevokePermissions
            )
        )

        2 -> (state as UserPreferences).copy(
            groupSimilarTimeEntriesEnabled = !state.groupSimilarTimeEntriesEnabled
        )

        // Starts a project token, separated by a non-breaking space from any existing text.
        else -> (state as AutocompleteState).let {
            val textBeforeCursor = it.autocompletableEntity.text
            // The whole entity text is used whatever the old cursor position: "Lunch" gains a
            // non-breaking space and "#", giving length 7 and cursor 7; empty text gives just "#"
            // with cursor 1.
            val newText = (if (textBeforeCursor.isEmpty()) "" else "$textBeforeCursor\u00A0") + "#"
            it.copy(
                autocompleteType = AutocompleteType.Project,
                autocompletableEntity = it.autocompletableEntity.copy(text = newText),
                cursorPosition = newText.length
            )
        }
    }
}
