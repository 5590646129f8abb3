package app.autocomplete

import app.suggestions.Autocomplete
import app.timeentry2.Client
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Project
import app.timeentry2.Tag
import app.timeentry2.Task
import app.timeentry2.Workspace

/**
 * Read-only view of the autocomplete screen: lookup maps keyed by id, the entry being edited, and
 * the project ids currently selected.
 */
interface ProjectsState {
    val isLoading: Boolean
    val suggestions: List<Autocomplete.Suggestion>
    val tagsByKey: Map<Tag.Id, Tag>
    val editableTimeEntry: EditableTimeEntry
    val tasksMap: Map<Task.Id, Task>
    val projectsByKey: Map<Project.Id, Project>
    val selectedIds: Set<Project.Id>
    val isEditing: Boolean
    val clientsByKey: Map<Client.Id, Client>
    val workspacesByKey: Map<Workspace.Id, Workspace>
    val isBillable: Boolean
}
