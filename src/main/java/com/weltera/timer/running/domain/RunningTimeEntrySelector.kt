/*
 * Derives the running card's display data from state, returning null when no entry is running. The
 * project, its client and the entry's task are joined by id. A countdown duration is set only for
 * pomodoro entries when the countdown preference is on.
 */
package com.weltera.timer.running.domain

import com.weltera.architecture.Selector
import com.weltera.common.feature.timeentry.extensions.runningTimeEntryOrNull
import com.weltera.timer.common.domain.ProjectData
import com.weltera.timer.common.domain.TimeEntryData

class RunningTimeEntrySelector : Selector<RunningTimeEntryState, TimeEntryData?> {
    override suspend fun select(state: RunningTimeEntryState): TimeEntryData? {
        val timeEntry = state.timeEntries.runningTimeEntryOrNull() ?: return null

        // Without a found project there is no ProjectData, so the task name is dropped too; the
        // client and task names are each null when their ids are not found.
        val projectData = state.projects[timeEntry.projectId]?.let { project ->
            ProjectData(
                name = project.name,
                color = project.color,
                clientName = state.clients[project.clientId]?.name,
                taskName = state.tasks[timeEntry.taskId]?.name
            )
        }

        // For example, a pomodoro entry with the countdown preference off gets null, the same as a
        // non-pomodoro entry.
        val fixedDuration = if (timeEntry.isPomodoro && state.preferences.pomodoroCountdownTimerEnabled) {
            state.preferences.pomodoroFocusDuration
        } else {
            null
        }
        return TimeEntryData(
            description = timeEntry.description,
            startTime = timeEntry.startTime,
            project = projectData,
            durationFormat = state.preferences.durationFormat,
            hasTags = timeEntry.tagIds.any(),
            billable = timeEntry.billable,
            durationToCountDownFrom = fixedDuration,
            isPomodoro = timeEntry.isPomodoro
        )
    }
}
