/*
 * Tells whether two time-entry ids match; two null ids count as no match.
 */
package onboarding

import app.timeentry2.TimeEntry

object EntryWrapper {
  suspend operator fun invoke(
    timeEntryId: TimeEntry.LocalId?,
    otherTimeEntryId: TimeEntry.LocalId?,
  ): Boolean = timeEntryId != null && timeEntryId == otherTimeEntryId
}
