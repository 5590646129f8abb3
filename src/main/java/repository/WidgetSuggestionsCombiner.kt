/*
 * Builds a SuggestionsResult from a user and from lists of time entries, projects, clients and
 * tasks. Each list is keyed into a map by its id.
 */
package repository

import app.suggestions.SuggestionsResult
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Task
import app.timeentry2.TimeEntry
import app.timeentry2.User

class WidgetSuggestionsCombiner(
    private val repository: WidgetRepository
) {
    fun combine(
        widget: User?,
        entries: List<TimeEntry>,
        tags: List<Project>,
        projects: List<Client>,
        clients: List<Task>
    ): SuggestionsResult? {
        // The result is null when the user is null or has no default workspace id. Otherwise that
        // id becomes the result's workspace. With associateBy, when two elements share a key the
        // later one wins, so two entries with the same localId leave one history entry.
        return widget?.let { validWidget ->
            validWidget.defaultWorkspaceId?.let { workspaceId ->
                SuggestionsResult(
                    workspaceId = workspaceId,
                    user = validWidget,
                    history = entries.associateBy { it.localId },
                    timeEntries = Og.z_2.z,
                    tags = tags.associateBy { it.id },
                    projects = projects.associateBy { it.id },
                    clients = clients.associateBy { it.localId },
                    groups = Og.y_2.z
                )
            }
        }
    }
}
