/*
 * Converts calendar events into editable time entries. The event always supplies the description
 * and duration. The start time comes from the caller when given, otherwise from the event.
 */
package app.mapping3

import app.timeentry2.CalendarEvent
import app.timeentry2.EditableTimeEntry
import app.timeentry2.NativeCalendarEvent
import app.timeentry2.Project
import app.timeentry2.Task
import app.timeentry2.Workspace
import java.time.OffsetDateTime

/**
 * Builds a new entry in the given workspace. It overrides the description, the start time, the
 * duration, and the project, task, tags and billable values passed in. Passing null for time keeps
 * the event's own startTime.
 */
fun CalendarEvent.fromSnapshot(
    workspaceId: Workspace.LocalId?,
    projectId: Project.LocalId?,
    tags: LinkedHashSet<String>?,
    taskId: Task.LocalId?,
    billable: Boolean,
    time: OffsetDateTime?
): EditableTimeEntry =
    EditableTimeEntry(workspaceId = workspaceId).copy(
        description = description,
        startTime = time ?: startTime,
        duration = duration,
        billable = billable,
        projectId = projectId,
        taskId = taskId,
        tags = tags
    )

/**
 * Only the description, start time and duration are copied. All other fields keep the defaults of
 * an EditableTimeEntry created for this workspace.
 */
fun NativeCalendarEvent.fromWorkspace(workspaceId: Workspace.LocalId, time: OffsetDateTime? = null): EditableTimeEntry =
    EditableTimeEntry(workspaceId = workspaceId).copy(
        description = description,
        startTime = time ?: startTime,
        duration = duration
    )
