/*
 * Two helpers for starting time entries: one turns a time entry into an editable one, and the
 * other collects the app state's entity maps for the time-entry link parser.
 */
package app.mapping2

import app.effects2.EntitiesHolder
import app.timeentry2.EditableTimeEntry
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryLocalId
import app.action.AppState
import loadable.loadedMapOrEmpty
import time.TimeService

object TimeEntryHelpers {
    @JvmStatic
    fun withCurrentTime(
        timeEntry: TimeEntry,
        timeService: TimeService
    ): EditableTimeEntry {
        // An entry with a null duration is converted unchanged. Any other entry becomes a copy
        // with local id 0, start time set to now and the duration cleared.
        return if (timeEntry.duration == null) {
            EditableTimeEntry.fromTimeEntry(timeEntry)
        } else {
            val localId = TimeEntryLocalId(0L)
            val startTime = timeService.nowDateTime()
            EditableTimeEntry.fromTimeEntry(
                timeEntry.copy(
                    localId = localId,
                    startTime = startTime,
                    duration = null,
                )
            )
        }
    }

    @JvmStatic
    fun AppState.toFeatureSettings(): EntitiesHolder {
        // Workspaces, projects, tasks and tags are each read through loadedMapOrEmpty.
        // DeepLinkReducer passes the resulting holder when building time entries from links.
        return EntitiesHolder(
            workspaces = this.workspaces.loadedMapOrEmpty(),
            projects = this.projects.loadedMapOrEmpty(),
            tasks = this.tasks.loadedMapOrEmpty(),
            tags = this.tags.loadedMapOrEmpty(),
        )
    }
}
