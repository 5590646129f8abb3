/*
 * Derives the EditorState view of a TimerState; a null result makes ApplyStartEdit skip the merge.
 */
package app.reducers

import app.timer2.TimerState
import app.timeentry.EditorState

class StartEditSelector :
    Function1<TimerState, EditorState?> {
    override operator fun invoke(arg1: TimerState): EditorState? {
        return EditorState.fromTimerState(arg1)
    }
}
