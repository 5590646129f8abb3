/*
 * Wraps time entries, invitations and omission suggestions in one sealed type, where each subtype
 * exposes a timestamp taken from its wrapped item's start time, giving mixed items a common
 * ordering value.
 */
package timelog

import app.timeentry2.OmissionSuggestion
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryInvitation
import java.time.OffsetDateTime

sealed class LogItem {
    abstract val timestamp: OffsetDateTime

    data class TimeEntryLogItem(val timeEntry: TimeEntry) : LogItem() {
        override val timestamp = timeEntry.startTime
    }

    data class TimeEntryInvitationItem(val timeEntryInvitation: TimeEntryInvitation) : LogItem() {
        override val timestamp = timeEntryInvitation.invitationTimeEntryBlueprint.startTime
    }

    data class SuggestionLogItem(val omissionSuggestion: OmissionSuggestion) : LogItem() {
        override val timestamp = omissionSuggestion.startTime
    }
}
