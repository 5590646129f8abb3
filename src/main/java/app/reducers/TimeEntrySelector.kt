package app.reducers

import app.timer2.AppState
import app.favorites.CreateFavoriteState

class TimeEntrySelector :
    Function1<AppState, CreateFavoriteState?> {
    /**
     * A null result tells ApplyTimeEntryEdit to keep the app state as it is.
     */
    override operator fun invoke(arg1: AppState): CreateFavoriteState? {
        return CreateFavoriteState.fromTimerState(arg1)
    }
}
