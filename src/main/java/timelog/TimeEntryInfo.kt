package timelog

import app.projectview.ProjectViewModel
import app.timeentry2.SyncStatus

interface TimeEntryInfo {

  val description: String

  val duration: String

  val project: ProjectViewModel?

  val taskName: String?

  val billable: Boolean

  val tags: List<String>

  val syncStatus: SyncStatus

  /**
   * True when at least one tag name is set.
   */
  fun hasTags(): Boolean = tags.isNotEmpty()
}
