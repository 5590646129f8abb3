/*
 * Turns editable entries and invitations into create or start DTOs, throwing the repository's own
 * exceptions when a required time is missing. The create DTO needs both a start time and a
 * duration, while the start DTO has no duration and takes a default start time from the caller.
 */
package app.mapper

import api.dto.CreateTimeEntryDTO
import api.dto.StartTimeEntryDTO
import app.timeentry2.EditableTimeEntry
import app.timeentry2.TimeEntryInvitation
import com.weltera.repository.exceptions.DurationShouldNotBeNullException
import com.weltera.repository.exceptions.StartTimeShouldNotBeNullException
import java.time.OffsetDateTime

/**
 * Named arguments are evaluated in written order, so when both times are null
 * StartTimeShouldNotBeNullException is thrown first. The description is trimmed, for example "
 * Write  " becomes "Write".
 */
fun EditableTimeEntry.toTimeEntryDomain() = CreateTimeEntryDTO(
    description = description.trim(),
    startTime = startTime ?: throw StartTimeShouldNotBeNullException(),
    duration = duration ?: throw DurationShouldNotBeNullException(),
    billable = billable,
    workspaceId = workspaceId,
    projectId = projectId,
    taskId = taskId,
    tagIds = tagIds,
    sharedWith = sharedWith,
    isPomodoro = isPomodoro
)

/**
 * Null tag ids become an empty set, sharedWith is always empty and isPomodoro always false,
 * whatever the blueprint holds. A null duration throws DurationShouldNotBeNullException, and
 * startTime is passed through unchecked.
 */
fun TimeEntryInvitation.toTimeEntryDomainFromModel() = invitationTimeEntryBlueprint.run {
    CreateTimeEntryDTO(
        description = description,
        startTime = startTime,
        duration = duration ?: throw DurationShouldNotBeNullException(),
        billable = billable,
        workspaceId = workspaceId,
        projectId = projectId,
        taskId = taskId,
        tagIds = tagIds ?: emptySet(),
        sharedWith = emptySet(),
        isPomodoro = false
    )
}

/**
 * A null start time is replaced by the caller's defaultStartTime, so this never throws; the
 * description is trimmed and every other field is copied as it is.
 */
fun EditableTimeEntry.toDraftTimeEntry(
  defaultStartTime: OffsetDateTime
) = StartTimeEntryDTO(
    description = description.trim(),
    startTime = startTime ?: defaultStartTime,
    billable = billable,
    workspaceId = workspaceId,
    projectId = projectId,
    taskId = taskId,
    tagIds = tagIds,
    sharedWith = sharedWith,
    pomodoro = isPomodoro
)
