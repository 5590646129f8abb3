/*
 * Defines the closed set of actions the time-entry feature handles, as a sealed class so
 * describe's when must cover every subtype. Some carry what the effect classes need to start,
 * continue, edit, create, delete or stop entries. Others carry an organization, a failed
 * validation, an updated entry, stored pomodoro info or a warning text. ConfirmAction wraps
 * another action, and RejectAction holds nothing.
 */
package app.timeentry3

import api.dto.CreateTimeEntryDTO
import api.dto.StartTimeEntryDTO
import app.timeentry2.EntryHolder
import app.timeentry2.Invitee
import app.timeentry2.Organization
import app.timeentry2.PomodoroInfo
import app.timeentry2.TimeEntry
import app.timeentry2.TimeEntryLocalId
import java.util.UUID

sealed class TimeEntryAction {
    /**
     * A null invitees is distinct from an empty set; describe logs the count as null in that case.
     */
    data class StopRunningTimeEntry(
        val invitees: Set<Invitee>?
    ) : TimeEntryAction()

    data class ContinueTimeEntry(
        val id: TimeEntryLocalId,
        val isSuggestion: Boolean = false
    ) : TimeEntryAction()

    data class DeleteTimeEntry(
        val id: TimeEntryLocalId
    ) : TimeEntryAction()

    data class EditTimeEntry(
        val timeEntry: TimeEntry
    ) : TimeEntryAction()

    data class CreateTimeEntry(
        val createTimeEntryDTO: CreateTimeEntryDTO
    ) : TimeEntryAction()

    /**
     * The start effect receives requestId; TimeEntriesUpdated carries the same RequestId type.
     */
    data class StartTimeEntry(
        val startTimeEntryDTO: StartTimeEntryDTO,
        val isSuggestion: Boolean = false,
        val requestId: RequestId? = null,
        val isDeepLink: Boolean = false
    ) : TimeEntryAction()

    /**
     * Through EntryHolder, the organization is exposed as entry.
     */
    data class TimeEntryAccessDenied(
        val organization: Organization
    ): TimeEntryAction(), EntryHolder {
        override val entry: Organization
            get() = organization
    }

    data class InvalidTimeEntryConstrains(
        val timeEntry: TimeEntry,
        val validationStatus: ValidationResult
    ) : TimeEntryAction()

    data class TimeEntriesUpdated(
        val timeEntry: TimeEntry,
        val requestId: RequestId?
    ) : TimeEntryAction()

    /**
     * Any action may be wrapped here, including another ConfirmAction.
     */
    data class ConfirmAction(
        val timeEntryAction: TimeEntryAction
    ) : TimeEntryAction()

    data object RejectAction : TimeEntryAction()

    data class StoredPomodoroInfoUpdated(val pomodoroInfo: PomodoroInfo) : TimeEntryAction()

    data class ShowWarningMessage(val message: String) : TimeEntryAction()

    /**
     * Each RequestId() draws a new random UUID, so two default instances are unequal, and equality
     * holds only for the same UUID.
     */
    data class RequestId(
        val requestId: UUID = UUID.randomUUID()
    )
}
