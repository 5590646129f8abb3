package app.autocomplete

import app.selection.Suggestion.ProjectSuggestion.ProjectItem
import app.selection.Suggestion.ProjectSuggestion.TaskItem
import app.timeentry2.Project
import app.timeentry2.Task
import app.timeentry2.Workspace
import identifier.Identifier

/**
 * Extracts the project from a project or task suggestion
 */
fun extractProject(item: Identifier<ProjectItem, TaskItem>): Project {
  // The when is exhaustive over both Identifier cases, so adding a case makes this fail to compile
  // rather than fall through.
  return when (item) {
    is Identifier.TagKey -> item.value.project
    is Identifier.TaskKey -> item.value.project
  }
}

/**
 * Extracts the task ID from a task suggestion, or returns null for a project suggestion
 */
fun extractTaskId(item: Identifier<ProjectItem, TaskItem>): Task.LocalId? {
  // Project suggestions carry no task, so null here means a project was chosen.
  return when (item) {
    is Identifier.TagKey -> null
    is Identifier.TaskKey -> item.value.task.localId
  }
}

/**
 * Extracts the workspace ID from a project or task suggestion
 */
fun extractWorkspaceId(item: Identifier<ProjectItem, TaskItem>): Workspace.LocalId {
  // Task suggestions take the workspace from the task itself, not from the task's project.
  return when (item) {
    is Identifier.TagKey -> item.value.project.workspaceId
    is Identifier.TaskKey -> item.value.task.workspaceId
  }
}
