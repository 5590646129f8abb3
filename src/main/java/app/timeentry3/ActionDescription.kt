/*
 * Builds a one-line log text for each time entry action. Ids, counts, flags and statuses are
 * printed as they are, while the DTO, entry and organization payloads appear only as their type
 * name through redact.
 */
package app.timeentry3

import api.dto.CreateTimeEntryDTO
import api.dto.StartTimeEntryDTO
import app.timeentry2.Organization
import app.timeentry2.TimeEntry

/**
 * The when is an expression with no else branch over a sealed class, so a new TimeEntryAction
 * subtype will not compile until it gets a branch here.
 */
fun TimeEntryAction.describe(): String = when (this) {
    is TimeEntryAction.DeleteTimeEntry -> "Delete time entry $id"
    is TimeEntryAction.ContinueTimeEntry -> "Continue time entry $id"
    is TimeEntryAction.StopRunningTimeEntry -> "Stop running time entry, invitees count: ${invitees?.size}"
    is TimeEntryAction.CreateTimeEntry -> "Create time entry ${redact<CreateTimeEntryDTO>()}"
    is TimeEntryAction.StartTimeEntry -> "Start time entry ${redact<StartTimeEntryDTO>()}"
    is TimeEntryAction.EditTimeEntry -> "Edit time entry ${redact<TimeEntry>()}"
    is TimeEntryAction.TimeEntryAccessDenied -> "Time Entry access denied to organization ${redact<Organization>()}"
    is TimeEntryAction.InvalidTimeEntryConstrains ->
        "Invalid time entry constraints for time entry ${redact<TimeEntry>()}, validation status: $validationStatus"
    is TimeEntryAction.TimeEntriesUpdated -> "Time entry ${redact<TimeEntry>()} updated by request $requestId"
    is TimeEntryAction.ConfirmAction -> "Time entry action $timeEntryAction confirmed"
    // RejectAction is a single object, so it is matched by equality rather than with an is check.
    TimeEntryAction.RejectAction -> "Rejected action"
    is TimeEntryAction.StoredPomodoroInfoUpdated -> "Stored Pomodoro Info updated $pomodoroInfo"
    is TimeEntryAction.ShowWarningMessage -> "Show warning message $message"
}

/**
 * Stands in for a payload in log text: only the payload's type name is shown.
 */
private inline fun <reified T> redact(): String = "<${T::class.java.simpleName}>"
