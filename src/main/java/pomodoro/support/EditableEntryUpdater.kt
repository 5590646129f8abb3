/*
 * Applies the user's break tag and break project, looked up from the PomodoroState preferences, to
 * an editable time entry.
 */
package pomodoro.support

import app.timeentry2.EditableTimeEntry
import com.weltera.timer.pomodoro.domain.PomodoroState

object EditableEntryUpdater {
  fun updateEditableEntry(editableEntry: EditableTimeEntry, state: PomodoroState): EditableTimeEntry {
    val preferences = state.preferences
    val tag = state.tags[preferences.pomodoroBreakTag]
    val project = state.projects[preferences.pomodoroBreakProject]
    val tagWorkspaceId = tag?.workspaceId
    val projectWorkspaceId = project?.workspaceId
    // The break tag and project are applied only when they belong to the entry's workspace.
    if ((tagWorkspaceId == null || editableEntry.workspaceId == tagWorkspaceId) &&
      (projectWorkspaceId == null || editableEntry.workspaceId == projectWorkspaceId)
    ) {
      // A found tag replaces all existing tags rather than being added to them. E.g. a tag in
      // workspace 5 with an entry in 5 and no project gives tags of just that id, with the project
      // kept. With an entry in 7, the entry comes back unchanged.
      val selectedTagIds = if (tag != null) setOf(tag.id) else editableEntry.tagIds
      return editableEntry.copy(
        projectId = project?.id ?: editableEntry.projectId,
        taskId = editableEntry.taskId,
        tagIds = selectedTagIds
      )
    }
    return editableEntry
  }
}
