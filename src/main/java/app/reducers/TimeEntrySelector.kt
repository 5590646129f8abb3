/*
 * Derives the CreateFavoriteState view of a TimerState, which may be null; ApplyTimeEntryEdit
 * leaves the timer state unchanged on null.
 */
package app.reducers

import app.timer2.TimerState
import app.favorites.CreateFavoriteState

class TimeEntrySelector :
    Function1<TimerState, CreateFavoriteState?> {
    override operator fun invoke(arg1: TimerState): CreateFavoriteState? {
        return CreateFavoriteState.fromTimerState(arg1)
    }
}
