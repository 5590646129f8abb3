/*
 * Maps the result of v_2.T on the state's clientSuggestions to a resource id: null stays null, and
 * a WorkspaceItem gets a different id than any other suggestion.
 */
package app.project.effects

import Og.v_2
import app.selection.Suggestion
import loadable.Executable

class StatusIconMapper : Executable<TimeEntryModule, Int?> {
    override suspend fun execute(state: TimeEntryModule): Int? {
        // Raw resource ids
        return when (v_2.T(state.clientSuggestions)) {
            null -> null
            is Suggestion.ClientSuggestion.WorkspaceItem -> 2132018580
            else -> 2132018579
        }
    }
}
