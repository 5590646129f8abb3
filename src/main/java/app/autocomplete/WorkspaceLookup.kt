/*
 * Two lookup helpers for list rows: one finds a name by a time entry's taskId, and the other turns
 * one fixed logo URL into null.
 */
package app.autocomplete

import app.timeentry2.Task
import app.timeentry2.TaskId
import app.timeentry2.TimeEntry

/** Lookup helpers used by [ListItemMapper]. */
object WorkspaceLookup {
   fun workspaceNameOf(
      timeEntry: TimeEntry,
      workspacesById: Map<TaskId, Task>,
   ): String? {
      val taskId = timeEntry.taskId
      // Returns null when the entry has no taskId or when the map has no entry for it.
      return if (taskId != null) workspacesById[taskId]?.name else null
   }

   fun nullIfDefaultImage(logoUrl: String?): String? =
      if (logoUrl == "https://assets.example/images/workspace.jpg") null else logoUrl
}
