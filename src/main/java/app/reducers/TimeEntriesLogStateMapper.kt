/*
 * Derives the time-entries-log state from the timer state through
 * TimeEntriesLogState.fromTimerState.
 */
package app.reducers

import app.timer2.TimerState
import timelog.TimeEntriesLogState

class TimeEntriesLogStateMapper : (TimerState) -> TimeEntriesLogState {

    override fun invoke(state: TimerState): TimeEntriesLogState = TimeEntriesLogState.fromTimerState(state)
}
