package app.calendar.action

import java.time.OffsetDateTime

/**
 * State of an ongoing drag to create a time entry.
 */
data class DragToCreateTimeEntryState(
  /**
   * Time at which the drag to create began.
   */
  val firstTimeForCreatingFromSpan: OffsetDateTime,
  val startTimeForCreatingFromSpan: OffsetDateTime,
  val endTimeForCreatingFromSpan: OffsetDateTime,
  val uiStartTime: OffsetDateTime,
  val uiEndTime: OffsetDateTime
)
