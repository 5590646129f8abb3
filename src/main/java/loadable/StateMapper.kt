/*
 * Function object with two behaviours chosen by variant. Variant 0 peels one ActionWrapper layer
 * and returns null for anything else, which ends the generateSequence chain in LoadableUtils. Any
 * other variant converts a PomodoroState into a TimeEntryState.
 */
package loadable

import com.weltera.timer.pomodoro.domain.PomodoroState
import app.timeentry3.TimeEntryState

class StateMapper(val variant: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        return when (variant) {
            0 -> if (state is ActionWrapper<*>) state.unwrap() else null
            else -> {
                // Any input that is not a PomodoroState throws ClassCastException here; only user
                // is reduced to its value, and every other field is passed across as it is.
                state as PomodoroState
                TimeEntryState(
                    timeEntries = state.timeEntries,
                    workspaces = state.workspaces,
                    organizations = state.organizations,
                    projects = state.projects,
                    preferences = state.preferences,
                    confirmationState = state.confirmationState,
                    pomodoroInfo = state.pomodoroInfo,
                    toastMessageToShow = state.toastMessageToShow,
                    user = state.user.value
                )
            }
        }
    }
}
