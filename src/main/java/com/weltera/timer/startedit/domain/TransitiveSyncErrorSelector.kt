/*
 * Derives the sync error to show for the time entry being edited. select works out a transitive
 * sync status from the state and returns its error only when that status is SyncFailed, otherwise
 * null. The status is resolved against an EntitiesMap built from the state's entity collections.
 */
package com.weltera.timer.startedit.domain

import com.weltera.architecture.Selector
import com.weltera.common.feature.extensions.transitiveSyncStatus
import com.weltera.common.feature.timeentry.extensions.isRepresentingGroup
import app.timeentry2.SyncError
import app.timeentry2.SyncStatus
import app.timeentry2.TimeEntry
import app.timer2.EntitiesMap

class TransitiveSyncErrorSelector : Selector<StartEditState, SyncError?> {
    override suspend fun select(state: StartEditState): SyncError? {
        val stateSyncStatus = state.transitiveStateStatus
        return (stateSyncStatus as? SyncStatus.SyncFailed)?.error
    }

    private val StartEditState.transitiveStateStatus: SyncStatus?
        get() {
            val entitiesMap = EntitiesMap(
                timeEntries = timeEntries,
                workspaces = workspaces,
                projects = projects,
                clients = clients,
                tasks = tasks,
                tags = tags
            )

            return when {
                // A grouped entry takes the combined status of its edited entries; if none of its
                // ids resolve, the result is null.
                editableTimeEntry.isRepresentingGroup -> {
                    editedTimeEntries
                        .takeUnless { it.isEmpty() }
                        ?.transitiveSyncStatus(entities = entitiesMap)
                }
                else -> {
                    // Otherwise only the first id counts; no id or no matching entry gives null.
                    editableTimeEntry.ids.firstOrNull()
                        ?.let { timeEntries[it] }
                        ?.transitiveSyncStatus(entities = entitiesMap)
                }
            }
        }

    private val StartEditState.editedTimeEntries: List<TimeEntry>
        get() = editableTimeEntry.ids.mapNotNull { timeEntries[it] }
}
