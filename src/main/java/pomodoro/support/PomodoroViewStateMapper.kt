/*
 * Builds a PomodoroViewState from a PomodoroState, choosing from the current phase which time
 * entry the screen shows. execute picks the entry and passes it, with the state, to one of two
 * companion helpers. These resolve project, client and task names from the state's lookup maps.
 * The result also carries the sound flag, the phase and the preferences unchanged.
 */
package pomodoro.support

import app.timeentry2.EditableTimeEntry
import app.timeentry2.TimeEntry
import app.timer2.ProjectData
import app.timer2.TimeEntryData
import com.weltera.timer.pomodoro.domain.PomodoroPhase
import com.weltera.timer.pomodoro.domain.PomodoroState
import loadable.Executable

class PomodoroViewStateMapper :
    Executable<PomodoroState, PomodoroViewState> {

    companion object {
        private fun createViewStateFromTimeEntry(
            timeEntry: TimeEntry,
            state: PomodoroState
        ): TimeEntryData {
            // Project data exists only when the project id is found in state.projects. The client
            // and task names inside it are each null when their lookup misses, so a found project
            // with an unknown task still shows its name and color.
            val projectData = state.projects[timeEntry.projectId]?.let { project ->
                ProjectData(
                    projectName = project.name,
                    projectColor = project.color,
                    clientName = state.clients[project.clientId]?.name,
                    taskName = state.tasks[timeEntry.taskId]?.name
                )
            }

            return TimeEntryData(
                timerDescription = timeEntry.description,
                startTime = timeEntry.startTime,
                timerProjectData = projectData,
                durationFormat = state.preferences.durationFormat,
                timerHasTag = timeEntry.tagIds.isNotEmpty(),
                timerBillable = timeEntry.billable,
                isPomodoro = true,
                sharedWith = timeEntry.sharedWith
            )
        }

        /**
         * Mirrors createViewStateFromTimeEntry but reads an EditableTimeEntry, as used in the
         * Ready phase and for breaks that have no ended entry.
         */
        private fun createViewStateFromEditable(
            avec: EditableTimeEntry,
            state: PomodoroState
        ): TimeEntryData {
            val projectData = state.projects[avec.projectId]?.let { project ->
                ProjectData(
                    projectName = project.name,
                    projectColor = project.color,
                    clientName = state.clients[project.clientId]?.name,
                    taskName = state.tasks[avec.taskId]?.name
                )
            }

            return TimeEntryData(
                timerDescription = avec.description,
                startTime = avec.startTime,
                timerProjectData = projectData,
                durationFormat = state.preferences.durationFormat,
                timerHasTag = avec.tagIds.isNotEmpty(),
                timerBillable = avec.billable,
                isPomodoro = true,
                sharedWith = avec.sharedWith
            )
        }
    }

    override suspend fun execute(state: PomodoroState): PomodoroViewState {
        val pomodoroPhase = state.phase
        // Ready shows the editable draft. Breaks prefer the ended entry and fall back to the
        // draft. Focus phases show only the started entry. When the chosen source is null,
        // timeEntryData is null.
        val timeEntryData = when (pomodoroPhase) {
            is PomodoroPhase.Ready ->
                state.editableTimeEntry?.let { createViewStateFromEditable(it, state) }
            is PomodoroPhase.LongerBreak, is PomodoroPhase.Break ->
                state.endedTimeEntry?.let { createViewStateFromTimeEntry(it, state) }
                    ?: state.editableTimeEntry?.let { createViewStateFromEditable(it, state) }
            is PomodoroPhase.Focus, is PomodoroPhase.FocusEnded ->
                state.startedTimeEntry?.let { createViewStateFromTimeEntry(it, state) }
        }
        return PomodoroViewState(
            isSoundOn = state.preferences.pomodoroGlobalSoundEnabled,
            timeEntryData = timeEntryData,
            pomodoroStep = pomodoroPhase,
            userPreferences = state.preferences
        )
    }
}
