package app.reducers

import app.timer2.AppState
import app.timeentry.EditorState

class StartEditSelector :
    Function1<AppState, EditorState?> {
    /**
     * May return null, and ApplyStartEdit then leaves the app state untouched.
     */
    override operator fun invoke(arg1: AppState): EditorState? {
        return EditorState.fromTimerState(arg1)
    }
}
