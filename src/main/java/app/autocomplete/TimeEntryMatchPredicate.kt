/*
 * Matches a time entry whose description contains the query ignoring case, or whose project's
 * activeTags entry passes matchesTag, or whose task's taskTags entry has a name containing the
 * query. Absent ids or map entries never match.
 */
package app.autocomplete

import app.timeentry2.TimeEntry

internal class TimeEntryMatchPredicate(
    private val effect: UpdateAutocompleteSuggestionsEffect
) : (TimeEntry, String) -> Boolean {

    override fun invoke(timeEntry: TimeEntry, query: String): Boolean {
        return (timeEntry.description.contains(query, true) ||
                timeEntry.projectId?.let { effect.activeTags[it] }?.let {
                    effect.matchesTag(it, query)
                } ?: false ||
                timeEntry.taskId?.let { effect.taskTags[it] }?.let { task ->
                    task.name.contains(query, true)
                } ?: false)
    }
}
