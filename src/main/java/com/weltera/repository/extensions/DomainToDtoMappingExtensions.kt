/*
 * Turns editable domain projects and time entries into the DTOs used for create, edit and start
 * operations. Names and descriptions are trimmed. A required field that the editable model may
 * leave null either gets a default or makes the call throw, so callers must fill those fields
 * first.
 */
package com.weltera.repository.extensions

import com.weltera.models.domain.EditableProject
import app.timeentry2.EditableTimeEntry
import app.timeentry2.EntityType
import api.dto.CreateTimeEntryDTO
import api.dto.StartTimeEntryDTO
import com.weltera.repository.dto.CreateProjectDTO
import com.weltera.repository.dto.EditProjectDTO
import com.weltera.repository.exceptions.DurationShouldNotBeNullException
import com.weltera.repository.exceptions.StartTimeShouldNotBeNullException
import java.time.OffsetDateTime

/**
 * Leading and trailing whitespace is removed, so "  Design " is sent as "Design".
 */
internal fun EditableProject.toCreateDto() = CreateProjectDTO(
    name = name.trim().toString(),
    color = color,
    active = active,
    isPrivate = isPrivate,
    billable = billable,
    workspaceId = workspaceId,
    clientId = clientId
)

/**
 * Throws IllegalArgumentException when id is null, so call this only for a project that has an id.
 */
internal fun EditableProject.toEditDto() = EditProjectDTO(
    id = id ?: throw IllegalArgumentException("Can't create EditProjectDTO without project id"),
    name = name.trim().toString(),
    color = color,
    active = active,
    isPrivate = isPrivate,
    billable = billable,
    workspaceId = workspaceId,
    clientId = clientId
)

/**
 * A null startTime falls back to the caller's defaultStartTime. pomodoro is true only when type is
 * EntityType.Pomodoro.
 */
internal fun EditableTimeEntry.toStartDto(
    defaultStartTime: OffsetDateTime
): StartTimeEntryDTO = StartTimeEntryDTO(
    description = description.trim().toString(),
    startTime = startTime ?: defaultStartTime,
    billable = billable,
    workspaceId = workspaceId,
    projectId = projectId,
    taskId = taskId,
    tagIds = tagIds,
    sharedWith = sharedWith,
    pomodoro = type == EntityType.Pomodoro
)

/**
 * Both startTime and duration must be set. startTime is checked first, so when both are null,
 * StartTimeShouldNotBeNullException is the one thrown.
 */
internal fun EditableTimeEntry.toCreateDto(): CreateTimeEntryDTO = CreateTimeEntryDTO(
    description = description.trim().toString(),
    startTime = startTime ?: throw StartTimeShouldNotBeNullException(),
    duration = duration ?: throw DurationShouldNotBeNullException(),
    billable = billable,
    workspaceId = workspaceId,
    projectId = projectId,
    taskId = taskId,
    tagIds = tagIds,
    sharedWith = sharedWith,
    isPomodoro = type == EntityType.Pomodoro
)
