package app.reducers

import app.timer2.AppState
import app.favorites2.FavoritesState

class FavoritesSelector :
    Function1<AppState, FavoritesState> {
    /**
     * Projects the app state into the favorites slice; ApplyFavoritesState writes the result back.
     */
    override operator fun invoke(arg1: AppState): FavoritesState {
        return FavoritesState.fromTimerState(arg1)
    }
}
