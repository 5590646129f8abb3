/*
 * Exposes the app-state-to-timer-state mapping as a function object that always returns a timer
 * state.
 */
package app.mapping2

import app.action.AppState
import app.state.mappers.mapAppStateToTimerState
import app.timer2.TimerState

object AppStateToTimerStateMapper : (AppState) -> TimerState {
    override fun invoke(appState: AppState): TimerState = mapAppStateToTimerState(appState)
}
