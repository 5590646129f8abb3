/*
 * Opens a start-edit screen from processed text, and forwards autocomplete selections to the time
 * entry editor through a callback.
 */
package app.mapping2

import app.action.AppAction
import app.action.AppState
import app.autocomplete.AutocompleteAction
import app.destination.Destination
import app.timeentry.TimeEntryEditAction
import app.timeentry2.EditableTimeEntry
import com.weltera.common.feature.exceptions.NoWorkspaceException
import loadable.loadedMapOrEmpty

/**
 * Returns the state unchanged when no user is loaded. Otherwise the workspace is the user's
 * defaultWorkspaceId, or else the id of the first value in the loaded workspace map; with neither,
 * NoWorkspaceException is thrown. The action must be TextProcessingRequested.
 */
val WorkspaceDefaultStartEditDestination: (AppState, AppAction) -> AppState = { state, action ->
    state.user.value?.let {
        val defaultWorkspace =
            it.defaultWorkspaceId
                ?: state.workspaces.loadedMapOrEmpty().values.firstOrNull()?.id
                ?: throw NoWorkspaceException()

        // The whole back stack is replaced by Timer2 followed by StartEdit, dropping any earlier
        // destinations; the new entry carries the parsed description and keeps tag selection
        // hidden.
        state.copy(
            backStack = listOf(
                Destination.Timer2,
                Destination.StartEdit(
                    EditableTimeEntry(workspaceId = defaultWorkspace).copy(description = (action as AppAction.TextProcessingRequested).descriptionFromText),
                    showTagsSelection = false
                )
            )
        )
    } ?: state
}

/**
 * Wraps the selected item in AutocompleteHandling and hands it to the supplied callback, so the
 * caller decides where the edit action goes.
 */
val AutocompleteFromAutocomplete: (AutocompleteAction.ItemSelected, (TimeEntryEditAction) -> Unit) -> Unit =
    { action: AutocompleteAction.ItemSelected, sendStartEditAction: (TimeEntryEditAction) -> Unit ->
        sendStartEditAction(TimeEntryEditAction.AutocompleteHandling(action))
    }
