/*
 * Suggested time-entry details for a calendar event; together with the event's text and timing
 * they build an EditableTimeEntry.
 */
package com.weltera.models.domain

import java.time.Duration
import java.time.OffsetDateTime

data class CalendarEventDetailsSuggestion(
    val accuracy: Float,
    val billable: Boolean,
    val lastSeen: OffsetDateTime?,
    val projectId: Project.LocalId?,
    val tagIds: List<Tag.LocalId>?,
    val taskId: Task.LocalId?,
    val workspaceId: Workspace.LocalId
) {
    companion object {
        /**
         * Declared as an extension inside the companion, so callers need the companion in scope.
         * It starts from an empty entry for the suggested workspace and overrides only the fields
         * listed. A null tag list becomes an empty set, and duplicate tag ids collapse into one.
         */
        fun CalendarEventDetailsSuggestion.createEditableTimeEntry(
            description: String,
            startTime: OffsetDateTime,
            duration: Duration
        ) =
            EditableTimeEntry.empty(workspaceId = workspaceId).copy(
                startTime = startTime,
                billable = billable,
                description = description,
                duration = duration,
                projectId = projectId,
                taskId = taskId,
                tags = tagIds.orEmpty().toSet()
            )
    }
}
