package app.autocomplete

import app.selection.Suggestion
import app.timeentry2.AutocompletableEntity
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace

/**
 * Read-only view of the autocomplete screen: lookup maps keyed by id, the entity being edited, and
 * the project ids currently expanded.
 */
interface ProjectsState {
    val isLoading: Boolean
    val autocompleteSuggestions: List<Suggestion.ProjectSuggestion>
    val tags: Map<Tag.LocalId, Tag>
    val workspaceSettings: AutocompletableEntity
    val tasks: Map<Task.LocalId, Task>
    val projects: Map<Project.ProjectId, Project>
    val expandedSuggestionIds: Set<Project.ProjectId>
    val isEditing: Boolean
    val clients: Map<Client.ClientLocalId, Client>
    val workspaces: Map<Workspace.LocalId, Workspace>
    val validateRequiredFields: Boolean
}
