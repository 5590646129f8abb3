/*
 * Derives the FavoritesState view of a TimerState; ApplyFavoritesState writes such a state back.
 */
package app.reducers

import app.timer2.TimerState
import app.favorites2.FavoritesState

class FavoritesSelector :
    Function1<TimerState, FavoritesState> {
    override operator fun invoke(arg1: TimerState): FavoritesState {
        return FavoritesState.fromTimerState(arg1)
    }
}
