package app.suggestions

import app.timeentry2.Client
import app.timeentry2.ClientLocalId
import app.timeentry2.NativeCalendarEvent
import app.timeentry2.Project
import app.timeentry2.ProjectId
import app.timeentry2.Task
import app.timeentry2.TaskId
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryLocalId
import app.timeentry2.User
import app.timeentry2.WorkspaceId

/**
 * Everything the suggestion providers read: the workspace that suggestions are made for, the
 * user's time entries with the ids that must not be suggested (deleted or about to be), the
 * entities the entries point at and the device calendar events.
 */
data class SuggestionsResult(
    val workspaceId: WorkspaceId,
    val user: User,
    val timeEntries: Map<TimeEntryLocalId, TimeEntry>,
    val excludedTimeEntryIds: Set<TimeEntryLocalId>,
    val projects: Map<ProjectId, Project>,
    val clients: Map<ClientLocalId, Client>,
    val tasks: Map<TaskId, Task>,
    val calendarEvents: Map<String, NativeCalendarEvent>,
)
