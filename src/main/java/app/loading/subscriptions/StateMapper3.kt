/*
 * Holds small mapping functions used by state subscriptions.
 */
package app.loading.subscriptions

import app.preferences.orPreferenceDefaults
import timelog.TimeEntriesLogState
import app.timeentry3.TimeEntryState
import loadable.valueOrEmpty

internal val pairIdentity: (Pair<*, *>) -> Pair<*, *> = { it }

/**
 * Missing entries become an empty list and missing preferences fall back to defaults. The user is
 * converted to its domain form.
 */
internal val toTimeEntryState: (TimeEntriesLogState) -> TimeEntryState = { state ->
    TimeEntryState(
        state.timeEntries.valueOrEmpty(),
        state.projects,
        state.workspaces,
        state.organizations,
        state.preferences.orPreferenceDefaults(),
        state.confirmationState,
        state.clients,
        state.query,
        state.user.toDomain()
    )
}
