/*
 * Pairs a time slot and the text of the calendar event it came from with a blueprint for the entry
 * it would become. It also derives an identifier from those values.
 */
package app.timeentry2

import java.time.Duration
import java.time.OffsetDateTime
import java.util.Objects

data class OmissionSuggestion(
    val startTime: OffsetDateTime,
    val duration: Duration,
    val sourceCalendarEventText: String,
    val timeEntryBlueprint: TimeEntryBlueprint,
    val source: OmissionSuggestionSource = OmissionSuggestionSource.Calendar
) {
    /**
     * Computed once at construction from the blueprint fields, start, duration and source. The
     * event text is left out, so suggestions differing only in text share an id. The field sits
     * outside the constructor, so data-class equality ignores it. Objects.hash yields an Int,
     * widened here to Long.
     */
    val suggestionId: OmissionSuggestionId =
        OmissionSuggestionId(
            id =
            Objects.hash(
                timeEntryBlueprint.description, // text same
                startTime, // startTime same
                duration, // duration same
                timeEntryBlueprint.billable, // billable same
                timeEntryBlueprint.projectId, // project same
                timeEntryBlueprint.taskId, // task same
                timeEntryBlueprint.workspaceId, // workspaceId same
                timeEntryBlueprint.tagIds, // tags same
                source // source same
            ).toLong()
        )
}
