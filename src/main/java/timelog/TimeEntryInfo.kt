package timelog

import app.projectview.ProjectViewModel
import app.timeentry2.SyncStatus

/**
 * Read-only view of a time entry for display.
 */
interface TimeEntryInfo {

  fun getWorkspaceName(): String

  fun getTagNames(): List<String>

  fun getProjectName(): String

  fun isBillable(): Boolean

  fun isLocked(): Boolean

  fun getReminder(): ProjectViewModel

  fun getDuration(): SyncStatus

  fun getDescription(): String

  /**
   * True when at least one tag name is returned; each read calls getTagNames again.
   */
  val hasTags: Boolean
    get() = !getTagNames().isEmpty()
}
