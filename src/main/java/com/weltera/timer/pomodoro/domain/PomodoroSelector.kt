/*
 * Turns a PomodoroState into the PomodoroViewState for the pomodoro screen. select picks one of
 * four timer steps, adds the sound setting and, if an entry is being edited, display data that
 * toTimeEntryData builds from the state's project, client and task maps.
 */
package com.weltera.timer.pomodoro.domain

import com.weltera.architecture.Selector
import app.timeentry2.EditableTimeEntry
import com.weltera.timer.common.domain.ProjectData
import com.weltera.timer.common.domain.TimeEntryData
import javax.inject.Inject

class PomodoroSelector @Inject constructor() : Selector<PomodoroState, PomodoroViewState> {
    override suspend fun select(state: PomodoroState): PomodoroViewState {
        val focusTimeEntry = state.focusTimeEntry
        val focusDuration = state.preferences.pomodoroFocusDuration
        val breakDuration = state.preferences.pomodoroBreakDuration

        // The checks run in order. No focus entry gives Ready. An entry with a null duration gives
        // Focus. An entry with a duration but no break start gives FocusEnded. Anything else gives
        // Break.
        val step = when {
            focusTimeEntry == null -> PomodoroStep.Ready(focusDuration)
            focusTimeEntry.duration == null -> PomodoroStep.Focus(focusTimeEntry.startTime, focusDuration)
            state.breakStartTime == null -> PomodoroStep.FocusEnded(breakDuration)
            else -> PomodoroStep.Break(state.breakStartTime, breakDuration)
        }

        return PomodoroViewState(
            isSoundOn = state.preferences.pomodoroGlobalSoundEnabled,
            timeEntryData = state.editableTimeEntry?.let { timeEntry ->
                toTimeEntryData(timeEntry, state)
            },
            pomodoroStep = step
        )
    }

    /**
     * Project data is null when projectId matches nothing in state.projects. Client and task names
     * are each null on their own misses. The countdown always uses the focus duration.
     */
    private fun toTimeEntryData(timeEntry: EditableTimeEntry, state: PomodoroState): TimeEntryData = TimeEntryData(
        description = timeEntry.description,
        startTime = timeEntry.startTime,
        project = state.projects[timeEntry.projectId]?.let { project ->
            ProjectData(
                name = project.name,
                color = project.color,
                clientName = state.clients[project.clientId]?.name,
                taskName = state.tasks[timeEntry.taskId]?.name
            )
        },
        durationFormat = state.preferences.durationFormat,
        hasTags = timeEntry.tagIds.isNotEmpty(),
        billable = timeEntry.billable,
        durationToCountDownFrom = state.preferences.pomodoroFocusDuration,
        isPomodoro = true
    )
}
