package com.weltera.timer.suggestions.domain

import com.weltera.komposable.scope.DispatcherProvider
import app.timeentry2.ProjectId
import app.timeentry2.TaskId
import app.suggestions.SuggestionItem
import app.suggestions.SuggestionListSizeComparator
import app.suggestions.SuggestionsResult
import com.weltera.timer.di.MaxNumberOfMostUsedSuggestions
import javax.inject.Inject
import kotlinx.coroutines.withContext
import time.TimeService
import java.time.Duration
import java.time.temporal.ChronoUnit

class MostUsedSuggestionProvider @Inject constructor(
    private val timeService: TimeService,
    private val dispatcherProvider: DispatcherProvider,
    @MaxNumberOfMostUsedSuggestions private val limit: Int,
) : SuggestionProvider {

    /**
     * Forty-two days expressed in minutes, e.g. 60480, to compare against ChronoUnit.MINUTES
     * distances.
     */
    private val recentWindowMinutes = Duration.ofDays(42).toMinutes()

    override suspend fun getSuggestions(
        result: SuggestionsResult
    ): List<SuggestionItem> = withContext(dispatcherProvider.io) {

        // If the user has exactly one time entry with a duration, don't suggest anything
        val timeEntryCount = result.timeEntries.values.count { it.duration != null }
        // Counts entries with a duration across all entries, before deleted or excluded ones are
        // filtered out.
        if (timeEntryCount == 1) {
            return@withContext emptyList()
        }

        // A viable option is only a time entry that:
        // 1. is not deleted
        // 2. has a description OR a project with a name
        // 3. was recently started
        // 4. is billable OR has no project set
        result.timeEntries.values
            .filter { timeEntry ->
                val hasDescription = timeEntry.description.isNotBlank()
                val hasProjectName = timeEntry.projectId
                    ?.let(result.projects::get)
                    ?.name
                    ?.isNotBlank()
                    ?: false

                // Read per entry, so the reference time can drift slightly across a long list.
                val now = timeService.nowDateTime()
                // Future start times give negative distances and therefore count as recent.
                val isRecent = timeEntry.startTime.until(now, ChronoUnit.MINUTES) <= recentWindowMinutes

                // Also carries the not-deleted rule; an entry whose project is missing from the
                // map counts as billable.
                val isBillable = timeEntry.isDeleted.not() && timeEntry.projectId
                    ?.let(result.projects::get)
                    ?.billable
                    ?: true

                isRecent && isBillable && (hasDescription || hasProjectName)
            }
            // Exclude unsuggestable events
            .filter { it.id !in result.excludedTimeEntryIds }
            // Group entries with the same description and (optional) project assigned
            .groupBy { timeEntrySuggestionInfo ->
                TimeEntrySuggestionInfo(
                    description = timeEntrySuggestionInfo.description,
                    projectId = timeEntrySuggestionInfo.projectId,
                    taskId = timeEntrySuggestionInfo.taskId,
                )
            }
            // Transform the groups into suggestions for most used
            .values
            .sortedWith(SuggestionListSizeComparator())
            .map { timeEntriesWithSuggestionParams ->
                // Take the first TimeEntry of the group
                timeEntriesWithSuggestionParams.first()
            }
            .map(SuggestionItem::MostUsed)
            .take(limit)
    }

    /**
     * Grouping key: entries differing only in other fields merge, and the first entry of each
     * group represents it.
     */
    private data class TimeEntrySuggestionInfo(
        val description: String,
        val projectId: ProjectId?,
        val taskId: TaskId?,
    )
}
