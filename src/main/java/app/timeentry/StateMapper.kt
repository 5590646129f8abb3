/*
 * Helpers that clear the sync state and build a TimeEntryState from suggestions, converting
 * preferences and the user.
 */
package app.timeentry

import app.chips.AutocompleteItem
import app.preferences.fromPreferences
import app.timeentry3.TimeEntryState
import suggestions.SuggestionsState

fun EditorState.clearSyncState() =
    copy(syncState = SyncState.None)
val SuggestionsState.timeEntryState: TimeEntryState
    get() = TimeEntryState(
        timeEntries = timeEntries,
        workspaces = workspaces,
        projects = projects,
        organizations = organizations,
        preferences = preferences.fromPreferences(),
        confirmableTimeEntryOverrideAction = confirmableTimeEntryOverrideAction,
        pomodoroInfo = pomodoroInfo,
        toastMessageToShow = toastMessageToShow,
        user = user.toUser()
    )
/**
 * Identity getter; identifier always yields Unit.
 */
val String.asText: String get() = this
val AutocompleteItem.identifier: Unit get() = Unit
