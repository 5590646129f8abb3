package app.mapping

import app.action.AppState
import app.state.mappers.mapAppStateToTimerState
import timer2.TimerState

/**
 * Delegates to mapAppStateToTimerState and returns a non-null TimerState for every AppState it
 * receives.
 */
class TimerStateMapper : (AppState) -> TimerState {
    override fun invoke(state: AppState): TimerState {
        return mapAppStateToTimerState(state)
    }

    companion object {
        val instance = TimerStateMapper()
    }
}
