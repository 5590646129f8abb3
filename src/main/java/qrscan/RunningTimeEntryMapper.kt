/*
 * Builds the display data for the running time entry from a RunningTimeEntryState snapshot, or
 * returns null when findRunning yields no entry. The project, client and task names are looked up
 * in the snapshot's maps, and the pomodoro countdown is resolved from preferences and the current
 * phase.
 */
package qrscan

import app.timeentry3.validateTimeEntry
import app.timeentry4.findRunning
import app.timer2.ProjectData
import app.timer2.TimeEntryData
import loadable.Executable

class RunningTimeEntryMapper : Executable<RunningTimeEntryState, TimeEntryData?> {
    override suspend fun execute(state: RunningTimeEntryState): TimeEntryData? {
        // With no running entry, every later lookup is skipped and the caller gets null rather
        // than empty data.
        val timeEntry = state.timeEntries.findRunning() ?: return null
        // Project data exists only if the entry's projectId resolves. The client is keyed by the
        // project's clientId and the task by the entry's taskId, so either name can be null while
        // the project is shown.
        val projectData = state.projects[timeEntry.projectId]?.let {
            ProjectData(
                name = it.name,
                color = it.color,
                client = state.clients[it.clientId]?.name,
                task = state.tasks[timeEntry.taskId]?.name
            )
        }

        // The countdown is set only when the entry is a pomodoro and the countdown preference is
        // on. The current phase's duration wins, and the focus duration is used only when
        // pomodoroStep is null.
        val pomodoroCountdownDuration =
            if (timeEntry.isPomodoro && state.preferences.pomodoroCountdownTimerEnabled) {
                state.pomodoroStep?.duration ?: state.preferences.pomodoroFocusDuration
            } else null

        return TimeEntryData(
            description = timeEntry.description,
            startTime = timeEntry.startTime,
            project = projectData,
            durationFormat = state.preferences.durationFormat,
            shouldShowTagIcon = timeEntry.tagIds.isNotEmpty(),
            shouldShowBillableIcon = timeEntry.billable,
            pomodoroDuration = pomodoroCountdownDuration,
            isPomodoro = timeEntry.isPomodoro,
            sharedWith = timeEntry.sharedWith,
            timeEntryValidationResult = timeEntry.validateTimeEntry(state.workspaces),
        )
    }
}
