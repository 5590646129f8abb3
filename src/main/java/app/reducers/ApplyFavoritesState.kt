/*
 * Merges a FavoritesState back into a TimerState. Favorites, time entries, toast, back stack,
 * override action and pomodoro info are taken from the favorites state. Its sync error dialog
 * message and edit mode go into the timer's builder.
 */
package app.reducers

import app.timer2.TimerState
import app.favorites2.FavoritesState

class ApplyFavoritesState : Function2<TimerState, FavoritesState, TimerState> {
    override operator fun invoke(arg1: TimerState, arg2: FavoritesState): TimerState {
        // Only these two builder fields change; every other builder field keeps its timer value.
        val stateBuilder: TimerState.LocalState = arg1.builder.copy(
            syncErrorDialogMessage = arg2.localState.syncErrorDialogMessage,
            editMode = arg2.localState.editMode
        )
        return arg1.copy(
            favorites = arg2.favorites,
            timeEntries = arg2.timeEntries,
            toastMessageToShow = arg2.toastMessageToShow,
            backStack = arg2.backStack,
            confirmableTimeEntryOverrideAction = arg2.confirmableTimeEntryOverrideAction,
            pomodoroInfo = arg2.pomodoroInfo,
            builder = stateBuilder
        )
    }
}
