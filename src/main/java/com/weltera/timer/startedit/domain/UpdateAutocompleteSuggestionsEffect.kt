/*
 * Maps a time entry to the key that groups equivalent suggestions.
 */
package com.weltera.timer.startedit.domain

import app.timeentry2.TimeEntry

private fun TimeEntry.distinction(): TimeEntrySuggestionDisambiguation =
    TimeEntrySuggestionDisambiguation(description, billable, workspaceId, projectId, taskId, tagIds)
