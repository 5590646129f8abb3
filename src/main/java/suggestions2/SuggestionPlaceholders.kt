/*
 * Builds skeleton suggestions and later recognises them by their id prefix. Each placeholder
 * derives its id, its placeholderText values and a non-positive time-entry local id from index.
 * For example, index 3 gives id "suggestion-placeholder-3" and entry id -3, while index 0 gives
 * entry id 0. Project and workspace ids are always 0, and startTime takes the current time on
 * every call.
 */
package suggestions2

import app.projectview.ProjectViewModel
import app.suggestions.SuggestionItem
import app.suggestions.SuggestionViewModel
import app.timeentry2.Project
import app.timeentry2.SyncStatus
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import app.util.placeholderText
import java.time.OffsetDateTime

/**
 * Placeholder suggestion with placeholder project and time entry, used to create a "skeleton"-like state
 * in case the suggestions have not loaded yet.
 */
fun placeholderSuggestion(index: Int) = SuggestionViewModel(
    id = "suggestion-placeholder-$index",
    description = placeholderText(35, index),
    project = ProjectViewModel(
        id = Project.ProjectId(0L),
        name = placeholderText(25, index),
        color = "#000000",
        clientName = null
    ),
    taskName = null,
    suggestion = SuggestionItem.MostUsed(
        TimeEntry(
            id = TimeEntry.LocalId(-index.toLong()),
            description = "",
            startTime = OffsetDateTime.now(),
            duration = null,
            billable = false,
            workspaceId = Workspace.LocalId(0L),
            projectId = null,
            taskId = null,
            isDeleted = false,
            isPomodoro = false,
            tagIds = emptySet(),
            sharedWith = emptySet(),
            syncStatus = SyncStatus.InSync,
            permissions = emptyList(),
        )
    )
)

/**
 * Any id with this prefix counts as a placeholder, including a real id that happens to start with
 * it.
 */
fun SuggestionViewModel.isPlaceholder(): Boolean {
    return id.startsWith("suggestion-placeholder-")
}
