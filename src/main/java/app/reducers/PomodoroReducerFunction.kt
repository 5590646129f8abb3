package app.reducers

import app.timer2.AppState
import com.weltera.timer.pomodoro.domain.PomodoroState

class PomodoroReducerFunction :
    Function2<AppState, PomodoroState, AppState> {
    /**
     * Merges the pomodoro slice back into the app state; the merge rules live in
     * PomodoroState.withPomodoroState.
     */
    override operator fun invoke(arg1: AppState, arg2: PomodoroState): AppState {
        return PomodoroState.withPomodoroState(arg1, arg2)
    }
}
